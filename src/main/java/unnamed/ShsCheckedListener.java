/*
 * Shows or hides the schedule controls of one slot when its switch flips. It writes to row arrays
 * held statically by OutputsSettingActivity and to the hint array the dialog passes in. Slot must
 * lie within all four arrays, or the listener throws on the first change.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import ir.evdadex.smarthomecontrol.OutputsSettingActivity;

/**
 * Switch of one weekly schedule slot in the output dialogs (kind 0 the SMS dialog, 1 the internet
 * dialog): on shows the slot's time and day rows and hides its hint, off hides them again.
 */
public final class ShsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final OutputsSettingActivity activity;
    public final int slot;
    public final TextView[] hints;
    public final int kind;

    public ShsCheckedListener(OutputsSettingActivity activity, int slot, TextView[] hints, int kind) {
        this.activity = activity;
        this.slot = slot;
        this.hints = hints;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            OutputsSettingActivity.scheduleRows[slot].setVisibility(View.VISIBLE);
            OutputsSettingActivity.timeRows[slot].setVisibility(View.VISIBLE);
            OutputsSettingActivity.separators[slot].setVisibility(View.VISIBLE);
            hints[slot].setVisibility(View.GONE);
        } else {
            // Off hides the schedule and separator rows as INVISIBLE, which keeps their space, but
            // removes the time row with GONE.
            OutputsSettingActivity.scheduleRows[slot].setVisibility(View.INVISIBLE);
            OutputsSettingActivity.timeRows[slot].setVisibility(View.GONE);
            OutputsSettingActivity.separators[slot].setVisibility(View.INVISIBLE);
            hints[slot].setVisibility(View.VISIBLE);
        }
    }
}
