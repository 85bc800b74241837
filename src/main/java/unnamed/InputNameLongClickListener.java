/*
 * Opens the activity's rename dialog for one input when its name is long-pressed, prefilled with
 * the current name.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;

/**
 * Long press on one of the six input names (index 0 to 5) opens the rename dialog for it.
 */
public final class InputNameLongClickListener implements View.OnLongClickListener {
    public final CustomSmsAlertActivity activity;
    public final int index;

    public InputNameLongClickListener(CustomSmsAlertActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The index becomes the dialog's byte id, while the title counts from 1, so index 0 is
        // input 1.
        this.activity.showEditDialog((byte) this.index, "تغییر نام ورودی " + (this.index + 1),
                ((android.widget.TextView) v).getText().toString());
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
