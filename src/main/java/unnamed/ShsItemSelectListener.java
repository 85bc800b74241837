/*
 * Reacts to spinner choices in the output dialogs by restyling the chosen view and, for mode
 * spinners, by showing or hiding rows held statically by OutputsSettingActivity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;

/**
 * Spinners of the output dialogs. Kinds 0 (SMS dialog) and 2 (internet dialog) are the input
 * spinner, 1 and 3 the mode spinner. Every kind shows the chosen item in the app font; the mode
 * spinner also shows the controls the chosen mode uses: the delay row for Off-delay (2) and the
 * weekly timer (3), the three schedule cards for the weekly timer only.
 */
public final class ShsItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final OutputsSettingActivity activity;
    public final int kind;

    public ShsItemSelectListener(OutputsSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The instanceof test also skips a null view, so a selection with no row view only updates
        // visibility.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(MainActivity.appTypeface);
        }
        if (kind == 1 || kind == 3) {
            // Positions 2 and above show the delay row; for example position 1 hides it, and
            // position 3 shows it together with the cards.
            OutputsSettingActivity.delayRow.setVisibility(position >= 2 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < 3; i++) {
                // Cards that are not yet set are skipped rather than dereferenced.
                if (OutputsSettingActivity.cardViews[i] != null) {
                    OutputsSettingActivity.cardViews[i].setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (kind == 1 || kind == 3) {
            // Only the delay row is hidden here; the cards keep their last visibility.
            OutputsSettingActivity.delayRow.setVisibility(View.GONE);
        }
    }
}
