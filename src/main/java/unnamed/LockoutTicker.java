/*
 * Re-reads the remaining lockout from LockPrefs into the activity, redraws, and reposts itself on
 * the activity's handler after 1000 ms for as long as time is left.
 */
package unnamed;

import ir.evdadex.smarthomecontrol.LockActivity;

/**
 * Counts a lockout down on the lock screen once a second until it is over.
 */
public final class LockoutTicker implements Runnable {
    public final int kind;
    public final LockActivity activity;

    public LockoutTicker(int kind, LockActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        LockActivity a = activity;
        a.lockoutMillis = LockPrefs.getLockoutRemaining(a);
        a.refreshUi();
        // A run that reads 0 still refreshes the screen but posts nothing more, which ends the
        // countdown.
        if (a.lockoutMillis > 0) {
            a.handler.postDelayed(this, 1000);
        }
    }
}
