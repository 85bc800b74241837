/*
 * Handles the call settings screen's buttons by their action number. The send action collects
 * every checked switch into a CallSettingsSource. In internet mode it hands that builder to an
 * ActionDispatcher on the network scheduler. Otherwise it builds the message, Base64-encodes it
 * and sends it by SMS to the connected device. The refresh action sends a heartbeat request by SMS
 * and spins the refresh button while waiting.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Switch;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.CallSettingsActivity;
import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Buttons of the call settings screen: 0 back, 1 asks the device for its settings by SMS, any
 * other value sends the selected call-on-alarm sources.
 */
public final class CallSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final CallSettingsActivity activity;

    public CallSettingsClickListener(CallSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1: {
                // Spins the refresh button about its own centre: 9 turns of 700 ms.
                RotateAnimation rotation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                rotation.setDuration(700L);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.setRepeatCount(8);
                this.activity.intern.startAnimation(rotation);
                Toast.makeText(this.activity.getApplicationContext(), "درخواست بروزرسانی مقادیر!\nلطفا منتظر بمانید...", Toast.LENGTH_LONG).show();
                // The report carries the whole configuration; its reply fills this screen.
                MessageFactory.sendSms(MainActivity.connectedDeviceNumber, Base64.encodeToString(MessageFactory.buildHeartbeatRequest(), Base64.NO_WRAP));
                return;
            }
            default: {
                // Nothing is sent while the screen's timer store is not ready; the click is
                // dropped with no message to the user.
                if (!this.activity.timerStore.isReady()) {
                    return;
                }
                // Wired inputs first (switches 1 to 6), then the 24 RF sensors (IN_RF1 to IN_RF24).
                CallSettingsSource source = CallSettingsMessage.newBuilder();
                Switch[] inputSwitches = {CallSettingsActivity.switchc1, CallSettingsActivity.switchc2, CallSettingsActivity.switchc3,
                        CallSettingsActivity.switchc4, CallSettingsActivity.switchc5, CallSettingsActivity.switchc6};
                // Parallel to inputSwitches: index i of one array goes with index i of the other,
                // so both must keep the same order and length.
                InputChannel[] inputs = {InputChannel.IN1, InputChannel.IN2, InputChannel.IN3, InputChannel.AC, InputChannel.HTEMP, InputChannel.LTEMP};
                for (int i = 0; i < inputSwitches.length; i++) {
                    if (inputSwitches[i].isChecked()) {
                        source.addInput(inputs[i]);
                    }
                }
                for (int i = 0; i < 24; i++) {
                    if (CallSettingsActivity.switchcall[i].isChecked()) {
                        // Relies on IN_RF1 to IN_RF24 being declared one after another in
                        // InputChannel: i = 0 gives IN_RF1 and i = 23 gives IN_RF24.
                        source.addInput(InputChannel.values()[InputChannel.IN_RF1.ordinal() + i]);
                    }
                }
                if (MainActivity.isInternetCommunicationEnabled()) {
                    // A connection state of 1 is treated as no network and only shows the error
                    // toast; any other state schedules the send.
                    if (NetworkHelper.getConnectionState(this.activity.getApplicationContext()) != 1) {
                        // The builder is passed unbuilt, with kind 0.
                        NetworkHelper.getScheduler().execute(new TaskWrapper(new ActionDispatcher(this.activity, this.activity.messageFactory, source, 0)));
                    } else {
                        Toast.makeText(this.activity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                Context context = this.activity.getApplicationContext();
                // Vibration is only feedback: any failure, such as a missing vibrator service, is
                // swallowed so the SMS is still sent.
                try {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationPattern.createEffect());
                    } else {
                        vibrator.vibrate(100L);
                    }
                } catch (Exception ignored) {
                }
                // build() returns a CallSettingsMessage, which implements CallSettingsConfig, so
                // the cast holds; NO_WRAP keeps the Base64 text on one line for the SMS body.
                byte[] request = MessageFactory.buildPayloadRequest((CallSettingsConfig) source.build());
                MessageFactory.sendSms(MainActivity.connectedDeviceNumber, Base64.encodeToString(request, Base64.NO_WRAP));
                Toast.makeText(context, "دستور با موفقیت ارسال شد!", Toast.LENGTH_LONG).show();
                // Only the SMS path sets the loaded flag and opens the waiting dialog; the
                // internet path has already returned.
                CallSettingsActivity.loaded = true;
                this.activity.showLoadingDialog(10000);
                return;
            }
        }
    }
}
