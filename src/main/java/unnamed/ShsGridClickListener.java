/*
 * Flips one day of one schedule slot on each click, using row and column as indexes into the
 * static dayStates and dayButtons grids of OutputsSettingActivity.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.OutputsSettingActivity;
import ir.evdadex.smarthomecontrol.R;

/**
 * Day button of a weekly schedule slot in the output dialogs (kind 0 SMS dialog, 1 internet
 * dialog): toggles the day in OutputsSettingActivity.dayStates and shows it selected
 * (layout_background_style_2) or not (layout_background_style_3).
 */
public final class ShsGridClickListener implements View.OnClickListener {
    public final int row;
    public final int column;
    public final int kind;

    public ShsGridClickListener(int row, int column, int kind) {
        this.row = row;
        this.column = column;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The stored state and the background both come from the same flipped value, so they stay
        // in step; for example a false day becomes true and gets style_2.
        boolean selected = !OutputsSettingActivity.dayStates[row][column];
        OutputsSettingActivity.dayStates[row][column] = selected;
        OutputsSettingActivity.dayButtons[row][column].setBackgroundResource(
                selected ? R.drawable.layout_background_style_2 : R.drawable.layout_background_style_3);
    }
}
