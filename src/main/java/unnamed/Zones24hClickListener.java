/*
 * Handles clicks on the 24-hour zone settings screen, with actionId choosing the action: going
 * back, sending the zone bit mask, requesting a refresh, or showing a hint. The send action packs
 * checkbox states into one long. It delivers that value either through a network task or as a
 * Base64 SMS to the connected device number, and opens a loading dialog on the SMS path. All
 * checkbox state is read from static fields of the activity.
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
import ir.evdadex.smarthomecontrol.Zones24hSettingActivity;

public final class Zones24hClickListener implements View.OnClickListener {
    public final Zones24hSettingActivity activity;
    public final int actionId;

    public Zones24hClickListener(Zones24hSettingActivity zones24hSettingActivity, int actionId) {
        this.actionId = actionId;
        this.activity = zones24hSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Zones24hSettingActivity zones24hSettingActivity = this.activity;
        switch (this.actionId) {
            case 0:
                Dialog dialog = Zones24hSettingActivity.loadingDialog;
                zones24hSettingActivity.onBackPressed();
                return;
            case 1:
                // While timerStore is not ready, nothing is sent and no message is shown.
                if (zones24hSettingActivity.timerStore.isReady()) {
                    // Bits 0 to 5 carry the six enable checkboxes, and bits 6 and 7 stay clear.
                    long j = 0;
                    if (Zones24hSettingActivity.enableCheck1.isChecked()) {
                        j = 0 | 1;
                    }
                    if (Zones24hSettingActivity.enableCheck2.isChecked()) {
                        j |= 2;
                    }
                    if (Zones24hSettingActivity.enableCheck3.isChecked()) {
                        j |= 4;
                    }
                    if (Zones24hSettingActivity.enableCheck4.isChecked()) {
                        j |= 8;
                    }
                    if (Zones24hSettingActivity.enableCheck5.isChecked()) {
                        j |= 16;
                    }
                    if (Zones24hSettingActivity.enableCheck6.isChecked()) {
                        j |= 32;
                    }
                    for (int i = 0; i < 24; i++) {
                        if (Zones24hSettingActivity.zoneCheckBoxes[i].isChecked()) {
                            // The 24 zone boxes fill bits 8 to 31. The 1L keeps bit 31 positive,
                            // where an int shift would go negative and sign-extend across the high
                            // word. Example: enables 1 and 3 plus zones 0 and 23 give 5 + 256 +
                            // 2147483648 = 2147483909.
                            j |= 1L << (i + 8);
                        }
                    }
                    long j2 = j;
                    MessageFactory mqttFactory = new MessageFactory(12);
                    if (MainActivity.isInternetCommunicationEnabled()) {
                        // A connection state of 1 shows an error toast; any other state hands the
                        // mask to an ActionDispatcher on the shared scheduler.
                        if (NetworkHelper.getConnectionState(zones24hSettingActivity.getApplicationContext()) != 1) {
                            NetworkHelper.getScheduler().execute(new TaskWrapper(new ActionDispatcher(zones24hSettingActivity, mqttFactory, j2, 12)));
                        } else {
                            Toast.makeText(zones24hSettingActivity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Context applicationContext = zones24hSettingActivity.getApplicationContext();
                        // Any vibration failure is swallowed so the SMS still goes out; API 26 and
                        // later use VibrationPattern.createEffect, and older versions vibrate for
                        // 100 ms.
                        try {
                            Vibrator vibrator = (Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
                            if (Build.VERSION.SDK_INT >= 26) {
                                vibrator.vibrate(VibrationPattern.createEffect());
                            } else {
                                vibrator.vibrate(100L);
                            }
                        } catch (Exception e) {
                        }
                        zones24hSettingActivity.deviceStore.getClass();
                        String str = MainActivity.connectedDeviceNumber;
                        zones24hSettingActivity.zoneStore.getClass();
                        byte[] bArrBuildTimeRequest = MessageFactory.buildTimeRequest(j2);
                        zones24hSettingActivity.zoneStore.getClass();
                        // NO_WRAP keeps the encoded payload on one line
                        // with no line breaks.
                        MessageFactory.sendSms(str, Base64.encodeToString(bArrBuildTimeRequest, Base64.NO_WRAP));
                        Toast.makeText(zones24hSettingActivity.getApplicationContext(), "دستور با موفقیت ارسال شد!", Toast.LENGTH_LONG).show();
                        Zones24hSettingActivity.dialogShown = true;
                        zones24hSettingActivity.showLoadingDialog(10000);
                    }
                }
                return;
            case 2:
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the button spins about its
                // centre; with 8 repeats it runs 9 times, 6.3 seconds in all.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setDuration(700L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(8);
                zones24hSettingActivity.backButton.startAnimation(rotateAnimation);
                Toast.makeText(zones24hSettingActivity.getApplicationContext(), "درخواست بروزرسانی مقادیر!\nلطفا منتظر بمانید...", Toast.LENGTH_LONG).show();
                zones24hSettingActivity.deviceStore.getClass();
                String str2 = MainActivity.connectedDeviceNumber;
                // The refresh request is a fixed text command, sent as a plain SMS without Base64.
                MessageFactory.sendSms(str2, "Z24-REP");
                return;
            // Cases 3, 4 and default show the hint only if enableCheck1, 2 or 3 respectively is
            // checked; default also catches any actionId above 4 or below 0.
            case 3:
                if (Zones24hSettingActivity.enableCheck1.isChecked()) {
                    Zones24hSettingActivity.showHint(zones24hSettingActivity);
                }
                return;
            case 4:
                if (Zones24hSettingActivity.enableCheck2.isChecked()) {
                    Zones24hSettingActivity.showHint(zones24hSettingActivity);
                }
                return;
            default:
                if (Zones24hSettingActivity.enableCheck3.isChecked()) {
                    Zones24hSettingActivity.showHint(zones24hSettingActivity);
                }
                return;
        }
    }
}
