/*
 * Runnable for MainActivity whose kind picks one of two delayed outcomes: an offline notice
 * guarded by the shared setup flag, or a long toast.
 */
package unnamed;

import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Kind 0 runs 10 s after the status requests: the device is reported offline unless it answered.
 * Kind 1 tells that this phone cannot use the internet.
 */
public final class DelayedAction implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DelayedAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // When isSetupComplete is already true, nothing is shown.
            if (!MainActivity.isSetupComplete) {
                activity.showOfflineToast();
            }
            return;
        }
        // Every kind other than 0 reaches this fixed long-duration toast, shown through the
        // application context.
        Toast.makeText(activity.getApplicationContext(), "\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a!", Toast.LENGTH_LONG).show();
    }
}
