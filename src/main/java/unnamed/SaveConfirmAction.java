/*
 * Holds three untyped values whose meaning depends on the variant, and reacts to two callbacks.
 * onOptionSelected, fired from an alert dialog option, either stores input names for the current
 * imei in SQLite and reloads CustomSmsAlertActivity, or vibrates and sends the payload as an SMS
 * from UsersSettingsActivity. accept, given the result of a connection check, publishes an events
 * request built from the device list and opens a wait dialog. Callers must pair the variant and
 * the callback with the matching target type, because every field is cast only when used.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Vibrator;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RfDevicesSettingActivity;
import ir.evdadex.smarthomecontrol.UsersSettingsActivity;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * The meaning of target, payload and extra depends on the callback invoked: onOptionSelected
 * (variant 0 or other) or accept (variant 2).
 */
public final class SaveConfirmAction implements DialogAction, ValueConsumer {

    public final int variant;
    public final Object target;
    public final Object extra;
    public final Serializable payload;


    public SaveConfirmAction(Object target, Object payload, Object extra, int variant) {
        this.variant = variant;
        this.target = target;
        // payload is cast to Serializable here, so a value that is not Serializable fails at
        // construction rather than inside a callback.
        this.payload = (Serializable) payload;
        this.extra = extra;
    }

    public SaveConfirmAction(RfDevicesSettingActivity rfDevicesSettingsActivity, MessageFactory messageFactory, LinkedList linkedList, Dialog dialog) {
        // Fixes variant 2 for the RF device save and stores the activity, the list and the dialog.
        this.variant = 2;
        this.target = rfDevicesSettingsActivity;
        this.payload = linkedList;
        this.extra = dialog;
    }

    @Override
    public void onOptionSelected(AlertDialogBuilder dialogBuilder) {
        int i = this.variant;
        Dialog dialog = (Dialog) this.extra;
        // Both onClick variants need a String payload, since the cast happens before the switch.
        String value = (String) this.payload;

        // Variant 0 saves the input names; any other variant sends the SMS.
        switch (i) {
            case 0:
                CustomSmsAlertActivity context = (CustomSmsAlertActivity) this.target;
                Dialog dialog1 = dialog;
                Context applicationContext = context.getApplicationContext();
                SQLiteDatabase database;
                // A new helper and writable database are opened on each save and closed before the
                // reload, so loadDeviceInfo reads the updated row.
                database = new DeviceDbHelper(applicationContext, "SmartDeviceDataBase", null, 1).getWritableDatabase();
                ContentValues cv;
                cv = new ContentValues();
                cv.put("inputsNames", value);
                // Only the row for the current Constants.imei changes; if none matches,
                // nothing is written.
                database.update("devicesTable", cv, "imei = ?", new String[]{String.valueOf(Constants.imei)});
                database.close();
                // The reload happens before both dialogs close.
                context.loadDeviceInfo();
                dialog1.dismiss();
                dialogBuilder.dismiss();
                break;
            default:
                UsersSettingsActivity usersSettingsActivity = (UsersSettingsActivity) this.target;
                Dialog dialog2 = dialog;
                // This is the same cast as value above, so both hold the same string.
                String msg = (String) this.payload;
                Context applicationContext2 = usersSettingsActivity.getApplicationContext();
                // Vibration failures are swallowed so the SMS is still sent.
                try {
                    Vibrator vibrator = (Vibrator) applicationContext2.getSystemService(Context.VIBRATOR_SERVICE);
                    // API 26 and later take an effect object; older devices take a duration of 100
                    // ms.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationPattern.createEffect());
                    } else {
                        vibrator.vibrate(100L);
                    }
                } catch (Exception e) {
                }
                // The SMS goes to the device number MainActivity holds at the moment the option is
                // chosen.
                String deviceNumber = MainActivity.connectedDeviceNumber;
                MessageFactory.sendSms(deviceNumber, msg);
                Toast.makeText(usersSettingsActivity.getApplicationContext(),
                        "\u062f\u0633\u062a\u0648\u0631 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f!",
                        Toast.LENGTH_LONG).show();
                dialogBuilder.dismiss();
                dialog2.dismiss();
                break;
        }
    }

    @Override
    public void accept(Object value) {
        // These casts assume the four-argument constructor built this object. Any other use of
        // variant 2 with accept must pass the same types.
        RfDevicesSettingActivity activity = (RfDevicesSettingActivity) this.target;
        LinkedList linkedList = (LinkedList) this.payload;
        Dialog dialog = (Dialog) this.extra;
        Boolean isConectToLocalServer = (Boolean) value;

        // A null value would throw here when unboxed.
        if (isConectToLocalServer.booleanValue()) {
            // The whole list is published, the kept devices plus the new one. autoRefresh is set
            // before the 10-second wait dialog opens, and the edit dialog closes only on this
            // path.
            MainActivity.publishBytes(MessageFactory.buildEventsRequest(linkedList));
            RfDevicesSettingActivity.autoRefresh = true;
            activity.showWaitDialog(10000);
            dialog.dismiss();
            return;
        }

        // When not connected, only the toast shows and the dialog stays open.
        Toast.makeText(activity.getApplicationContext(),
                "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a!",
                Toast.LENGTH_LONG).show();
    }
}
