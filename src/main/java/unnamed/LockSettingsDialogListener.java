/*
 * Handles both buttons of the remove-lock dialog. Every press first dismisses the dialog, and only
 * kind 2 goes on to wipe the lock settings, confirm with a toast and close the settings screen.
 */
package unnamed;

import android.widget.Toast;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import ir.evdadex.smarthomecontrol.LockSettingsActivity;

/**
 * Buttons of the remove-lock dialog: kind 2 removes the PIN and fingerprint lock and closes the
 * screen, kind 3 only closes the dialog.
 */
public final class LockSettingsDialogListener implements DialogActionListener {
    public final LockSettingsActivity activity;
    public final int kind;

    public LockSettingsDialogListener(LockSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDialogAction(AlertDialogBuilder dialog) {
        // The dialog is dismissed for every kind, so kind 3 or any other value only closes it.
        dialog.dismiss();
        if (kind == 2) {
            // The lock is cleared before finish, so it is already gone when the screen closes.
            LockPrefs.clear(activity);
            Toast.makeText(activity, "قفل برنامه حذف شد.", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
