/*
 * Runs the PIN save or PIN check on a worker thread and hands the outcome back with runOnUiThread,
 * because only the UI thread may touch the screen. busy is cleared inside that posted block, so
 * the pad stays blocked until the result is shown. Any kind other than 1 is treated as a check.
 */
package unnamed;

import android.widget.Toast;

import ir.evdadex.smarthomecontrol.LockSettingsActivity;

/**
 * Off the UI thread: kind 0 checks the current PIN (wrong ones count towards the lockout), kind 1
 * stores a new PIN. Then, on the UI thread, the screen moves on: to the settings panel (mode 2)
 * after a right or a newly saved PIN, back to mode 1 with the error after a wrong one.
 */
public final class LockSettingsPinTask implements Runnable {
    public final LockSettingsActivity activity;
    public final String pin;
    public final int kind;

    public LockSettingsPinTask(LockSettingsActivity activity, String pin, int kind) {
        this.activity = activity;
        this.pin = pin;
        this.kind = kind;
    }

    @Override
    public void run() {
        final LockSettingsActivity a = activity;
        if (kind == 1) {
            LockPrefs.savePin(a, pin);
            a.runOnUiThread(() -> {
                a.busy = false;
                a.firstPin = null;
                // The one who just set the PIN is not asked for it again in this session.
                LockPrefs.unlocked = true;
                Toast.makeText(a, "رمز ذخیره شد.", Toast.LENGTH_SHORT).show();
                a.updateState(null, 2);
            });
            return;
        }
        final boolean ok = LockPrefs.checkPin(a, pin);
        // Read after checkPin, so a lockout caused by this very attempt is already counted.
        final long lockout = LockPrefs.getLockoutRemaining(a);
        a.runOnUiThread(() -> {
            a.busy = false;
            if (ok) {
                // Captured before updateState runs, so the removal decision uses the value set
                // when the PIN was submitted.
                boolean remove = a.submitted;
                a.updateState(null, 2);
                if (remove) {
                    a.showRemoveLockDialog();
                }
            } else if (lockout > 0) {
                // When time is left on a lockout, this message with the wait from formatDuration
                // replaces the plain wrong-PIN message.
                a.updateState("تلاش\u200cهای ناموفق زیاد بوده. " + LockPrefs.formatDuration(lockout) + " دیگر دوباره تلاش کنید.", 1);
            } else {
                a.updateState("رمز اشتباه است.", 1);
            }
        });
    }
}
