/*
 * Edits the lock screen's pin string in place and redraws through refreshUi after each change;
 * LockActivity.submitPin starts the actual check. A success from the fingerprint prompt sets
 * LockPrefs.unlocked and closes the screen.
 */
package unnamed;

import ir.evdadex.smarthomecontrol.LockActivity;

/**
 * Receives the PIN pad's keys (digits, backspace, fingerprint key) and the fingerprint prompt's
 * result for the lock screen. LockSettingsPinListener handles the same keys for the lock
 * settings screen.
 */
public class PinPadListener {
    public static final int MAX_DIGITS = 6;
    public final LockActivity activity;

    public PinPadListener(LockActivity activity) {
        this.activity = activity;
    }

    /** Appends a digit; the sixth digit submits at once (four and five wait for the confirm key). */
    public void onDigit(char digit) {
        LockActivity a = activity;
        // Input is ignored while a check is running, during a lockout, or once six digits are
        // held, so a submitted PIN cannot grow any longer.
        if (a.verifying || a.lockoutMillis > 0 || a.pin.length() >= MAX_DIGITS) {
            return;
        }
        a.pin = a.pin + digit;
        a.refreshUi();
        if (a.pin.length() == MAX_DIGITS) {
            a.submitPin();
        }
    }

    public void onBackspace() {
        LockActivity a = activity;
        // Backspace still works during a lockout but not while a check is running. An empty pin is
        // left as it is.
        if (a.verifying || a.pin.isEmpty()) {
            return;
        }
        a.pin = a.pin.substring(0, a.pin.length() - 1);
        a.refreshUi();
    }

    public void onFingerprint() {
        activity.showLoginDialog();
    }

    /** The fingerprint was accepted: the app is unlocked for this process. */
    public void onAuthenticationSucceeded() {
        LockPrefs.unlocked = true;
        activity.finish();
    }

    /**
     * The prompt ended without a match. Cancelling it (codes 5 and 10) leaves the PIN pad as it
     * is; any other error is shown in the status line.
     */
    public void onAuthenticationError(int code, CharSequence message) {
        if (code == 5 || code == 10 || message == null || message.length() == 0) {
            return;
        }
        activity.statusText.setText(message);
    }
}
