package unnamed

import android.animation.Animator
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.ActionMenuView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver

import ir.evdadex.smarthomecontrol.MainActivity

import java.io.IOException
import java.io.ObjectInputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Objects

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * One wrapper class serves many roles. `type` is fixed at construction and decides what `target`
 * holds. Each method casts `target` to the type it expects, so calling a method meant for another
 * role throws ClassCastException.
 */
open class MultiWrapper :
    MenuPresenterCallback,
    MenuHoverListener,
    ViewCommand,
    MenuCallback,
    ContentBuilderCompat,
    ContentCompat,
    InstallDiagnostics,
    CancelListener,
    PositionListener,
    InsetsListener,
    IMqttActionListener,
    InstanceFactory {

    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    /**
     * Type 18 and type 25 leave `target` null. Type 11 stores an asynchronous main-looper Handler.
     * Every other code stores a node provider that wraps this object.
     */
    constructor(type: Int, marker: Byte) {
        this.type = type
        when (type) {
            18 -> {
                target = null
            }
            11 -> { // HandlerCompat.createAsync()
                target =
                    if (Build.VERSION.SDK_INT >= 28) {
                        // From API 28 the public factory is used. Below that, the three-argument
                        // constructor is reached by reflection, with `true` for the async flag.
                        HandlerApi28.createAsync(Looper.getMainLooper())
                    } else {
                        try {
                            Handler::class.java
                                .getDeclaredConstructor(
                                    Looper::class.java,
                                    Handler.Callback::class.java,
                                    Boolean::class.javaPrimitiveType
                                )
                                .newInstance(Looper.getMainLooper(), null, true) as Handler
                        } catch (ignored: IllegalAccessException) {
                            // If the constructor can't be reached, this falls back to a plain
                            // main-looper Handler, which is not asynchronous.
                            Log.w(
                                "HandlerCompat",
                                "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                ignored
                            )
                            Handler(Looper.getMainLooper())
                        } catch (ignored: InstantiationException) {
                            Log.w(
                                "HandlerCompat",
                                "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                ignored
                            )
                            Handler(Looper.getMainLooper())
                        } catch (ignored: NoSuchMethodException) {
                            Log.w(
                                "HandlerCompat",
                                "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                ignored
                            )
                            Handler(Looper.getMainLooper())
                        } catch (exception: InvocationTargetException) {
                            // The constructor's own exception is unwrapped. Runtime exceptions and
                            // errors are rethrown unchanged, and anything else goes to
                            // `Failures.throwUnchecked`.
                            val cause = exception.cause
                            if (cause is RuntimeException) throw cause
                            if (cause is Error) throw cause
                            Failures.throwUnchecked(cause)
                            // The branch must end with a Handler or a throw. This throw is reached
                            // only if the call above returns.
                            throw NullPointerException()
                        }
                    }
            }
            25 -> {
            }
            else -> {
                if (Build.VERSION.SDK_INT >= 26) {
                    target = NodeProviderApi26(this)
                } else {
                    target = NodeProviderBase(this)
                }
            }
        }
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    override fun onPanelStateChanged(menu: MenuModel?, closeAll: Boolean) {
        // A closing submenu closes the whole menu tree from its root before the outer callback is
        // told.
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (target as MenuPresenterBase).callback
        callback?.onPanelStateChanged(menu, closeAll)
    }

    override fun getClipData(): ClipData? {
        return (target as ContentInfo).clip
    }

    override fun build(): ContentInfoHolder {
        return ContentInfoHolder(MultiWrapper((target as ContentInfo.Builder).build()))
    }

    override fun perform(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        if (DrawerLayout.i(view) && drawerLayout.f(view) != 2) {
            drawerLayout.b(view)
            return true
        }
        return false
    }

    override fun onDrawerStateChanged(i: Int) {

    }

    override fun onItemSelected(menu: MenuModel?, menuItem: MenuItem?): Boolean {
        val actionMenuPresenter = (target as ActionMenuView).A
        if (actionMenuPresenter != null) {
            val iterator = (actionMenuPresenter as ToolbarMenuCallback).toolbar.H.providers.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                Failures.fail()
            }
        }
        return false
    }

    override fun cancelPendingCallbacks(menu: MenuModel?, menuItem: MenuItem?) {
        (target as CascadingMenu).handler.removeCallbacksAndMessages(menu)
    }

    override fun getFlags2(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * The same insets object is returned in every case, so insets are never consumed here.
     */
    override fun onApplyWindowInsets(view: View?, onApplyWindowInsetsListener: WindowInsetsModel): WindowInsetsModel {

        val impl = onApplyWindowInsetsListener.impl
        val coordinatorLayout = target as CoordinatorLayout
        // Nothing changes when the insets equal the stored ones, so repeated identical dispatches
        // cause no relayout.
        if (!Objects.equals(coordinatorLayout.o,
                onApplyWindowInsetsListener)
        ) {
            coordinatorLayout.o = onApplyWindowInsetsListener
            val z = onApplyWindowInsetsListener.getTopInset() > 0
            coordinatorLayout.p = z
            // Drawing stays on when there is a top inset or a background. Otherwise `onDraw` is
            // skipped.
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.background == null)
            if (!impl.isConsumed()) {
                val childCount = coordinatorLayout.childCount
                for (i in 0 until childCount) {
                    val childAt = coordinatorLayout.getChildAt(i)
                    if (childAt.fitsSystemWindows && (childAt.layoutParams as CoordinatorParams).behavior != null && impl.isConsumed()) {
                        break
                    }
                }
            }
            coordinatorLayout.requestLayout()
        }
        return onApplyWindowInsetsListener
    }

    override fun onResultCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun scheduleNextItem(menu: MenuModel?, item: MenuItemModel) {
        val actionMenuPresenter = target as CascadingMenu
        val popupPresenterHandler: Handler = actionMenuPresenter.handler
        // Every pending hover callback is dropped, whatever menu it was posted for.
        popupPresenterHandler.removeCallbacksAndMessages(null)
        val popupPresenters = actionMenuPresenter.showingMenus
        var i = 0
        var oPopupPresenter: CascadingMenuInfo? = null
        val popupSize = popupPresenters.size
        while (true) {
            if (i >= popupSize) break
            // The menu is found by identity among the showing menus. The runnable gets the menu
            // shown after it, or null if it is last. If the menu isn't showing, nothing is posted.
            if (menu === popupPresenters[i].menu) {
                val nextIndex: Int = i + 1
                if (nextIndex < popupPresenters.size) {
                    oPopupPresenter = popupPresenters[nextIndex]
                }
                val runnable: Runnable = HoverSubmenuRunnable(this, oPopupPresenter, item, menu)
                val uptimeMillis: Long = SystemClock.uptimeMillis()
                // The menu is the token, so `cancelPendingCallbacks(menu)` can remove this
                // runnable before its 200 ms delay runs out.
                popupPresenterHandler.postAtTime(runnable, menu, uptimeMillis + 200)
                break
            }
            i++
        }
    }

    override fun unwrap(): ContentInfo {
        return target as ContentInfo
    }

    override fun onResult(result: Int, obj: Any?) {
        val resultCodeValue = when (result) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are failures. They are logged as errors with `obj` as the
        // throwable. An unknown code logs an empty message.
        if (result == 6 ||
            result == 7 ||
            result == 8
        ) {
            Log.e("ProfileInstaller", resultCodeValue, obj as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultCodeValue)
        }
        (target as ProfileInstallReceiver).setResultCode(result)
    }

    override fun onModeChanged(menu: MenuModel?) {
        val callback = (target as ActionMenuView).v
        if (callback != null) {
            callback.onModeChanged(menu)
        }
    }

    override fun onPageChanged(i: Int) {

    }

    override fun newInstance(): Any? {
        var instance: Any? = null
        when (type) {
            19 -> {
                try {
                    val c = target as Class<*>
                    // This calls the private `ObjectInputStream.newObject` found by the Class
                    // constructor. If `Failures.propagate` returns, `instance` stays null.
                    instance = c.cast(newObjectMethod!!.invoke(objectStreamHelper, c, Any::class.java))
                } catch (e: RuntimeException) {
                    Failures.propagate(e)
                } catch (e: IllegalAccessException) {
                    Failures.propagate(e)
                } catch (e: InvocationTargetException) {
                    Failures.propagate(e)
                }
                return instance
            }
            else -> {
                try {
                    // This reads the next object from the wrapped stream. A missing class is
                    // reported with its message and a prefix.
                    instance = (target as ObjectInputStream).readObject()
                } catch (e: ClassNotFoundException) {
                    Errors.failWith(e.message, "ClassNotFoundException: ")
                } catch (e: Exception) {
                    Failures.propagate(e)
                }
                return instance
            }
        }
    }

    override fun setUri(uri: Uri?) {
        ContentBuilders.setLinkUri((target as ContentInfo.Builder), uri)
    }

    override fun onCancel() {
        (target as Animator).end()
    }

    /**
     * `collect` is declared never to return normally, so this suspends until cancelled or failed.
     */
    suspend fun continueCall(collector: StateCollector): Nothing {
        (target as StateCell).collect(collector)
    }

    override fun onFailure(iMqttToken: IMqttToken, e: Throwable) {
        (target as MainActivity).mqttConnected = false
        Log.d("MQTT", "onFailure")
    }

    override fun dispatchToParent(menu: MenuModel?): Boolean {
        val callback = target as MenuPresenterBase
        // Only a submenu other than the presenter's own menu is passed upward. Any other menu
        // object fails the cast.
        if (menu !== callback.menu) {
            (menu as SubMenuModel).item
            @Suppress("NAME_SHADOWING") val callback = callback.callback
            if (callback != null) {
                return callback.dispatchToParent(menu)
            }
        }
        return false

    }

    override fun setFlags(i: Int) {
        ContentBuilders.setFlags((target as ContentInfo.Builder), i)
    }

    override fun setExtras(bundle: Bundle?) {
        ContentBuilders.setExtras((target as ContentInfo.Builder), bundle)
    }

    override fun onSuccess(iMqttToken: IMqttToken) {
        val activity = target as MainActivity
        activity.mqttConnected = true
        try {
            // Subscriptions are made only while the client reports connected. Any exception
            // outside the per-device loop skips the remaining subscribe steps and the callback
            // setup.
            if (MainActivity.mqttClient!!.isConnected) {
                run {
                    // This opens its own database handle, and `queryAllDevices` closes it.
                    val deviceTableDatabese = MultiWrapper(activity)

                    val deviceTable = deviceTableDatabese.queryAllDevices()
                    for (device in deviceTable) {
                        // Each device topic is unsubscribed and then resubscribed at QoS 1. A
                        // failure shows a toast and moves on to the next device.
                        try {
                            MainActivity.mqttClient!!.unsubscribe(DeviceSession.topicPrefix + device.imei)
                            MainActivity.mqttClient!!.subscribe(DeviceSession.topicPrefix + device.imei, 1)


                        } catch (exption: Exception) {
                            Toast.makeText(
                                activity.applicationContext,
                                exption.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                MainActivity.mqttClient!!.subscribe(DeviceSession.commonTopic, 1)
                MainActivity.mqttClient!!.setCallback(
                    MqttCallbackHandler(
                        activity
                    )
                )
            }
        } catch (e: Exception) {
            Log.d("subscribe", e.toString())
        }
        // Status requests are sent even when subscribing failed.
        activity.sendStatusRequests()

        Log.d("MQTT", "onSuccess")
    }

    override fun getSource2(): Int {
        return (target as ContentInfo).source
    }

    fun resetState() {
        (target as StateOwner).state.reset()
    }


    open fun findFragmentByTag(i: Int): NodeInfoCompat? {
        return null
    }

    open fun findFragment(i: Int): NodeInfoCompat? {
        return null
    }

    override fun toString(): String {
        return when (type) {
            // Only a type 8 wrapper prints its ContentInfo. Every other type uses the default
            // Object text.
            8 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    // Adds one to every counter whose index is in the set, retrying until the swap succeeds
    fun incrementCounts(indices: Set<Int>) {
        if (!indices.isEmpty()) {
            // A new array is built on every attempt, so a published array is never changed in
            // place. For example, [0,2,5] with indices {0,2} becomes [1,2,6]. Indices outside the
            // array are ignored.
            val state = target as StateCell
            var current: Any?
            var updated: IntArray
            do {
                current = state.current()
                val counts = current as IntArray
                val length = counts.size
                updated = IntArray(length)
                for (i in 0 until length) {
                    updated[i] = if (indices.contains(i)) counts[i] + 1 else counts[i]
                }
            } while (!state.compareAndSet(current, updated))
        }
    }

    //region databaseRelated
    fun queryAllDevices(): Array<DeviceEntry> {
        val database = target as SQLiteDatabase
        val jobQueueDatabase = database.rawQuery("SELECT * FROM devicesTable", null)
        // The array is sized from the cursor's row count, and each row fills the next slot in
        // cursor order. An empty table gives an empty array.
        val deviceTable = Array(jobQueueDatabase.count) { DeviceEntry() }
        var index = 0
        while (jobQueueDatabase.moveToNext()) {
            deviceTable[index] = DeviceEntry()
            jobQueueDatabase.position
            jobQueueDatabase.getInt(jobQueueDatabase.getColumnIndex("id"));
            deviceTable[index].let {
                it.deviceName = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("deviceName"));
                it.simNumber = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("simNumber"));
                it.imei = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("imei"));
                it.outputsQuantity =
                    jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("outputsQuantity"));
                it.outputsNames = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("outputsNames"));
                it.outputsIcons = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("outputsIcons"));
                it.inputsNames = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("inputsNames"));
                jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("remotesNames"));
                it.deviceSettings =
                    jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("deviceSettings"));
                it.rfDeviceSettings =
                    jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("rfDeviceSettings"));
            }
            index++
        };
        jobQueueDatabase.close();
        // This closes the wrapped database, so the wrapper can run only one query or insert.
        database.close()
        return deviceTable
    }

    fun queryDeviceAt(deviceNumber: Int): DeviceEntry {
        val database: SQLiteDatabase = target as SQLiteDatabase;
        val jobQueueDatabase: Cursor = database.rawQuery("SELECT * FROM devicesTable", null);
        // `deviceNumber` is a zero-based row position in the table's default order, not the `id`
        // column.
        jobQueueDatabase.moveToPosition(deviceNumber);
        val Device = DeviceEntry()
        jobQueueDatabase.position
        jobQueueDatabase.getInt(jobQueueDatabase.getColumnIndex("id"));
        Device.deviceName = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("deviceName"));
        Device.simNumber = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("simNumber"));
        Device.imei = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("imei"));
        Device.outputsQuantity = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("outputsQuantity"));
        Device.outputsNames = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("outputsNames"));
        Device.outputsIcons = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("outputsIcons"));
        Device.inputsNames = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("inputsNames"));
        jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("remotesNames"));
        Device.deviceSettings = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("deviceSettings"));
        Device.rfDeviceSettings = jobQueueDatabase.getString(jobQueueDatabase.getColumnIndex("rfDeviceSettings"));

        jobQueueDatabase.close();
        database.close()
        return Device;
    }

    fun insertDevice(
        deviceName: String,
        simNumber: String,
        imeiOfEsp: String,
        outputQuantity: String
    ) {
        val database = target as SQLiteDatabase
        var outputsNames = ""
        // Seven output names are built whatever `outputQuantity` says. Each name ends with ♦, so
        // the text ends with a separator.
        for (i in 1..7) {
            outputsNames += "خروجی $i♦"
        }

        var outputsIcons = ""
        for (i in 1..7) {
            outputsIcons += "LIGHTING_ICON♦"

        }

        val inputLabels = arrayOf(
            "ورودی 1", "ورودی 2", "ورودی 3", "قطع برق", "دمای بالا", "دمای پایین",
            "زون بیسیم 1", "زون بیسیم 2", "زون بیسیم 3", "زون بیسیم 4",
            "زون بیسیم 5", "زون بیسیم 6", "زون بیسیم 7", "زون بیسیم 8",
            "زون بیسیم 9", "زون بیسیم 10", "زون بیسیم 11", "زون بیسیم 12",
            "زون بیسیم 13", "زون بیسیم 14", "زون بیسیم 15", "زون بیسیم 16",
            "زون بیسیم 17", "زون بیسیم 18", "زون بیسیم 19", "زون بیسیم 20",
            "زون بیسیم 21", "زون بیسیم 22", "زون بیسیم 23", "زون بیسیم 24"
        )
        var inputsNames = ""
        // The bound matches the 30 labels exactly. A larger bound throws
        // ArrayIndexOutOfBoundsException.
        for (i in 0 until 30) {
            inputsNames += inputLabels[i] + "♦"
        }

        var remotesNames = ""
        // There are 24 remote names, each followed by ♦ in the same way.
        for (i in 1..24) {
            remotesNames += "ریموت $i♦"
        }
        val contenetValues = ContentValues()

        contenetValues.put("deviceName", deviceName);
        contenetValues.put("simNumber", simNumber);
        contenetValues.put("imei", imeiOfEsp);
        contenetValues.put("outputsQuantity", outputQuantity);
        contenetValues.put("outputsNames", outputsNames);
        contenetValues.put("outputsIcons", outputsIcons);
        contenetValues.put("inputsNames", inputsNames);
        contenetValues.put("remotesNames", remotesNames);
        // New devices start with empty settings strings, not null.
        contenetValues.put("deviceSettings", "");
        contenetValues.put("rfDeviceSettings", "");
        database.insert("devicesTable", null, contenetValues);

        database.close()
    }
    //endregion

    constructor(context: Context) {
        type = 10
        // The database name and version 1 are passed to the helper. Changing the version changes
        // what the helper is asked to open.
        target = DeviceDbHelper(context, "SmartDeviceDataBase", null, 1).writableDatabase
    }

    constructor(clazz: Class<*>) {
        type = 19
        target = clazz
        // The reflective lookup is done once and shared by every instance
        if (newObjectMethod == null) {
            try {
                val method = ObjectInputStream::class.java
                    .getDeclaredMethod("newObject", Class::class.java, Class::class.java)
                newObjectMethod = method
                // The method is private, so it must be made accessible before `invoke`.
                method.isAccessible = true
                objectStreamHelper = BlankObjectInputStream()
            } catch (e: RuntimeException) {
                Failures.propagate(e)
            } catch (e: NoSuchMethodException) {
                Failures.propagate(e)
            } catch (e: IOException) {
                Failures.propagate(e)
            }
        }
    }

    constructor(view: TextView) {
        type = 16
        target = TextViewHelper(view)
    }

    constructor(text: EditText) {
        type = 15
        target = MultiHandle(text, 9)
    }

    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        type = 20
        if (Build.VERSION.SDK_INT >= 25) {
            target = InputContentApi25(contentUri, description, linkUri)
        } else {
            target = MultiRecord(contentUri, description, linkUri, 7)
        }
    }

    constructor(info: ContentInfo) {
        type = 8
        target = info
    }

    constructor(size: Int) {
        type = 26
        val counts = IntArray(size)
        // All counters start at zero. The array length is fixed for this cell's life, because
        // `incrementCounts` copies the length it reads.
        target = StateCell(counts)
    }

    constructor(data: ClipData, source: Int) {
        type = 7
        target = ContentBuilders.newBuilder(data, source)
    }

    companion object {
        @JvmField
        var newObjectMethod: Method? = null

        @JvmField
        var objectStreamHelper: BlankObjectInputStream? = null
    }
}
