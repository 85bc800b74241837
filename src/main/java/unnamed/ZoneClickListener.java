/*
 * Handles clicks on two zone screens, and the constructor decides which one: exactly one of
 * activity and renameActivity is non-null. On the inactive-zones screen, the default action packs
 * seven main switches and 24 zone boxes into a 33-bit mask. It sends the mask either through the
 * network executor (internet mode) or as a Base64 SMS to the connected device, then shows a wait
 * dialog. Rename clicks read the current names from RenameZonesActivity's static text views.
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
import android.widget.TextView;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.InactiveZonesActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RenameZonesActivity;

/**
 * One listener class serves several buttons. On the inactive zones screen action 0 goes back, 1
 * asks for fresh values, and any other value sends the inactive-zone mask. On the rename screen
 * action 0 goes back and 1 to 6 rename wired input 1 to 6.
 */
public final class ZoneClickListener implements View.OnClickListener {
    /**
     * Button id set by the caller. Its meaning depends on the screen, as onClick and onRenameClick
     * show.
     */
    public final int action;
    public final InactiveZonesActivity activity;
    /**
     * Null when built for the inactive-zones screen. onClick tests this field to pick the screen.
     */
    public final RenameZonesActivity renameActivity;

    public ZoneClickListener(InactiveZonesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
        this.renameActivity = null;
    }

    public ZoneClickListener(RenameZonesActivity activity, int action) {
        this.action = action;
        this.activity = null;
        this.renameActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (renameActivity != null) {
            onRenameClick();
            return;
        }
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // Type 1 with 0.5f pivots at the view's own centre. At 700 ms per turn, 8 repeats
                // give 9 turns, about 6.3 s.
                Animation startAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                startAnimation.setDuration(700);
                startAnimation.setInterpolator(new LinearInterpolator());
                startAnimation.setRepeatCount(8);
                activity.backButton.startAnimation(startAnimation);
                Toast.makeText(activity.getApplicationContext(), "درخواست بروزرسانی مقادیر!\n" +
                        "لطفا منتظر بمانید...", Toast.LENGTH_LONG).show();
                // The refresh request always goes out by SMS, even in internet mode.
                MessageFactory sender = activity.messageFactory;
                String destination = MainActivity.connectedDeviceNumber;
                // getClass() throws if sender is null, even though send itself is static.
                sender.getClass();
                MessageFactory.sendSms(destination, "ZDIS-REP");
                return;
            default:
                break;
        }
        InactiveZonesActivity activity = this.activity;
        // Nothing is sent while the validator rejects the input.
        if (activity.timerStore.isReady()) {
            // A set bit marks an unchecked (inactive) zone.
            long mask = !InactiveZonesActivity.mainSwitch1.isChecked() ? 1L : 0;
            if (!InactiveZonesActivity.mainSwitch2.isChecked()) {
                mask |= 2;
            }
            if (!InactiveZonesActivity.mainSwitch3.isChecked()) {
                mask |= 4L;
            }
            if (!InactiveZonesActivity.mainSwitch4.isChecked()) {
                mask |= 8L;
            }
            if (!InactiveZonesActivity.mainSwitch5.isChecked()) {
                mask |= 16L;
            }
            if (!InactiveZonesActivity.mainSwitch6.isChecked()) {
                mask |= 32L;
            }
            // Zone boxes 0..23 map to bits 8..31, so bits 6 and 7 are never set. For example, an
            // unchecked zone 0 sets 0x100.
            for (int i = 0; i < 24; i++) {
                if (!InactiveZonesActivity.zoneSwitches[i].isChecked()) {
                    mask |= 1L << (i + 8);
                }
            }
            if (!InactiveZonesActivity.mainSwitch7.isChecked()) {
                // Bit 32 only fits in a long. An int shift by 32 would wrap back to bit 0.
                mask |= 0x100000000L;
            }

            // Worked example: with only mainSwitch3 and zone box 0 unchecked, the mask is 4 |
            // 0x100 = 0x104. With everything unchecked it is 0x1FFFFFF3F. The codec goes only to
            // the network task; the SMS path uses the static buildInactiveZonesRequest.
            MessageFactory codec = new MessageFactory(14);
            // The mode is read at click time, so changing it in settings affects the next press.
            boolean onlineMode = MainActivity.isInternetCommunicationEnabled();
            if (onlineMode) {
                // Any connection state other than 1 sends through the executor. State 1 only shows
                // an error toast.
                if (NetworkHelper.getConnectionState(activity.getApplicationContext()) != 1) {
                    TaskExecutor executor = NetworkHelper.getScheduler();
                    InactiveZonesTask task = new InactiveZonesTask(activity, codec, mask, 0);
                    TaskWrapper wrapper = new TaskWrapper(task);
                    executor.execute(wrapper);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
                }
            } else {
                Context applicationContext = activity.getApplicationContext();
                try {
                    // Vibration failures are swallowed so the message is still sent.
                    Vibrator vibrator = (Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationPattern.createEffect());
                    } else {
                        vibrator.vibrate(100);
                    }
                } catch (Exception e) {
                }
                MessageFactory sender = activity.messageFactory;
                String destination = MainActivity.connectedDeviceNumber;
                // NO_WRAP keeps the encoded mask on one line with no
                // trailing newline.
                String encoded = Base64.encodeToString(MessageFactory.buildInactiveZonesRequest(mask), Base64.NO_WRAP);
                sender.getClass();
                MessageFactory.sendSms(destination, encoded);
                // The timeout and dialogShown are set only after sending, and only on this
                // path.
                activity.showWaitDialog(10000);
                InactiveZonesActivity.dialogShown = true;
            }
        }
    }

    /**
     * Rename screen: action 0 goes back; 1 to 6 open the rename dialog of wired input 1 to 6 with
     * its current name.
     */
    private void onRenameClick() {
        if (action == 0) {
            renameActivity.onBackPressed();
            return;
        }
        // Array order is action minus one, so action 3 edits zoneName3.
        TextView[] names = {RenameZonesActivity.zoneName1, RenameZonesActivity.zoneName2, RenameZonesActivity.zoneName3,
                RenameZonesActivity.zoneName4, RenameZonesActivity.zoneName5, RenameZonesActivity.zoneName6};
        // The clamp keeps other actions inside the array: 9 maps to index 5 (input 6), and a
        // negative action maps to index 0. Action 0 never reaches here.
        int index = Math.min(Math.max(action, 1), 6) - 1;
        // The byte index, a title built from index + 1 and the current name as starting text go to
        // the dialog together.
        renameActivity.showRenameDialog((byte) index, "تغییر نام ورودی " + (index + 1),
                names[index].getText().toString());
    }
}
