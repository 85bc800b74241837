/*
 * Counts down once for the given milliseconds and then dismisses the main activity's dialog if it
 * is still showing.
 */
package unnamed;

import android.os.CountDownTimer;

import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Closes the main screen's loading dialog after the given time unless a reply closed it first.
 */
public final class LoadingTimer extends CountDownTimer {
    public final MainActivity activity;

    public LoadingTimer(MainActivity activity, int durationMs) {
        // The timer ticks every 1000 ms, but onTick does nothing, so only onFinish has an effect.
        super(durationMs, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long remainingMs) {
        // The dialog shows no countdown.
    }

    @Override
    public void onFinish() {
        // Any exception from dismissing is swallowed, for example one raised after the activity's
        // window is gone.
        try {
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
