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

/**
 * The app kinds of the (unreached) SmsSender.kt: kind 11 wraps the device database, kind 22 is the
 * MQTT connect listener of MainActivity. The constructor sets kind, and kind fixes what target
 * holds. Each method casts target to the type its role needs, so calling a method that belongs to
 * another kind fails with ClassCastException.
 */
class TypedWrapper : IMqttActionListener {
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null

    /**
     * Kind 11 opens a writable database. loadDevices, loadDevice and insertDevice each close it,
     * so one instance serves a single one of those calls.
     */
    constructor(context: Context) {
        kind = 11
        target = DeviceDbHelper(context, "SmartDeviceDataBase", null, 1).writableDatabase
    }

    /**
     * The caller chooses both values, so target must already be the type the methods for that kind
     * cast it to.
     */
    constructor(i: Int, o: Any?) {
        kind = i
        target = o
    }

    /**
     * Only the flag is cleared.
     */
    override fun onFailure(token: IMqttToken?, e: Throwable?) {
        MainActivity.isRefreshing = false
    }

    /**
     * A new TypedWrapper opens its own database, because loadDevices closes the one it uses.
     */
    override fun onSuccess(token: IMqttToken?) {
        val mainActivity = target as MainActivity
        MainActivity.isRefreshing = true
        try {
            if (MainActivity.mqttClient.isConnected) {
                for (device in TypedWrapper(mainActivity).loadDevices()) {
                    try {
                        MainActivity.mqttClient.unsubscribe(Constants.topicPrefix + device.imei)
                        // Each device topic is unsubscribed and then subscribed at QoS 1. A
                        // failure on one device shows a toast and the loop moves on to the next.
                        MainActivity.mqttClient.subscribe(Constants.topicPrefix + device.imei, 1)
                    } catch (e: Exception) {
                        Toast.makeText(mainActivity.applicationContext, e.toString(), 0).show()
                    }
                }
                // The callback is installed only after all subscriptions and only while connected.
                MainActivity.mqttClient.subscribe(Constants.baseTopic, 1)
                MainActivity.mqttClient.setCallback(MqttCallbackHandler(mainActivity))
            }
        } catch (exception: Exception) {
            exception.toString()
        }
        // The outer catch swallows everything, so status updates are requested even when
        // subscribing fails.
        mainActivity.requestStatusUpdates()
    }

    /**
     * The array length is the row count, so an empty table gives an empty array. id and
     * remotesNames are read but not stored. The cursor and the database are both closed before
     * returning.
     */
    @SuppressLint("Range")
    fun loadDevices(): Array<ContactEntry> {
        val db = target as SQLiteDatabase
        val rawQuery = db.rawQuery("SELECT * FROM devicesTable", null)
        val devices = Array<ContactEntry>(rawQuery.getCount()) { ContactEntry() }
        var i = 0
        while (rawQuery.moveToNext()) {
            devices[i] = ContactEntry()
            rawQuery.getPosition()
            val entry = devices[i]
            val id = rawQuery.getInt(rawQuery.getColumnIndex("id"))
            entry.javaClass
            devices[i].name = rawQuery.getString(rawQuery.getColumnIndex("deviceName"))
            devices[i].phoneNumber = rawQuery.getString(rawQuery.getColumnIndex("simNumber"))
            devices[i].imei = rawQuery.getString(rawQuery.getColumnIndex("imei"))
            devices[i].outputsQuantity = rawQuery.getString(rawQuery.getColumnIndex("outputsQuantity"))
            devices[i].outputsNames = rawQuery.getString(rawQuery.getColumnIndex("outputsNames"))
            devices[i].outputsIcons = rawQuery.getString(rawQuery.getColumnIndex("outputsIcons"))
            devices[i].inputNames = rawQuery.getString(rawQuery.getColumnIndex("inputsNames"))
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

    @SuppressLint("Range")
    fun loadDevice(i: Int): ContactEntry {
        val db = target as SQLiteDatabase
        val rawQuery = db.rawQuery("SELECT * FROM devicesTable", null)
        rawQuery.moveToPosition(i)
        val device = ContactEntry()
        rawQuery.getPosition()
        val id = rawQuery.getInt(rawQuery.getColumnIndex("id"))
        device.name = rawQuery.getString(rawQuery.getColumnIndex("deviceName"))
        device.phoneNumber = rawQuery.getString(rawQuery.getColumnIndex("simNumber"))
        device.imei = rawQuery.getString(rawQuery.getColumnIndex("imei"))
        device.outputsQuantity = rawQuery.getString(rawQuery.getColumnIndex("outputsQuantity"))
        device.outputsNames = rawQuery.getString(rawQuery.getColumnIndex("outputsNames"))
        device.outputsIcons = rawQuery.getString(rawQuery.getColumnIndex("outputsIcons"))
        device.inputNames = rawQuery.getString(rawQuery.getColumnIndex("inputsNames"))
        rawQuery.getString(rawQuery.getColumnIndex("remotesNames"))
        device.deviceSettings = rawQuery.getString(rawQuery.getColumnIndex("deviceSettings"))
        device.rfDeviceSettings = rawQuery.getString(rawQuery.getColumnIndex("rfDeviceSettings"))
        rawQuery.close()
        db.close()
        return device
    }

    /**
     * Each list is joined with '♦', and every entry, including the last, ends with that separator.
     * Both settings columns start empty. The database is closed after the insert.
     */
    fun insertDevice(s: String, s2: String, s3: String, s4: String) {
        val db = target as SQLiteDatabase
        var outputIcons = ""
        var iconsBuilder = ""
        var iconsBuilder2 = ""
        // 1 until 8 gives 7 entries, numbered 1 to 7.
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
        // outputIcons collects the 30 input labels, and those are stored under inputsNames.
        for (i in inputNames.indices) {
            outputIcons += inputNames[i] + "♦"
        }
        var inputsNames = ""
        // 24 remote entries, stored under remotesNames.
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
}
