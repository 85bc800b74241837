/*
 * SQLiteOpenHelper for the device store. The schema is made once, when the database file is first
 * created, and the single version needs no upgrade step.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the device database ("SmartDeviceDataBase", version 1) and creates its one table,
 * devicesTable: an id and one text column per stored device property. Lists are stored as
 * '♦'-joined strings; the two settings columns hold Base64 of the last config the device sent.
 */
public class DeviceDbHelper extends SQLiteOpenHelper {

    /**
     * The caller supplies the name, factory and version; DeviceChangeConfirmListener passes the
     * database name and version 1.
     */
    public DeviceDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps the ids of deleted rows from being handed out again, so an id read
        // from a row names that row alone.
        db.execSQL("CREATE TABLE devicesTable ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "deviceName TEXT, "
                + "simNumber TEXT, "
                + "imei TEXT, "
                + "outputsQuantity TEXT, "
                + "outputsNames TEXT, "
                + "outputsIcons TEXT, "
                + "inputsNames TEXT, "
                + "remotesNames TEXT, "
                + "deviceSettings TEXT, "
                + "rfDeviceSettings TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema, so there is nothing to migrate.
    }
}
