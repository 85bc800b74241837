/*
 * Runnable that, when run, opens the lock screen's login dialog.
 */
package unnamed;

import ir.evdadex.smarthomecontrol.LockActivity;

/**
 * Opens the fingerprint prompt once the lock screen is up.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final LockActivity activity;

    public DelayedRunnable(int kind, LockActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity may already be closing by the time this runs, and in that case the dialog
        // is skipped.
        if (!activity.isFinishing()) {
            activity.showLoginDialog();
        }
    }
}
