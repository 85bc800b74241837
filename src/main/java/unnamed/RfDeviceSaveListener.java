/*
 * Builds the complete RF device list to send when the dialog's save button is pressed. It copies
 * every cached device except deviceId from MainActivity.cacheStore and appends one new
 * RfDeviceMessage built from the dialog fields. It then hands the list to a SaveConfirmAction run
 * on the NetworkHelper scheduler, which publishes the list or shows a toast once it learns the
 * connection result.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RfDevicesSettingActivity;

import java.util.LinkedList;

/**
 * Save button of the RF device dialog: the device list the panel knows, with RF device deviceId
 * replaced by the one configured here, goes to SaveConfirmAction, which publishes it. The device type
 * picks its button pairs (features): a light switch has the on/off pair (1), a parking door the
 * open/close pair (4); the logic spinner the input that drives it, with the blink time typed.
 */
public final class RfDeviceSaveListener implements View.OnClickListener {
    public final RfDevicesSettingActivity activity;
    public final Spinner typeSpinner;
    public final Spinner logicSpinner;
    public final EditText blinkTime;
    public final int deviceId;
    public final Dialog dialog;

    public RfDeviceSaveListener(RfDevicesSettingActivity activity, Spinner typeSpinner, Spinner logicSpinner, EditText blinkTime, int deviceId, Dialog dialog) {
        this.activity = activity;
        this.typeSpinner = typeSpinner;
        this.logicSpinner = logicSpinner;
        this.blinkTime = blinkTime;
        this.deviceId = deviceId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only type position 1 gives 4. Every other position, including -1 when nothing is
        // selected, gives 1.
        int features = typeSpinner.getSelectedItemPosition() == 1 ? 4 : 1;
        LinkedList<RfDeviceMessage> devices = new LinkedList<RfDeviceMessage>();
        // A null cache yields a list holding only the new device. Every cacheStore item must be an
        // RfDeviceMessage, or the cast throws.
        if (MainActivity.cacheStore != null) {
            for (Object item : MainActivity.cacheStore) {
                RfDeviceMessage device = (RfDeviceMessage) item;
                // Dropping the old entry for this slot keeps the device from being sent twice. The
                // new entry is appended at the end, so the device's place in the list can change.
                if (device.number != deviceId) {
                    devices.add(device);
                }
            }
        }
        // Logic spinner: None, IN 1-3, AC, L Temp, H Temp, then Rf Input-1..24 (InputChannel IN_RF1..24).
        int position = logicSpinner.getSelectedItemPosition();
        // Examples: position 5 gives LTEMP, position 6 gives HTEMP, and position 8 gives the
        // IN_RF1 code + 1. Positions 0 to 4 pass through as the number itself.
        int logic = position == 5 ? InputChannel.LTEMP.code : position == 6 ? InputChannel.HTEMP.code
                : position > 6 ? InputChannel.IN_RF1.code + position - 7 : position;
        int blink = 0;
        try {
            // Empty or non-numeric text leaves blink at 0, and writeTo then leaves that field off
            // the wire.
            blink = Integer.parseInt(blinkTime.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }
        devices.add(RfDeviceMessage.newBuilder().setNumber(deviceId).setFeatures(features).setLogic(logic).setBlinkTime(blink).build());
        MessageFactory factory = new MessageFactory(12);
        // Connection state 1 only shows a toast; any other state schedules the save.
        if (NetworkHelper.getConnectionState(activity.getApplicationContext()) != 1) {
            NetworkHelper.getScheduler().execute(new TaskWrapper(new SaveConfirmAction(activity, factory, devices, dialog)));
        } else {
            Toast.makeText(activity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
        }
    }
}
