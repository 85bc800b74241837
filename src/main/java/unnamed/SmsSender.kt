/*
 * Packs many unrelated callback and helper roles into one class. Each constructor sets kind and
 * stores a target, and each method casts target to the type its role expects, so calling a method
 * on an instance built for another role fails with a ClassCastException. The roles include
 * content-info wrappers and builders, menu and popup callbacks, window-insets handling, reflective
 * and stream-based object creation, an integer counter flow, MQTT connection callbacks and an
 * SQLite device table. All three database methods close the database when done, so a
 * database-backed instance serves a single call.
 */
package unnamed

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.ActionMenuView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout

import ir.evdadex.smarthomecontrol.MainActivity

import java.io.IOException
import java.io.ObjectInputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class SmsSender : MenuPresenterCallback, ActionMenuCallback, ViewCommand, MenuHoverCallback, ContentBuilderImpl,
    ContentInfoImpl, ChangeObserver, CancelListener, InstanceFactory, StateListener, InsetsListener,
    IMqttActionListener {
    /**
     * Fixed at construction. Only newInstance and toString branch on it; every other method relies
     * on the runtime type of target.
     */
    @JvmField
    val kind: Int
    /**
     * Holds the role-specific object. Most methods cast it without checking, so it must match the
     * role the caller uses.
     */
    @JvmField
    var target: Any? = null

    /**
     * The byte parameter only separates this overload from the (Int, Any?) one and is never read.
     * Kind 12 gets a main-looper handler, kinds 19 and 26 keep a null target, and every other kind
     * gets a node provider chosen by whether the SDK level is at least 26.
     */
    constructor(i: Int, b2: Byte) {
        kind = i
        when (i) {
            12 -> target = createMainHandler(Looper.getMainLooper())
            19 -> target = null
            26 -> target = null
            else -> target = if (Build.VERSION.SDK_INT >= 26) ModernNodeProvider(this) else LegacyNodeProvider(this)
        }
    }

    /**
     * Opens version 1 of the device database as writable; loadDevices, loadDevice and insertDevice
     * all read this target.
     */
    constructor(context: Context) {
        kind = 11
        target = DeviceDbHelper(context, "SmartDeviceDataBase", null, 1).writableDatabase
    }

    /**
     * Looks up ObjectInputStream's private newObject(Class, Class) only while the cached method is
     * still null. It stores that method and a helper stream in the companion, so later kind-20
     * instances skip the lookup. Lookup failures are passed to Errors.rethrow.
     */
    constructor(c: Class<*>) {
        kind = 20
        target = c
        if (newObjectMethod == null) {
            try {
                val parameterTypes = arrayOf<Class<*>>(Class::class.java, Class::class.java)
                val declaredMethod = ObjectInputStream::class.java.getDeclaredMethod("newObject", *parameterTypes)
                newObjectMethod = declaredMethod
                declaredMethod.isAccessible = true
                reflectionHelper = AllocatorInputStream()
            } catch (e: RuntimeException) {
                Errors.rethrow(e)
                throw NullPointerException()
            } catch (e: NoSuchMethodException) {
                Errors.rethrow(e)
                throw NullPointerException()
            } catch (e: IOException) {
                Errors.rethrow(e)
                throw NullPointerException()
            }
        }
    }

    constructor(text: TextView) {
        kind = 17
        target = TextViewHelper(text)
    }

    constructor(text: EditText) {
        kind = 16
        target = EditTextHelper(text, 10)
    }

    constructor(i: Int, o: Any?) {
        kind = i
        target = o
    }

    /**
     * API 25 and newer use the platform-backed wrapper; older releases get the fallback.
     */
    constructor(uri: Uri, description: ClipDescription, uri1: Uri) {
        kind = 21
        target = if (Build.VERSION.SDK_INT >= 25) {
            InputContentApi25(uri, description, uri1)
        } else {
            InputContentFallback(uri, description, uri1, 11)
        }
    }

    constructor(info1: ContentInfo) {
        kind = 9
        target = info1
    }

    /**
     * Starts a counter flow holding i zeros, e.g. i = 3 gives [0, 0, 0]. applyIncrements and
     * collectSuspend both use it.
     */
    constructor(i: Int) {
        kind = 27
        target = ValueFlow(IntArray(i))
    }

    /**
     * A kind-8 instance holds a content-info builder, which setFlags, setExtras, setLinkUri and
     * build operate on.
     */
    constructor(data: ClipData, i: Int) {
        kind = 8
        target = ContentInfoBuilders.create(data, i)
    }

    /**
     * A submenu closes its whole root menu first. The close is then forwarded to the listener's
     * presenter callback when one is set.
     */
    override fun onCloseMenu(menu: MenuModel, z: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val clickListener2 = target as ClickListener2
        val f = clickListener2.presenterCallback
        f?.onCloseMenu(menu, z)
    }

    /**
     * These getters need a kind-9 instance whose target is a platform ContentInfo.
     */
    override fun getClip2(): ClipData? {
        return (target as ContentInfo).clip
    }

    /**
     * Wraps the built ContentInfo in a new kind-9 instance, so the payload exposes it through the
     * ContentInfo getters.
     */
    override fun build(): ContentPayload {
        val build = (target as ContentInfo.Builder).build()
        return ContentPayload(SmsSender(build))
    }

    /**
     * Returns true only when the static check on the view passes, the layout's per-view value is
     * not 2, and the layout's call on the view has run. Otherwise the view is left untouched.
     */
    override fun perform(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        if (DrawerLayout.i(view) && drawerLayout.f(view) != 2) {
            drawerLayout.b(view)
            return true
        }
        return false
    }

    override fun onStateChanged(i: Int) {
    }

    override fun onMenuItemSelected(r: MenuModel, item: MenuItem): Boolean {
        val actionMenuView = target as ActionMenuView
        val listener = actionMenuView.A
        if (listener != null) {
            val iterator = ((listener as MenuCallbackBridge).host.H.providers as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                iterator.next()!!.javaClass
                Errors.fail()
            }
        }
        return false
    }

    /**
     * Removes only callbacks posted with r as their token, which is how scheduleNext posts them.
     */
    override fun cancelPending(r: MenuModel, item: MenuItem) {
        val handler = (target as CascadingPopup).handler
        handler.removeCallbacksAndMessages(r)
    }

    override fun getFlags2(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Work is done only when the insets differ from the stored ones. The incoming insets are
     * always returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, o: InsetsWrapper): InsetsWrapper {
        val a = o.impl
        val coordinatorLayout = target as CoordinatorLayout
        if (coordinatorLayout.o != o) {
            coordinatorLayout.o = o
            // Drawing stays enabled when there is a top inset or a background; with neither, the
            // layout skips drawing.
            val z = o.topInset() > 0
            coordinatorLayout.p = z
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null)
            if (!a.isConsumed()) {
                val childCount = coordinatorLayout.getChildCount()
                var i = 0
                while (i < childCount) {
                    val childAt = coordinatorLayout.getChildAt(i)
                    val viewMap = ViewSupport.viewMap
                    if (childAt.fitsSystemWindows) {
                        if ((childAt.layoutParams as ChildParams).behavior != null && a.isConsumed()) {
                            break
                        }
                    }
                    i++
                }
            }
            // Requested once per change of insets, after the stored state has been updated.
            coordinatorLayout.requestLayout()
        }
        return o
    }

    override fun getContentInfo(): ContentInfo? {
        return target as ContentInfo
    }

    /**
     * Clears every pending callback, then finds r among the showing entries. For entries [A, B, C]
     * and r = B, next is C; for r = C, next is null. If r is absent, nothing is posted.
     */
    override fun scheduleNext(r: MenuModel, u: MenuItemModel) {
        val popup = target as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val list = popup.showingItems
        val size = list.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (r === (list[index] as PopupEntry).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        var next: PopupEntry? = null
        if (index < list.size) {
            next = list[index] as PopupEntry
        }
        // Runs 200 ms from now. Using r as the token lets cancelPending(r) remove this runnable
        // before it runs.
        handler.postAtTime(HoverRunnable(this, next, u, r), r, SystemClock.uptimeMillis() + 200)
    }

    override fun onMenuModeChange(r: MenuModel) {
        val actionMenuView = target as ActionMenuView
        val menuCallback = actionMenuView.v
        // Forwards only when the view's listener is set.
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(r)
        }
    }

    override fun onScrollStateChanged(i: Int) {
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoBuilders.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun getSource2(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Kind 20 creates an instance of the target class through the cached newObject method, passing
     * Object as the second class. If Errors.rethrow returns, the result stays null. Every other
     * kind reads the next object from an ObjectInputStream target.
     */
    override fun newInstance(): Any? {
        var result: Any? = null
        when (this.kind) {
            20 -> {
                try {
                    val cls = target as Class<*>
                    result = cls.cast(newObjectMethod!!.invoke(reflectionHelper, cls, Any::class.java))
                } catch (e: RuntimeException) {
                    Errors.rethrow(e)
                } catch (e: IllegalAccessException) {
                    Errors.rethrow(e)
                } catch (e: InvocationTargetException) {
                    Errors.rethrow(e)
                }
                return result
            }

            else -> {
                try {
                    result = (target as ObjectInputStream).readObject()
                } catch (e: ClassNotFoundException) {
                    // An unknown class is reported with its message and yields null instead of
                    // propagating.
                    ErrorReporter.report(e.message, "ClassNotFoundException: ")
                } catch (e: Exception) {
                    Errors.rethrow(e)
                }
                return result
            }
        }
    }

    /**
     * Opening the listener's own menu is declined. Other submenus are forwarded, and false is
     * returned when no presenter callback is set.
     */
    override fun onOpenSubMenu(r: MenuModel): Boolean {
        val clickListener2 = target as ClickListener2
        if (r === clickListener2.menu) {
            return false
        }
        (r as SubMenuModel).item.javaClass
        val f = clickListener2.presenterCallback ?: return false
        return f.onOpenSubMenu(r)
    }

    /**
     * Cancellation moves the animator straight to its end state.
     */
    override fun onCancel() {
        (target as Animator).end()
    }

    /**
     * A failed MQTT action only clears the connected flag; no retry happens here.
     */
    override fun onFailure(token: IMqttToken?, e: Throwable?) {
        (target as MainActivity).mqttConnected = false
    }

    /**
     * Sets the flag first. Then, if the shared client reports connected, every stored device's
     * topic is re-subscribed at QoS 1, and the base topic and message callback are installed.
     */
    override fun onSuccess(token: IMqttToken?) {
        val mainActivity = target as MainActivity
        mainActivity.mqttConnected = true
        try {
            if (MainActivity.mqttClient.isConnected) {
                // A new database-backed instance is needed because loadDevices closes the database
                // it reads.
                for (device in SmsSender(mainActivity).loadDevices()) {
                    try {
                        // The topic is the prefix followed by the device's IMEI. A failure for one
                        // device shows a toast and the loop moves on to the next device.
                        MainActivity.mqttClient.unsubscribe(Constants.topicPrefix + device.imei)
                        MainActivity.mqttClient.subscribe(Constants.topicPrefix + device.imei, 1)
                    } catch (e: Exception) {
                        Toast.makeText(mainActivity.applicationContext, e.toString(), 0).show()
                    }
                }
                MainActivity.mqttClient.subscribe(Constants.baseTopic, 1)
                MainActivity.mqttClient.setCallback(MqttCallbackHandler(mainActivity))
            }
        } catch (exception: Exception) {
            exception.toString()
        }
        // Runs even when the client was not connected or subscribing threw, because those errors
        // are swallowed above.
        mainActivity.requestStatusUpdates()
    }

    /**
     * Attaches the fragment's view to its dialog only when an owner is given and the fragment
     * shows as a dialog. A view that already has a parent is an illegal state, and without a
     * dialog nothing happens.
     */
    override fun showDialogView(o: Any?) {
        val owner = o as TaskProvider?
        val fragment = target as DialogFragmentBase
        if (owner != null && fragment.showsDialog) {
            val view = fragment.requireView()
            if (view.parent == null) {
                val dialog = fragment.dialog
                if (dialog != null) {
                    if (androidx.fragment.app.d.G(3)) {
                        Objects.toString(dialog)
                    }
                    dialog.setContentView(view)
                    return
                }
            } else {
                Errors.illegalState("DialogFragment can not be attached to a container view")
            }
        }
    }

    override fun setFlags(i: Int) {
        ContentInfoBuilders.setFlags(target as ContentInfo.Builder, i)
    }

    /**
     * Suspends while collecting the counter flow built by the Int constructor.
     */
    suspend fun collectSuspend(collector: StateCollector) {
        val flow = target as ValueFlow
        flow.collect(collector)
    }

    /**
     * Reports no node for any index; findRow behaves the same way.
     */
    fun findSection(i: Int): NodeInfo? {
        return null
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoBuilders.setExtras(target as ContentInfo.Builder, bundle)
    }

    fun findRow(i: Int): NodeInfo? {
        return null
    }

    /**
     * Only kind 9 prints the wrapped ContentInfo; every other kind uses the default identity
     * string.
     */
    override fun toString(): String {
        return if (this.kind != 9) {
            super.toString()
        } else "ContentInfoCompat{" + target as ContentInfo + "}"
    }

    /**
     * Suppresses the lint warning that getColumnIndex may return -1. Reads every devicesTable row
     * in cursor order into an array sized from the row count, so three rows fill indices 0 to 2.
     * Cursor and database are closed before returning.
     */
    @SuppressLint("Range")
    fun loadDevices(): Array<ContactEntry> {
        val db = target as SQLiteDatabase
        val rawQuery = db.rawQuery("SELECT * FROM devicesTable", null)
        // Placeholders fill the array up front; the loop then replaces each slot with a freshly
        // filled entry.
        val devices = Array<ContactEntry>(rawQuery.getCount()) { ContactEntry() }
        var i = 0
        while (rawQuery.moveToNext()) {
            devices[i] = ContactEntry()
            rawQuery.getPosition()
            val entry = devices[i]
            val id = rawQuery.getInt(rawQuery.getColumnIndex("id"))
            entry.javaClass
            devices[i].deviceName = rawQuery.getString(rawQuery.getColumnIndex("deviceName"))
            devices[i].simNumber = rawQuery.getString(rawQuery.getColumnIndex("simNumber"))
            devices[i].imei = rawQuery.getString(rawQuery.getColumnIndex("imei"))
            devices[i].outputsQuantity = rawQuery.getString(rawQuery.getColumnIndex("outputsQuantity"))
            devices[i].outputsNames = rawQuery.getString(rawQuery.getColumnIndex("outputsNames"))
            devices[i].outputsIcons = rawQuery.getString(rawQuery.getColumnIndex("outputsIcons"))
            devices[i].inputsNames = rawQuery.getString(rawQuery.getColumnIndex("inputsNames"))
            val entry2 = devices[i]
            val string = rawQuery.getString(rawQuery.getColumnIndex("remotesNames"))
            entry2.javaClass
            devices[i].deviceSettings = rawQuery.getString(rawQuery.getColumnIndex("deviceSettings"))
            devices[i].rfDeviceSettings = rawQuery.getString(rawQuery.getColumnIndex("rfDeviceSettings"))
            i++
        }
        rawQuery.close()
        db.close()
        return devices
    }

    /**
     * Reads the row at zero-based cursor position i of the same unordered query, copies fields as
     * loadDevices does, then closes the cursor and database.
     */
    @SuppressLint("Range")
    fun loadDevice(i: Int): ContactEntry {
        val db = target as SQLiteDatabase
        val rawQuery = db.rawQuery("SELECT * FROM devicesTable", null)
        // The return value is not checked. i must lie between 0 and the row count minus 1, or the
        // reads below throw.
        rawQuery.moveToPosition(i)
        val device = ContactEntry()
        rawQuery.getPosition()
        val id = rawQuery.getInt(rawQuery.getColumnIndex("id"))
        device.deviceName = rawQuery.getString(rawQuery.getColumnIndex("deviceName"))
        device.simNumber = rawQuery.getString(rawQuery.getColumnIndex("simNumber"))
        device.imei = rawQuery.getString(rawQuery.getColumnIndex("imei"))
        device.outputsQuantity = rawQuery.getString(rawQuery.getColumnIndex("outputsQuantity"))
        device.outputsNames = rawQuery.getString(rawQuery.getColumnIndex("outputsNames"))
        device.outputsIcons = rawQuery.getString(rawQuery.getColumnIndex("outputsIcons"))
        device.inputsNames = rawQuery.getString(rawQuery.getColumnIndex("inputsNames"))
        rawQuery.getString(rawQuery.getColumnIndex("remotesNames"))
        device.deviceSettings = rawQuery.getString(rawQuery.getColumnIndex("deviceSettings"))
        device.rfDeviceSettings = rawQuery.getString(rawQuery.getColumnIndex("rfDeviceSettings"))
        rawQuery.close()
        db.close()
        return device
    }

    /**
     * Adds 1 to each counter whose index is in set, retrying until compareAndSet succeeds against
     * the array it read, so concurrent updates are not lost. Example: [0, 5, 2] with set {1, 2}
     * becomes [0, 6, 3]. Indices outside the array are ignored, and an empty set returns at once.
     */
    fun applyIncrements(set: Set<Int>) {
        if (set.isEmpty()) {
            return
        }
        val flow = target as ValueFlow
        var current: Any?
        var updated: IntArray
        do {
            current = flow.current()
            val previous: IntArray = current as IntArray
            val length = previous.size
            // A new array is built on each pass, so the array the flow holds is never changed in
            // place.
            updated = IntArray(length)
            for (i in 0 until length) {
                updated[i] = if (set.contains(i)) previous[i] + 1 else previous[i]
            }
            val nullMarker = NullSymbols.NULL
            if (current == null) {
                current = nullMarker
            }
        } while (!flow.compareAndSet(current, updated))
    }

    /**
     * Inserts one device row from the four given strings plus default labels, then closes the
     * database.
     */
    fun insertDevice(s: String, s2: String, s3: String, s4: String) {
        val db = target as SQLiteDatabase
        var outputIcons = ""
        var iconsBuilder = ""
        var iconsBuilder2 = ""
        // The range 1 until 8 yields seven output names and seven matching icon entries. Each
        // entry ends with the ♦ separator, so the last name ends with 7♦.
        for (i in 1 until 8) {
            iconsBuilder += "خروجی $i♦"
            iconsBuilder2 += "LIGHTING_ICON♦"
        }
        val inputNames = arrayOf(
            "ورودی 1",
            "ورودی 2",
            "ورودی 3",
            "قطع برق",
            "دمای بالا",
            "دمای پایین",
            "زون بیسیم 1",
            "زون بیسیم 2",
            "زون بیسیم 3",
            "زون بیسیم 4",
            "زون بیسیم 5",
            "زون بیسیم 6",
            "زون بیسیم 7",
            "زون بیسیم 8",
            "زون بیسیم 9",
            "زون بیسیم 10",
            "زون بیسیم 11",
            "زون بیسیم 12",
            "زون بیسیم 13",
            "زون بیسیم 14",
            "زون بیسیم 15",
            "زون بیسیم 16",
            "زون بیسیم 17",
            "زون بیسیم 18",
            "زون بیسیم 19",
            "زون بیسیم 20",
            "زون بیسیم 21",
            "زون بیسیم 22",
            "زون بیسیم 23",
            "زون بیسیم 24"
        )
        // Each of the thirty fixed labels gets a trailing ♦, and the joined string is stored in
        // the inputsNames column.
        for (i in inputNames.indices) {
            outputIcons += inputNames[i] + "♦"
        }
        var inputsNames = ""
        // Twenty-four numbered labels, each followed by ♦, stored in the remotesNames column.
        for (i in 1..24) {
            inputsNames += "ریموت $i♦"
        }
        val contentValues = ContentValues()
        contentValues.put("deviceName", s)
        contentValues.put("simNumber", s2)
        contentValues.put("imei", s3)
        contentValues.put("outputsQuantity", s4)
        contentValues.put("outputsNames", iconsBuilder)
        contentValues.put("outputsIcons", iconsBuilder2)
        contentValues.put("inputsNames", outputIcons)
        contentValues.put("remotesNames", inputsNames)
        contentValues.put("deviceSettings", "")
        contentValues.put("rfDeviceSettings", "")
        db.insert("devicesTable", null, contentValues)
        db.close()
    }

    fun refresh() {
        val activity = (target as ActivityHolder).activity
        activity.refreshScreen()
    }

    fun onPerform(i: Int, i2: Int, bundle: Bundle?): Boolean {
        return false
    }

    companion object {
        /**
         * Shared by every kind-20 instance. The Class constructor sets this method and the stream
         * it is invoked on together.
         */
        @JvmField
        var newObjectMethod: Method? = null
        @JvmField
        var reflectionHelper: AllocatorInputStream? = null

        // Before API 28 the async Handler constructor is only reachable through reflection.
        private fun createMainHandler(looper: Looper): Handler {
            // API 28 and later create the async handler directly.
            if (Build.VERSION.SDK_INT >= 28) {
                return AsyncHandlers.createAsync(looper)
            }
            try {
                return Handler::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)).newInstance(*arrayOf<Any?>(looper, null, true))
            } catch (ignored: IllegalAccessException) {
                // A missing or inaccessible constructor falls back to an ordinary handler on the
                // same looper.
                return Handler(looper)
            } catch (ignored2: InstantiationException) {
                return Handler(looper)
            } catch (ignored3: NoSuchMethodException) {
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                // Exceptions thrown by the constructor itself are unwrapped. Runtime exceptions
                // and errors are rethrown as they are; any other cause goes to Errors.propagate.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                } else if (cause is Error) {
                    throw cause
                } else {
                    Errors.propagate(cause)
                    throw NullPointerException()
                }
            }
        }
    }
}
