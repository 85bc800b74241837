/*
 * Dialog callback that edits devicesTable for the device chosen in DeviceManagerActivity's static
 * spinner. Both branches map the spinner's selected index to a row of an unordered SELECT *, read
 * that row's id, and delete or update by that id. Each then closes the cursor and database,
 * reloads the activity's device list and dismisses the dialog passed in. The update branch takes
 * its new values from the activity's three text inputs and also switches the screen to section 1.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Spinner;

import ir.evdadex.smarthomecontrol.DeviceManagerActivity;

/**
 * Mode 0 deletes the device selected in the shared static spinner, and any other mode updates it.
 * Each branch opens and closes its own database and cursor.
 */
public final class DeviceChangeConfirmListener implements DialogActionListener {
    public final int mode;
    public final DeviceManagerActivity activity;

    public DeviceChangeConfirmListener(DeviceManagerActivity deviceManagerActivity, int n2) {
        this.mode = n2;
        this.activity = deviceManagerActivity;
    }

    @Override
    public final void onDialogAction(AlertDialogBuilder el) {
        int mode = this.mode;
        DeviceManagerActivity deviceManagerActivity = this.activity;
        switch (mode) {
            case 0: {
                Spinner spinner = DeviceManagerActivity.deviceSpinner;
                Context context = deviceManagerActivity.getApplicationContext();
                // Opens the database with the same name and version 1 that DeviceDbHelper creates,
                // so the table exists after the first open.
                SQLiteDatabase database = new DeviceDbHelper(context, "SmartDeviceDataBase", null, 1)
                        .getWritableDatabase();
                int position = DeviceManagerActivity.deviceSpinner.getSelectedItemPosition();
                // The row is found by spinner position within the query result, so spinner entries
                // must be in the same order as the rows of devicesTable.
                Cursor cursor = database.rawQuery("SELECT * FROM devicesTable", null);
                // Example: with the third spinner entry selected, position is 2 and the cursor
                // moves to the third row; if that row's id is 7, the delete below runs with the
                // clause id=7.
                cursor.moveToPosition(position);
                cursor.getInt(cursor.getColumnIndex("id"));
                // Deletes by the row's id column rather than by position. The list is then
                // reloaded so spinner positions match the table again.
                database.delete("devicesTable",
                        "id=" + String.valueOf(cursor.getInt(cursor.getColumnIndex("id"))), null);
                // The cursor and database are closed before refreshDevices runs, so this branch
                // releases its own handles first.
                cursor.close();
                database.close();
                deviceManagerActivity.refreshDevices(deviceManagerActivity.getApplicationContext());
                el.dismiss();
                return;
            }
            default: {
                Spinner spinner = DeviceManagerActivity.deviceSpinner;
                // Single-element argument array for the update's one placeholder.
                String[] stringArray = new String[1];
                Context context = deviceManagerActivity.getApplicationContext();
                SQLiteDatabase database = new DeviceDbHelper(context, "SmartDeviceDataBase", null, 1)
                        .getWritableDatabase();
                int position = DeviceManagerActivity.deviceSpinner.getSelectedItemPosition();
                // The inputs map to columns this way: nameInput to deviceName, serialInput to
                // simNumber and addressInput to imei.
                String deviceName = deviceManagerActivity.nameInput.getText().toString();
                String simNumber = deviceManagerActivity.serialInput.getText().toString();
                String imei = deviceManagerActivity.addressInput.getText().toString();
                // Only the name, SIM number and IMEI columns change, and the id and any other
                // columns keep their values.
                ContentValues values = new ContentValues();
                values.put("deviceName", deviceName);
                values.put("simNumber", simNumber);
                values.put("imei", imei);
                Cursor cursor = database.rawQuery("SELECT * FROM devicesTable", null);
                cursor.moveToPosition(position);
                cursor.getInt(cursor.getColumnIndex("id"));
                stringArray[0] = String.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
                // The id is passed as a bound argument for the "id = ?" placeholder.
                database.update("devicesTable", values, "id = ?", stringArray);
                cursor.close();
                database.close();
                // Switches to section 1 before reloading the device list and closing the dialog.
                deviceManagerActivity.setModeVisibility(1);
                deviceManagerActivity.refreshDevices(deviceManagerActivity.getApplicationContext());
                // The dialog that raised this callback is dismissed only after the write and the
                // reload.
                el.dismiss();
                return;
            }
        }
    }
}
