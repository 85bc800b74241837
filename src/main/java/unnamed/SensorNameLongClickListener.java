/*
 * Long-press listener that opens the activity's edit dialog for one wireless sensor name,
 * prefilled with the current label text.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;

/**
 * Long press on one of the 24 RF sensor names (index 0 to 23) opens the rename dialog; its stored
 * name is slot index + 6 of the device's input names.
 */
public final class SensorNameLongClickListener implements View.OnLongClickListener {
    public final CustomSmsAlertActivity activity;
    public final int index;

    public SensorNameLongClickListener(CustomSmsAlertActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The slot is index + 6 and the title counts from 1: index 0 gives slot 6 and title number
        // 1, and index 23 gives slot 29 and number 24. Returning true consumes the long press.
        this.activity.showEditDialog((byte) (this.index + 6), "تغییر نام سنسور بیسیم " + (this.index + 1),
                CustomSmsAlertActivity.allsh[this.index].getText().toString());
        return true;
    }
}
