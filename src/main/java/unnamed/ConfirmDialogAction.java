/*
 * Handles the confirm button of a dialog for one of two settings screens, chosen by kind. Kind 0
 * sends the RF zone list without the zone at index, and any other kind sends a user-delete command
 * for index. Zone updates go through a background task when internet communication is enabled, or
 * else as a Base64 SMS to the connected device. User deletes always go by SMS. SMS sends vibrate
 * briefly and show a success toast, and every path ends by dismissing the dialog.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.Base64;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;
import ir.evdadex.smarthomecontrol.UsersSettingsActivity;

import java.util.Iterator;
import java.util.LinkedList;

public final class ConfirmDialogAction implements DialogAction {
    public final BaseActivity host;
    public final int index;
    /**
     * Kind 0 selects the RF zone branch and any other value the users branch; host must be the
     * matching activity, or the cast throws ClassCastException.
     */
    public final int kind;

    @Override // unnamed.DialogAction
    public final void onOptionSelected(final AlertDialogBuilder alertDialogBuilder) {
        int i = this.kind;
        int i2 = this.index;
        BaseActivity baseActivity = this.host;
        switch(i) {
            case 0:
                final RfZonesSettingActivity rfZonesSettingActivity = (RfZonesSettingActivity) baseActivity;
                MessageFactory messageFactory = new MessageFactory(12);
                LinkedList linkedList = new LinkedList();
                // Copies every stored zone message except those whose zone index equals index, so
                // the sent list is the full set minus the chosen zone; zones 0, 1 and 2 with index
                // 1 leave 0 and 2.
                Iterator it = MainActivity.dataStore.iterator();
                while (it.hasNext()) {
                    RfZoneMessage remoteItem = (RfZoneMessage) it.next();
                    if (DeviceStatusUi.getZoneIndex(remoteItem) != i2) {
                        try {
                            linkedList.add(remoteItem);
                        } catch (Exception e) {
                            Toast.makeText(rfZonesSettingActivity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                if (MainActivity.isInternetCommunicationEnabled()) {
                    // Connection state 1 shows a network error toast and sends nothing; any other
                    // state queues an ActionDispatcher with the filtered list on the shared
                    // scheduler.
                    if (NetworkHelper.getConnectionState(rfZonesSettingActivity.getApplicationContext()) != 1) {
                        NetworkHelper.getScheduler().execute(new TaskWrapper(new ActionDispatcher(rfZonesSettingActivity, messageFactory, linkedList, 6)));
                    } else {
                        Toast.makeText(rfZonesSettingActivity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Context applicationContext = rfZonesSettingActivity.getApplicationContext();
                    try {
                        // Vibration failures are swallowed so the command is still sent; API 26
                        // and later use a vibration effect, older versions a 100 ms pulse.
                        Vibrator vibrator = (Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= 26) {
                            vibrator.vibrate(VibrationPattern.createEffect());
                        } else {
                            vibrator.vibrate(100);
                        }
                    } catch (Exception unused) {
                    }
                    MessageFactory activityFactory = rfZonesSettingActivity.zoneStateQueue;
                    String deviceNumber = MainActivity.connectedDeviceNumber;
                    EditorHelper editorHelper = rfZonesSettingActivity.zoneCommandQueue;
                    // The remaining zone records are packed into one request and Base64 encoded so
                    // they can travel as SMS text.
                    byte[] recordsRequest = MessageFactory.buildRecordsRequest(linkedList);
                    // These getClass calls throw only if the activity's queue fields are null;
                    // sendSms itself is static.
                    editorHelper.getClass();
                    // NO_WRAP: the encoded records stay on one line with no
                    // line breaks inside the message body.
                    String encodeToString = Base64.encodeToString(recordsRequest, Base64.NO_WRAP);
                    activityFactory.getClass();
                    MessageFactory.sendSms(deviceNumber, encodeToString);
                    Toast.makeText(rfZonesSettingActivity.getApplicationContext(), "دستور با موفقیت ارسال شد!", Toast.LENGTH_LONG).show();
                }
                alertDialogBuilder.dismiss();
                return;
            default:
                UsersSettingsActivity usersSettingsActivity = (UsersSettingsActivity) baseActivity;
                Dialog dialog = UsersSettingsActivity.progressDialog;
                Context applicationContext2 = usersSettingsActivity.getApplicationContext();
                try {
                    Vibrator vibrator2 = (Vibrator) applicationContext2.getSystemService(Context.VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator2.vibrate(VibrationPattern.createEffect());
                    } else {
                        vibrator2.vibrate(100);
                    }
                } catch (Exception unused2) {
                }
                usersSettingsActivity.uiHelper.getClass();
                // The SMS body names the user by index, so index 3 sends "USER DEL,3".
                MessageFactory.sendSms(MainActivity.connectedDeviceNumber, "USER DEL," + i2);
                Toast.makeText(usersSettingsActivity.getApplicationContext(), "دستور با موفقیت ارسال شد!", Toast.LENGTH_LONG).show();
                alertDialogBuilder.dismiss();
                return;
        }
    }

    /**
     * Arguments come in the order host, index, kind, so the second int is the index and the third
     * the kind.
     */
    public ConfirmDialogAction(BaseActivity baseActivity, int i, int i2) {
        this.kind = i2;
        this.host = baseActivity;
        this.index = i;
    }
}
