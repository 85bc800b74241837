/*
 * Routes each button of the lock settings screen, told apart by kind, to one call on the activity,
 * and the listener keeps no state of its own. Both PIN buttons end in submitPin. Kind 2 differs
 * only by setting submitted first, and that must happen before submitPin because the flag is read
 * once the check finishes.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.LockSettingsActivity;

/**
 * Buttons of the lock settings screen: 0 back, 1 confirm the typed PIN, 2 confirm the current PIN
 * and then remove the lock, 3 remove the lock (settings panel), 4 change the PIN (settings
 * panel).
 */
public final class LockSettingsClickListener implements View.OnClickListener {
    public final LockSettingsActivity activity;
    public final int kind;

    public LockSettingsClickListener(LockSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        LockSettingsActivity a = activity;
        switch (kind) {
            case 0:
                a.finish();
                break;
            case 1:
                a.submitPin();
                break;
            case 2:
                // submitted asks LockSettingsPinTask to offer removal once the PIN is verified
                a.submitted = true;
                a.submitPin();
                break;
            case 3:
                a.showRemoveLockDialog();
                break;
            // Kind 4 and any other unlisted kind land here, switching the screen to mode 3 with no
            // message.
            default:
                a.updateState(null, 3);
                break;
        }
    }
}
