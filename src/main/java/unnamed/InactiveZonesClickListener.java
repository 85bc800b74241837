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

import ir.evdadex.smarthomecontrol.InactiveZonesActivity;
import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * One listener class serves several buttons. Action 0 goes back, 1 asks for fresh values, and any
 * other value sends the inactive-zone mask.
 */
public final class InactiveZonesClickListener implements View.OnClickListener {
    public final int action;
    public final InactiveZonesActivity activity;

    public InactiveZonesClickListener(InactiveZonesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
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
                activity.refreshView.startAnimation(startAnimation);
                Toast.makeText(activity.getApplicationContext(), "درخواست بروزرسانی مقادیر!\n" +
                        "لطفا منتظر بمانید...", Toast.LENGTH_LONG).show();
                MessageSender sender = activity.sender;
                String destination = MainActivity.destination;
                // getClass() throws if sender is null, even though send itself is static.
                sender.getClass();
                MessageSender.send(destination, "ZDIS-REP");
                return;
            default:
                break;
        }
        InactiveZonesActivity activity = this.activity;
        // Nothing is sent while the validator rejects the input.
        if (activity.validator.isValid()) {
            // A set bit marks an unchecked (inactive) zone.
            long mask = !InactiveZonesActivity.bit0Check.isChecked() ? 1L : 0;
            if (!InactiveZonesActivity.bit1Check.isChecked()) {
                mask |= 2;
            }
            if (!InactiveZonesActivity.bit2Check.isChecked()) {
                mask |= 4L;
            }
            if (!InactiveZonesActivity.bit3Check.isChecked()) {
                mask |= 8L;
            }
            if (!InactiveZonesActivity.bit4Check.isChecked()) {
                mask |= 16L;
            }
            if (!InactiveZonesActivity.bit5Check.isChecked()) {
                mask |= 32L;
            }
            // Zone boxes 0..23 map to bits 8..31, so bits 6 and 7 are never set. For example, an
            // unchecked zone 0 sets 0x100.
            for (int i = 0; i < 24; i++) {
                if (!InactiveZonesActivity.zoneChecks[i].isChecked()) {
                    mask |= 1L << (i + 8);
                }
            }
            if (!InactiveZonesActivity.bit32Check.isChecked()) {
                // Bit 32 only fits in a long. An int shift by 32 would wrap back to bit 0.
                mask |= 0x100000000L;
            }

            ByteCodec codec = new ByteCodec(14);
            boolean onlineMode = MainActivity.isOnlineMode();
            if (onlineMode) {
                // Any connection state other than 1 sends through the executor. State 1 only shows
                // an error toast.
                if (NetworkUtils.getConnectionState(activity.getApplicationContext()) != 1) {
                    TaskExecutor executor = NetworkUtils.getExecutor();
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
                    Vibrator vibrator = (Vibrator) applicationContext.getSystemService("vibrator");
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationHelper.defaultEffect());
                    } else {
                        vibrator.vibrate(100);
                    }
                } catch (Exception e) {
                }
                MessageSender sender = activity.sender;
                String destination = MainActivity.destination;
                // Flag 2 is Base64.NO_WRAP, which keeps the encoded mask on one line with no
                // trailing newline.
                String encoded = Base64.encodeToString(ByteCodec.longToBytes(mask), 2);
                sender.getClass();
                MessageSender.send(destination, encoded);
                // The timeout and waitingForReply are set only after sending, and only on this
                // path.
                activity.startTimeout(10000);
                InactiveZonesActivity.waitingForReply = true;
            }
        }
    }
}
