/*
 * One class serves two callback interfaces. mode and target are fixed at construction, and every
 * call casts target to the type its mode expects, so a mismatched pair fails with
 * ClassCastException. accept receives the result of an internet check as a Boolean: true publishes
 * a command and shows a wait dialog, or starts an MQTT connection, while false shows a
 * network-error toast. onDialogAction handles a dialog's positive button: it either sends the
 * add-device request by SMS or opens the app's page in the system settings.
 */
package unnamed;

import android.app.Activity;
import branedex.sultani.sweetalert2.AlertDialogBuilder;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.Window;
import android.widget.Toast;

import io.paperdb.Paper;

import ir.evdadex.smarthomecontrol.AddDeviceActivity;
import ir.evdadex.smarthomecontrol.DeviceModeConfigurationActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;
import ir.evdadex.smarthomecontrol.R;
import ir.evdadex.smarthomecontrol.SirenSettingsActivity;

/** Shared callback whose behaviour is chosen by {@link #mode}. */
public final class PositiveClickListener implements DialogActionListener, ValueConsumer {
    /**
     * Mode values mean different things in each method. accept handles 1 and 3, and any other
     * value as SirenSettingsActivity. onDialogAction handles 0, and any other value as a plain
     * Activity.
     */
    public final int mode;
    /**
     * Cast on every call to the type the current mode expects.
     */
    public final Object target;

    public PositiveClickListener(int i, Object onRetry) {
        this.mode = i;
        this.target = onRetry;
    }

    @Override
    public void accept(Object obj) {
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 1:
                // Sends the mode configuration built from the activity's current selections.
                DeviceModeConfigurationActivity deviceModeConfigurationActivity = (DeviceModeConfigurationActivity) obj2;
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    OutputsSettingActivity.awaitingResponse = true;
                    // ModeClickListener has checked the delay text before the internet check, so
                    // parseInt gets a number.
                    MainActivity.publishBytes(MessageFactory.modeConfigCommand(true, deviceModeConfigurationActivity.selectedMode, deviceModeConfigurationActivity.selectedZone, deviceModeConfigurationActivity.selectedOutput, deviceModeConfigurationActivity.selectedInput, Integer.parseInt(DeviceModeConfigurationActivity.delayInput.getText().toString()), deviceModeConfigurationActivity.selectedTrigger));
                    deviceModeConfigurationActivity.showWaitDialog(10000);
                    return;
                }
                Toast.makeText(deviceModeConfigurationActivity.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                return;
            // For mode 3 the target is a ProgressAsyncTask, and false does nothing.
            case 3:
                if (((Boolean) obj).booleanValue()) {
                    ((ProgressAsyncTask) obj2).activity.connectMqtt();
                    return;
                }
                return;
            default:
                // Every mode other than 1 and 3, including 0 and 2, lands here and expects a
                // SirenSettingsActivity.
                SirenSettingsActivity sirenSettingsActivity = (SirenSettingsActivity) obj2;
                Boolean bool2 = (Boolean) obj;
                if (bool2.booleanValue()) {
                    MainActivity.publishBytes(MessageFactory.sirenSettingsCommand());
                    sirenSettingsActivity.showWaitDialog(10000);
                    // Unlike mode 1, the awaiting flag here is set only after the command is
                    // published and the dialog is shown.
                    SirenSettingsActivity.awaitingResponse = true;
                    return;
                }
                Toast.makeText(sirenSettingsActivity.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                return;
        }
    }

    @Override
    public void onDialogAction(AlertDialogBuilder dialog) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Builds a type-19 RequestMessage carrying the user's saved phone number and sends
                // it, Base64 encoded, to the number typed in deviceIdInput.
                AddDeviceActivity addDeviceActivity = (AddDeviceActivity) obj;
                MqttPublisher publisher = addDeviceActivity.publisher;
                String valueOf = String.valueOf(AddDeviceActivity.deviceIdInput.getText());
                MessageFactory deviceCodec = addDeviceActivity.codec;
                addDeviceActivity.messageFactory.getClass();
                RequestMessageBuilder builder = RequestMessage.newBuilder();
                // An unsaved phone number is sent as an empty string.
                builder.setPhoneNumber(Paper.book().read("user_phone_number", ""));
                builder.setType(19);
                // toByteArray gives the protobuf wire bytes, which Base64 then turns into ASCII
                // text for the SMS body.
                byte[] bytes = ((RequestMessage) builder.build()).toByteArray();
                deviceCodec.getClass();
                // NO_WRAP, so the payload has no line breaks.
                String encodeToString = Base64.encodeToString(bytes, Base64.NO_WRAP);
                publisher.getClass();
                // publish returns false instead of throwing when the SMS cannot be sent.
                boolean published = MqttPublisher.publish(valueOf, encodeToString);
                // Dismissed whether or not publishing succeeded. The loading dialog appears only
                // on success.
                dialog.dismiss();
                if (published) {
                    AddDeviceActivity.loadingDialog = new Dialog(addDeviceActivity);
                    // FEATURE_NO_TITLE must be requested before setContentView.
                    AddDeviceActivity.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    AddDeviceActivity.loadingDialog.setContentView(R.layout.dialog_loading);
                    AddDeviceActivity.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Back and outside taps cannot close it.
                    AddDeviceActivity.loadingDialog.setCancelable(false);
                    AddDeviceActivity.loadingDialog.show();
                    // Started only after the loading dialog is showing.
                    new WorkerThread(0).start();
                    return;
                }
                return;
            default:
                // Any mode other than 0 opens the system's app-details screen for this package,
                // where the app's permissions and other settings can be changed.
                Activity activity = (Activity) obj;
                dialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
                // NEW_TASK lets the settings screen start in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
        }
    }

    /**
     * The argument order differs from the first constructor: here mode comes last, and the
     * BaseActivity becomes the target.
     */
    public PositiveClickListener(BaseActivity baseFragment, MessageFactory commandFactory, int i) {
        this.mode = i;
        this.target = baseFragment;
    }
}
