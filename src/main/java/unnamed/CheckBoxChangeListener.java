/*
 * Dims or restores a user row's number image as that row's admin box changes.
 */
package unnamed;

import android.widget.CompoundButton;

import ir.evdadex.smarthomecontrol.UsersSettingsActivity;

/**
 * Admin box of user row index (kind 2, the users screen): the row's number image is shown in full
 * for an admin and dimmed otherwise.
 */
public final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final int kind;

    public CheckBoxChangeListener(int index, int kind) {
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Other kinds leave the images alone; index must lie inside
        // UsersSettingsActivity.userImages, and an alpha of 0.4 marks a non-admin.
        if (this.kind == 2) {
            UsersSettingsActivity.userImages[this.index].setAlpha(isChecked ? 1f : 0.4f);
        }
    }
}
