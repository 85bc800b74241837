/*
 * Serves two roles chosen by what target holds: an MQTT connect listener when target is the
 * MainActivity, and a device-table accessor when target is an open SQLiteDatabase from the Context
 * constructor. On a successful connect, onSuccess builds a second, database-backed instance, reads
 * every device row, subscribes to one topic per device IMEI plus the common topic, installs the
 * message callback and asks the activity for status updates. Each database method closes the
 * database when done, so each database-backed instance serves a single query or insert. The shared
 * MainActivity.isRefreshing flag is set true on success and false on failure.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.widget.Toast

import ir.evdadex.smarthomecontrol.MainActivity

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

open class MultiWrapper :
    IMqttActionListener {

    /**
     * Set to 10 by the Context constructor; the other constructor takes it from the caller.
     */
    @JvmField
    val type: Int

    /**
     * Holds a MainActivity for the listener methods or a SQLiteDatabase for the database methods;
     * each method casts it, so the wrong kind or null throws at that cast.
     */
    @JvmField
    var target: Any? = null

    override fun onFailure(iMqttToken: IMqttToken, e: Throwable) {
        // Clears the shared refresh flag that onSuccess sets.
        MainActivity.isRefreshing = false
        Log.d("MQTT", "onFailure")
    }

    override fun onSuccess(iMqttToken: IMqttToken) {
        val activity = target as MainActivity
        MainActivity.isRefreshing = true
        try {
            // A null mqttClient throws here and is caught below, which skips all subscriptions but
            // not requestStatusUpdates.
            if (MainActivity.mqttClient!!.isConnected) {
                run {
                    // A fresh database-backed instance is built because queryAllDevices closes its
                    // database.
                    val deviceTableDatabese = MultiWrapper(activity)

                    // An empty table gives an empty array, so only the common topic gets
                    // subscribed.
                    val deviceTable = deviceTableDatabese.queryAllDevices()
                    for (device in deviceTable) {
                        try {
                            // Each device topic is topicPrefix with the IMEI appended directly,
                            // with no separator added here; it is unsubscribed and then subscribed
                            // again at QoS 1.
                            MainActivity.mqttClient!!.unsubscribe(Constants.topicPrefix + device.imei)
                            MainActivity.mqttClient!!.subscribe(Constants.topicPrefix + device.imei, 1)


                        } catch (exption: Exception) {
                            // A failure for one device shows a toast, and the loop moves on to the
                            // next device.
                            Toast.makeText(
                                activity.applicationContext,
                                exption.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                MainActivity.mqttClient!!.subscribe(Constants.commonTopic, 1)
                // Installed only after the subscriptions, and only when the client reports
                // connected.
                MainActivity.mqttClient!!.setCallback(
                    MqttCallbackHandler(
                        activity
                    )
                )
            }
        } catch (e: Exception) {
            Log.d("subscribe", e.toString())
        }
        // Runs whether or not the subscriptions succeeded.
        activity.requestStatusUpdates()

        Log.d("MQTT", "onSuccess")
    }

    //region databaseRelated
    fun queryAllDevices(): Array<DeviceEntry> {
        val database = target as SQLiteDatabase
        val jobQueueDatabase = database.rawQuery("SELECT * FROM devicesTable", null)
        // Kotlin arrays need initial values, so the array is pre-filled with placeholder entries
        // sized to the row count, and each one is replaced below in cursor order.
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
        // Closing the database here means this instance cannot serve another query.
        jobQueueDatabase.close();
        database.close()
        return deviceTable
    }

    /**
     * deviceNumber is a zero-based row position in the unordered SELECT result, not the id column;
     * it must lie in 0 until the row count for the reads below to have a current row.
     */
    fun queryDeviceAt(deviceNumber: Int): DeviceEntry {
        val database: SQLiteDatabase = target as SQLiteDatabase;
        val jobQueueDatabase: Cursor = database.rawQuery("SELECT * FROM devicesTable", null);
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

    /**
     * outputQuantity is stored as given, while seven output names and seven icons are always
     * written regardless of it.
     */
    fun insertDevice(
        deviceName: String,
        simNumber: String,
        imeiOfEsp: String,
        outputQuantity: String
    ) {
        val database = target as SQLiteDatabase
        var outputsNames = ""
        for (i in 1..7) {
            // Each entry is followed by ♦, including the last, so seven entries give seven ♦
            // marks.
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
        // The 30 iterations match the 30 labels above; a shorter array would throw on indexing.
        for (i in 0 until 30) {
            inputsNames += inputLabels[i] + "♦"
        }

        var remotesNames = ""
        for (i in 1..24) {
            // Twenty-four numbered remote labels in the same ♦-terminated form.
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
        // Both settings columns start as empty strings.
        contenetValues.put("deviceSettings", "");
        contenetValues.put("rfDeviceSettings", "");
        database.insert("devicesTable", null, contenetValues);

        database.close()
    }
    //endregion

    constructor(context: Context) {
        type = 10
        // Opens or creates the version 1 database at construction, so this instance is ready for
        // one database call.
        target = DeviceDbHelper(context, "SmartDeviceDataBase", null, 1).writableDatabase
    }

    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

}
