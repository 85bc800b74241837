/*
 * Writes the switch's new checked state straight to LockPrefs on every toggle, so the stored
 * setting always follows the switch with no separate save step.
 */
package unnamed;

import android.widget.CompoundButton;

import ir.evdadex.smarthomecontrol.LockSettingsActivity;

/**
 * The fingerprint switch of the lock settings screen: stores whether the lock screen offers the
 * fingerprint.
 */
public final class LockSettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LockSettingsActivity activity;
    public final int kind;

    public LockSettingsCheckedListener(LockSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The activity serves as the context, and checked is the switch's state after the change.
        LockPrefs.setFingerprintEnabled(activity, checked);
    }
}
