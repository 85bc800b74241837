/*
 * Verifies pin and reads the remaining lockout on the thread that runs this task. It then applies
 * both results to the activity's fields and views inside runOnUiThread.
 */
package unnamed;

import ir.evdadex.smarthomecontrol.LockActivity;

/**
 * Checks the typed PIN off the UI thread (hashing and the prefs write), then on the UI thread
 * either unlocks and closes the lock screen, or clears the input and shows the error or the
 * lockout countdown.
 */
public final class PinSubmitTask implements Runnable {
    public final LockActivity activity;
    public final int kind;
    public final String pin;

    public PinSubmitTask(LockActivity activity, int kind, String pin) {
        this.activity = activity;
        this.kind = kind;
        this.pin = pin;
    }

    @Override
    public void run() {
        final LockActivity a = activity;
        final boolean ok = LockPrefs.checkPin(a, pin);
        // Read after checkPin, so any lockout state that checkPin updates is included.
        final long lockout = LockPrefs.getLockoutRemaining(a);
        a.runOnUiThread(() -> {
            // Cleared first on both paths, so the pad accepts input again after a failure.
            a.verifying = false;
            if (ok) {
                LockPrefs.unlocked = true;
                a.finish();
                return;
            }
            a.pin = "";
            a.lockoutMillis = lockout;
            if (lockout > 0) {
                // Removing before posting keeps only one lockoutTicker queued, so the countdown
                // does not run twice.
                a.handler.removeCallbacks(a.lockoutTicker);
                a.handler.post(a.lockoutTicker);
            } else {
                a.statusText.setText("رمز اشتباه است. دوباره تلاش کنید.");
            }
            TextFormatter.shake(a.pinDots);
            a.refreshUi();
        });
    }
}
