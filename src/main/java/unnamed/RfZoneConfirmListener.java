/*
 * Builds the learn request for the chosen zone with MessageFactory.editRemoteCommand and sends it
 * by whichever path MainActivity reports. Over the internet, it publishes the bytes and opens a
 * 10-second wait dialog. Otherwise it sends an SMS carrying the bytes as Base64 to the connected
 * device number. The zone dialog is dismissed on both paths.
 */
package unnamed;

import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;

/**
 * Confirm button of the RF zone dialog: tells the device to learn an RF sensor as wireless zone
 * zoneIndex + 1 (the check box marks it a 24-hour zone), over MQTT or as a Base64 SMS, then waits
 * for the device's new zone list.
 */
public final class RfZoneConfirmListener implements View.OnClickListener {
    public final RfZonesSettingActivity activity;
    public final int zoneIndex;
    public final CheckBox checkBox;
    public final Dialog dialog;

    public RfZoneConfirmListener(RfZonesSettingActivity activity, int zoneIndex, CheckBox checkBox, Dialog dialog) {
        this.activity = activity;
        this.zoneIndex = zoneIndex;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // inputChannelForZone turns the 0-based index into the channel that the request names. The
        // check box state is sent along with it.
        byte[] request = MessageFactory.editRemoteCommand(RfZonesSettingActivity.inputChannelForZone(zoneIndex), checkBox.isChecked());
        if (MainActivity.isInternetCommunicationEnabled()) {
            MainActivity.publishBytes(request);
            RfZonesSettingActivity.waitDialogShown = true;
            activity.showWaitDialog(10000);
        } else {
            // NO_WRAP keeps the Base64 text on one line, with no newline inside the SMS body.
            MessageFactory.sendSms(MainActivity.connectedDeviceNumber, Base64.encodeToString(request, Base64.NO_WRAP));
            // The SMS path does not wait for a reply. The toast shows as soon as sendSms returns.
            Toast.makeText(activity.getApplicationContext(), "دستور با موفقیت ارسال شد!", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
