/*
 * Drives the device mode screen's three buttons from an action number. Saving reads the screen's
 * static switches, pickers and delay field, and copies the pending flags into the activity's
 * selected fields. It then sends in one of two ways: over the internet, by running
 * PositiveClickListener 1 on the scheduler, or otherwise as an SMS holding the Base64 of
 * MessageFactory.modeConfigCommand. The refresh button only asks for a report by SMS and spins the
 * back button meanwhile.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import java.util.Date;
import java.util.TimeZone;

import ir.evdadex.smarthomecontrol.DeviceModeConfigurationActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;

/**
 * Buttons of the device mode screen: 0 back, 1 asks the device for its mode settings by SMS
 * ("SEC-REP", answered with "SEC-REP:..."), 2 saves the settings over MQTT or, in SMS mode, as the
 * Base64 of the same request.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final DeviceModeConfigurationActivity activity;
    public final int action;

    public ModeClickListener(DeviceModeConfigurationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    /**
     * Tehran minute of the day (as the report time pickers show it) to the device's minute of the
     * day; the inverse of OutputsSettingActivity.convertTimer.
     */
    public static int toDeviceMinutes(int localMinutes) {
        // getOffset gives the Tehran offset at the current moment in milliseconds, and the two
        // divisions turn it into minutes.
        int offset = (TimeZone.getTimeZone("Asia/Tehran").getOffset(new Date().getTime()) / 1000) / 60;
        int minutes = localMinutes - offset;
        // Subtracting the offset can run into the previous day, which this wraps. For example,
        // with an offset of 210 minutes, 02:00 (120) gives -90 and becomes 1350.
        if (minutes < 0) {
            minutes += 24 * 60;
        }
        return minutes;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1: {
                Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(700);
                rotate.setInterpolator(new LinearInterpolator());
                // A repeat count of 8 plays the 700 ms turn nine times, about 6.3 seconds in all.
                rotate.setRepeatCount(8);
                activity.backButton.startAnimation(rotate);
                Toast.makeText(activity.getApplicationContext(), "درخواست بروزرسانی مقادیر!\nلطفا منتظر بمانید...", Toast.LENGTH_LONG).show();
                // The report request always goes by SMS, whatever the communication mode.
                MessageFactory.sendSms(MainActivity.connectedDeviceNumber, "SEC-REP");
                break;
            }
            default: {
                // Nothing is saved until timerStore reports ready.
                if (!activity.timerStore.isReady()) {
                    return;
                }
                // With the delay switch off the device gets delay 0, which it reports as "no delay".
                if (!DeviceModeConfigurationActivity.thirdSwitch.isChecked()) {
                    DeviceModeConfigurationActivity.portInput.setText("0");
                }
                int delay;
                try {
                    // The text is trimmed before parsing. Text that is not a whole number becomes
                    // -1, so it fails the negative check below.
                    delay = Integer.parseInt(DeviceModeConfigurationActivity.portInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    delay = -1;
                }
                if (delay < 0) {
                    Toast.makeText(activity.getApplicationContext(), "لطفا زمان تاخیر را صحیح وارد کنید!", Toast.LENGTH_LONG).show();
                    return;
                }
                // The field is rewritten with the parsed number, so " 07" becomes "7".
                DeviceModeConfigurationActivity.portInput.setText(String.valueOf(delay));
                // The pending flags are copied here, before either send path. The SMS path reads
                // these fields, and PositiveClickListener is handed the activity.
                activity.selectedMode = activity.pendingFlag;
                activity.selectedZone = activity.flag1;
                activity.selectedOutput = activity.flag2;
                activity.selectedInput = activity.flag3;
                // With the fourth switch on, the picker time becomes minutes of the day in device
                // time; with it off, the timer is sent as 0.
                activity.selectedTrigger = DeviceModeConfigurationActivity.fourthSwitch.isChecked()
                        ? toDeviceMinutes(OutputsSettingActivity.toMinutes(DeviceModeConfigurationActivity.firstNumberPicker.getValue(),
                        DeviceModeConfigurationActivity.secondNumberPicker.getValue()))
                        : 0;
                Context context = activity.getApplicationContext();
                // Internet mode returns after scheduling, so no SMS is sent as well.
                if (MainActivity.isInternetCommunicationEnabled()) {
                    // State 1 shows the network error. Any other state runs PositiveClickListener
                    // kind 1 through TaskWrapper on the scheduler.
                    if (NetworkHelper.getConnectionState(context) != 1) {
                        NetworkHelper.getScheduler().execute(new TaskWrapper(new PositiveClickListener(activity, activity.messageFactory, 1)));
                    } else {
                        Toast.makeText(context, "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                try {
                    // Vibration is only feedback, so any failure is swallowed and the SMS still
                    // goes out.
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    // API 26 and later take a VibrationEffect; older versions take a plain
                    // duration, here 100 ms.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationPattern.createEffect());
                    } else {
                        vibrator.vibrate(100);
                    }
                } catch (Exception ignore) {
                }
                // NO_WRAP keeps the Base64 on one line, with no line breaks in the SMS. The
                // arguments map in order to enabled (always true here), buzzer, siren, hasRemote,
                // notify, delay and timer.
                MessageFactory.sendSms(MainActivity.connectedDeviceNumber, Base64.encodeToString(MessageFactory.modeConfigCommand(true,
                        activity.selectedMode, activity.selectedZone, activity.selectedOutput, activity.selectedInput, delay,
                        activity.selectedTrigger), Base64.NO_WRAP));
                Toast.makeText(context, "دستور با موفقیت ارسال شد!", Toast.LENGTH_LONG).show();
                // A 10-second wait dialog is shown, and awaitingResponse is set once the SMS has
                // gone, marking that a reply is expected.
                activity.showWaitDialog(10000);
                OutputsSettingActivity.awaitingResponse = true;
                break;
            }
        }
    }
}
