/*
 * Confirm handler that either sends output rules after an internet check or stores a zone-names
 * string in the local device database, depending on which constructor built it. For outputs,
 * onDialogAction schedules a second SendCallback on NetworkHelper's scheduler, and that object's
 * accept receives the Boolean result, publishes the rules and closes the dialogs. For renames,
 * onDialogAction checks the typed text, updates the row for the current imei, reloads the names
 * and dismisses both dialogs. Each instance is immutable, and the types held in its shared fields
 * differ by path.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;
import ir.evdadex.smarthomecontrol.RenameZonesActivity;

/**
 * Confirm handler shared by the output-settings dialog (result callback)
 * and the zone-rename dialog (button action).
 */
public final class SendCallback implements ValueConsumer, DialogActionListener {
    /**
     * The fields are shared by both constructors and their meaning depends on which one built the
     * object: accept works only after an outputs constructor, and onDialogAction checks the
     * internet for an outputs object and stores the names for a rename object.
     */
    public final BaseActivity activity;
    public final Object payload;
    public final Dialog dialog;
    public final Object extra;

    /** Result of the internet check after the output dialog's apply button (no confirm dialog). */
    public SendCallback(OutputsSettingActivity outputsSettingActivity, MessageFactory messageFactory, ZoneStateBuilder[] deviceInfo2Arr, Dialog dialog) {
        this(outputsSettingActivity, messageFactory, deviceInfo2Arr, dialog, null);
    }

    /** Confirm button of the at-home scenario dialog: checks the internet, then sends the rules. */
    public SendCallback(OutputsSettingActivity outputsSettingActivity, ZoneStateBuilder[] deviceInfo2Arr, Dialog dialog) {
        this(outputsSettingActivity, null, deviceInfo2Arr, dialog, null);
    }

    /**
     * Outputs form used for the scheduled check: payload holds the ZoneStateBuilder array, and
     * extra holds the confirm dialog or null. The MessageFactory argument is not stored.
     */
    public SendCallback(OutputsSettingActivity outputsSettingActivity, MessageFactory messageFactory, ZoneStateBuilder[] deviceInfo2Arr, Dialog dialog, AlertDialogBuilder alertDialogBuilder) {
        this.activity = outputsSettingActivity;
        this.payload = deviceInfo2Arr;
        this.dialog = dialog;
        this.extra = alertDialogBuilder;
    }

    /**
     * Rename form: payload is the name field that onDialogAction checks for length, and extra is
     * the names string written to the database.
     */
    public SendCallback(RenameZonesActivity renameZonesActivity, EditText editText, String str, Dialog dialog) {
        this.activity = renameZonesActivity;
        this.payload = editText;
        this.extra = str;
        this.dialog = dialog;
    }

    @Override
    public void onDialogAction(AlertDialogBuilder alertDialogBuilder) {
        // instanceof picks the path, because both kinds of object share this one method.
        if (this.activity instanceof OutputsSettingActivity) {
            // At-home scenario confirmed: the rules go out once the internet check answers; the
            // accepting handler closes both dialogs.
            OutputsSettingActivity outputs = (OutputsSettingActivity) this.activity;
            if (NetworkHelper.getConnectionState(outputs.getApplicationContext()) != 1) {
                // The new callback carries alertDialogBuilder in extra, so its accept can dismiss
                // the confirm dialog as well as the settings dialog. When the connection state is
                // 1, a toast is shown instead and nothing is scheduled.
                NetworkHelper.getScheduler().execute(new TaskWrapper(new SendCallback(outputs, null, (ZoneStateBuilder[]) this.payload, this.dialog, alertDialogBuilder)));
            } else {
                Toast.makeText(outputs.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
            }
            return;
        }
        RenameZonesActivity renameZonesActivity = (RenameZonesActivity) this.activity;
        EditText nameInput = (EditText) this.payload;
        String inputsNames = (String) this.extra;
        // Names shorter than two characters are rejected with a toast, and both dialogs stay open
        // so the user can try again.
        if (nameInput.getText().toString().length() < 2) {
            Toast.makeText(renameZonesActivity.getApplicationContext(),
                    "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u0645\u0646\u0627\u0633\u0628 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f!",
                    Toast.LENGTH_LONG).show();
            return;
        }
        Context applicationContext = renameZonesActivity.getApplicationContext();
        // A new helper is opened on each confirm, and the database is closed right after the
        // single update.
        SQLiteDatabase writableDatabase = new DeviceDbHelper(applicationContext, "SmartDeviceDataBase", null, 1)
                .getWritableDatabase();
        String[] whereArgs = new String[1];
        String imei = Constants.imei;
        ContentValues values = new ContentValues();
        // The stored value is the string given to the constructor; the EditText only gates the
        // length.
        values.put("inputsNames", inputsNames);
        // String.valueOf turns a null imei into the text "null". If no row matches, the update
        // changes nothing.
        whereArgs[0] = String.valueOf(imei);
        writableDatabase.update("devicesTable", values, "imei = ?", whereArgs);
        writableDatabase.close();
        // Reload happens after the write and close, so the activity sees the stored names.
        renameZonesActivity.loadZoneNames();
        // Both dialogs close only after the names were written and reloaded.
        dialog.dismiss();
        alertDialogBuilder.dismiss();
    }

    @Override
    public void accept(Object obj) {
        OutputsSettingActivity outputsSettingActivity = (OutputsSettingActivity) this.activity;
        ZoneStateBuilder[] devices = (ZoneStateBuilder[]) this.payload;
        // extra is null when the four-argument constructor built this object, so in that case only
        // dialog is closed.
        Dialog alertDialog = (AlertDialogBuilder) this.extra;
        // obj must be a non-null Boolean, because unboxing null in the check below throws.
        Boolean success = (Boolean) obj;
        // On failure only a toast is shown and both dialogs stay open; nothing is sent.
        if (success) {
            // The order is: publish the bytes, raise the static awaitingResponse flag, show the
            // loading dialog timed with 10000, and then close the dialogs.
            MainActivity.publishBytes(MessageFactory.fromOutputs(devices));
            OutputsSettingActivity.awaitingResponse = true;
            outputsSettingActivity.showLoadingDialog(10000);
            this.dialog.dismiss();
            if (alertDialog != null) alertDialog.dismiss();
            return;
        }
        Toast.makeText(outputsSettingActivity.getApplicationContext(),
                "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a!",
                Toast.LENGTH_LONG).show();
    }
}
