/*
 * Handles taps on the temperature settings screen, and the constructor's action selects the
 * behaviour. Action 0 goes back. Action 1 spins the action button, shows a toast and texts
 * "TEMP-REP" to MainActivity.connectedDeviceNumber. Any other action sends a temperature range,
 * but only while act.tokenPool.isReady(). With the alarm switch off, that range is zero and zero;
 * with it on, it comes from the static min and max inputs after validation. The range goes either
 * as a TemperatureSettingsCallback queued on NetworkHelper's scheduler or as a Base64 SMS. The SMS
 * route then shows a wait dialog and sets TemperatureSettingsActivity.awaitingResponse.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.TemperatureSettingsActivity;

public final class TemperatureSettingsClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 requests a report, and any other value submits a range.
     */
    public final int action;
    public final TemperatureSettingsActivity activity;

    public TemperatureSettingsClickListener(TemperatureSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        TemperatureSettingsActivity act = this.activity;
        switch (i) {
            case 0: {
                Dialog dialog = TemperatureSettingsActivity.loadingDialog;
                act.onBackPressed();
                return;
            }
            case 1: {
                Dialog dialog = TemperatureSettingsActivity.loadingDialog;
                // Pivot type 1 with 0.5, 0.5 spins the button about its own centre. A repeat count
                // of 8 plays the 700 ms turn 9 times, about 6.3 s in all.
                final RotateAnimation rotateAnimation = new RotateAnimation(0.0f,
                        360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setDuration(700);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(8);
                act.actionButton.startAnimation(rotateAnimation);
                Toast.makeText(act.getApplicationContext(), "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0645\u0642\u0627\u062f\u06cc\u0631!\n\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f...", Toast.LENGTH_LONG).show();
                // getClass only forces a NullPointerException when slotBuffer is null.
                act.slotBuffer.getClass();
                MessageFactory.sendSms(MainActivity.connectedDeviceNumber, "TEMP-REP");
                return;
            }
            default: {
                // The same zero is sent as both ends when the alarm switch is off.
                Float zero = 0.0f;
                MessageFactory eventQueue = act.eventQueue;
                EditorHelper smsBuilder = act.slotBuffer;
                // When the pool is not ready, the tap does nothing.
                if (act.tokenPool.isReady()) {
                    MessageFactory urlBuilder =
                            new MessageFactory(12);
                    if (!TemperatureSettingsActivity.alarmSwitch.isChecked()) {
                        // In internet mode the request is queued only when getConnectionState is not 1;
                        // otherwise a toast is the only effect. Callback mode is 0 here and 1 for
                        // a typed range.
                        if (MainActivity.isInternetCommunicationEnabled()) {
                            if (NetworkHelper.getConnectionState(act.getApplicationContext()) != 1) {
                                NetworkHelper.getScheduler().execute(new TaskWrapper(new TemperatureSettingsCallback(act, urlBuilder, 0)));
                            } else {
                                Toast.makeText(act.getApplicationContext(), "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0634\u0628\u06a9\u0647!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Vibration uses VibrationPattern's effect on API 26 and up, and a
                            // plain 100 pulse below that. Any exception, such as a missing
                            // vibrator service, is swallowed so that the send still happens.
                            Context context = act.getApplicationContext();
                            try {
                                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                if (Build.VERSION.SDK_INT >= 26)
                                    vibrator.vibrate(VibrationPattern.createEffect());
                                else
                                    vibrator.vibrate(100);
                            } catch (Exception ignore) {
                            }
                            eventQueue.getClass();
                            smsBuilder.getClass();
                            // NO_WRAP keeps the encoded body free of line breaks.
                            MessageFactory.sendSms(MainActivity.connectedDeviceNumber, Base64.encodeToString(MessageFactory.encodeTemperatureRange(zero, zero), Base64.NO_WRAP));
                            Toast.makeText(act.getApplicationContext(), "\u062f\u0633\u062a\u0648\u0631 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f!", Toast.LENGTH_LONG).show();
                            // The flag is set only after the SMS and toast, and only on the SMS
                            // route; the network route leaves it alone.
                            act.showWaitDialog(10000);
                            TemperatureSettingsActivity.awaitingResponse = true;
                        }
                    } else if (!TemperatureSettingsActivity.maxTempInput.getText().toString().isEmpty() &
                            !TemperatureSettingsActivity.minTempInput.getText().toString().isEmpty()) {
                        // String.valueOf turns the Editable into its text; both inputs were
                        // checked as non-empty just before.
                        String minTemp = String.valueOf(TemperatureSettingsActivity.minTempInput.getText());
                        String maxTemp = String.valueOf(TemperatureSettingsActivity.maxTempInput.getText());
                        String pat = act.numberPattern;
                        // Both strings must match act.numberPattern before any parseFloat runs; &
                        // evaluates both matches.
                        if (minTemp.matches(pat) & maxTemp.matches(pat)) {
                            // The checks run in this order: min below max, min above 100, then max
                            // below -20. Any of them shows its own error toast. For example, min 5
                            // and max 5 passes all three and is sent.
                            if (Float.parseFloat(minTemp) < Float.parseFloat(maxTemp)) {
                                Toast.makeText(act.getApplicationContext(), "\u062e\u0637\u0627! \u062f\u0645\u0627\u06cc \u062d\u062f\u0627\u0642\u0644 \u0646\u0645\u06cc\u062a\u0648\u0627\u0646\u062f \u0627\u0632 \u062d\u062f\u0627\u06a9\u062b\u0631 \u0628\u0632\u0631\u06af\u062a\u0631 \u0628\u0627\u0634\u062f!", Toast.LENGTH_LONG).show();
                            } else if (Float.parseFloat(minTemp) > 100.0f) {
                                Toast.makeText(act.getApplicationContext(), "\u062e\u0637\u0627! \u062d\u062f\u0627\u06a9\u062b\u0631 \u062f\u0645\u0627 \u0646\u0645\u06cc\u062a\u0648\u0627\u0646\u062f \u0627\u0632 100 \u062f\u0631\u062c\u0647 \u0628\u06cc\u0634\u062a\u0631 \u0628\u0627\u0634\u062f!", Toast.LENGTH_LONG).show();
                            } else if (!(Float.parseFloat(maxTemp) < -20.0f)) {
                                if (MainActivity.isInternetCommunicationEnabled()) {
                                    if (NetworkHelper.getConnectionState(act.getApplicationContext()) != 1) {
                                        // Returning here skips the trailing toast below.
                                        NetworkHelper.getScheduler().execute(new TaskWrapper(new TemperatureSettingsCallback(act, urlBuilder, 1)));
                                        return;
                                    }
                                    Toast.makeText(act.getApplicationContext(), "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0634\u0628\u06a9\u0647!", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                Context context = act.getApplicationContext();
                                try {
                                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                    if (Build.VERSION.SDK_INT >= 26)
                                        vibrator.vibrate(VibrationPattern.createEffect());
                                    else
                                        vibrator.vibrate(100);
                                } catch (Exception ignore) {
                                }
                                eventQueue.getClass();
                                smsBuilder.getClass();
                                // The value from maxTempInput is passed first and the value from
                                // minTempInput second. Both are parsed again from the inputs.
                                MessageFactory.sendSms(MainActivity.connectedDeviceNumber, Base64.encodeToString(MessageFactory.encodeTemperatureRange(
                                        Float.valueOf(TemperatureSettingsActivity.maxTempInput.getText().toString()),
                                        Float.valueOf(TemperatureSettingsActivity.minTempInput.getText().toString())), Base64.NO_WRAP));
                                Toast.makeText(act.getApplicationContext(), "\u062f\u0633\u062a\u0648\u0631 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f!", Toast.LENGTH_LONG).show();
                                act.showWaitDialog(10000);
                                TemperatureSettingsActivity.awaitingResponse = true;
                                // Returning here skips the trailing toast below.
                                return;
                            } else {
                                Toast.makeText(act.getApplicationContext(), "\u062e\u0637\u0627! \u062d\u062f\u0627\u0642\u0644 \u062f\u0645\u0627 \u0646\u0645\u06cc\u062a\u0648\u0627\u0646\u062f \u0627\u0632 \u0645\u0646\u0641\u06cc 20 \u06a9\u0645\u062a\u0631 \u0628\u0627\u0634\u06cc\u062f!", Toast.LENGTH_LONG).show();
                            }
                        }
                        // Reached when either value fails numberPattern, and also after each
                        // range-error toast above, since those branches do not return.
                        Toast.makeText(act.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0645\u0642\u0627\u062f\u06cc\u0631 \u0631\u0627 \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_LONG).show();
                    } else {
                        // Shown when either input is empty.
                        Toast.makeText(act.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0645\u0642\u0627\u062f\u06cc\u0631 \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        }
    }

}
