/*
 * Feeds PIN pad presses into the settings screen's shared input string and redraws after each
 * change, and the sixth digit submits on its own. While the activity's busy flag is set, presses
 * are ignored, so the input cannot change under a running check.
 */
package unnamed;

import ir.evdadex.smarthomecontrol.LockSettingsActivity;

/**
 * PIN pad keys of the lock settings screen: digits go into the screen's input, the sixth digit
 * submits it.
 */
public final class LockSettingsPinListener extends PinPadListener {
    public final LockSettingsActivity settings;

    public LockSettingsPinListener(LockSettingsActivity settings) {
        super(null);
        this.settings = settings;
    }

    @Override
    public void onDigit(char digit) {
        LockSettingsActivity a = settings;
        // A full input rejects further digits, so input never grows past MAX_DIGITS.
        if (a.busy || a.input.length() >= MAX_DIGITS) {
            return;
        }
        a.input = a.input + digit;
        a.refreshUi();
        // For example, input "12345" plus '6' reaches six digits and submits with no confirm
        // press.
        if (a.input.length() == MAX_DIGITS) {
            a.submitPin();
        }
    }

    @Override
    public void onBackspace() {
        LockSettingsActivity a = settings;
        if (a.busy || a.input.isEmpty()) {
            return;
        }
        // Drops the last digit; on an empty input the guard above makes this a no-op.
        a.input = a.input.substring(0, a.input.length() - 1);
        a.refreshUi();
    }

    @Override
    public void onFingerprint() {
        // the settings pad never shows the fingerprint key
    }

    @Override
    public void onAuthenticationSucceeded() {
    }

    @Override
    public void onAuthenticationError(int code, CharSequence message) {
    }
}
