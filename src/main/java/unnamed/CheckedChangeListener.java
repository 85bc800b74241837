/*
 * One listener class serves several checkboxes, and the kind given at construction picks the
 * branch. Each branch writes only to static views held by the two settings activities, so its
 * effect depends on which of those views are bound when the change fires.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import ir.evdadex.smarthomecontrol.TemperatureSettingsActivity;
import ir.evdadex.smarthomecontrol.Zones24hSettingActivity;

/**
 * Check listener of the settings screens, told apart by kind. Kind 0: the temperature alarm
 * switch shows the two limit cards and unlocks their fields while on, as a device reply does.
 * Kinds 6 and 1 to 5: the 24-hour zones screen's boxes of inputs 1 to 6; the input's label is
 * dimmed while its box is clear (not a 24-hour zone).
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public CheckedChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kinds outside 0 to 6 match no case, and the change is ignored.
        switch (kind) {
            case 0:
                // Kind 0 needs all four static views of TemperatureSettingsActivity bound before
                // the switch changes.
                TemperatureSettingsActivity.maxCard.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                TemperatureSettingsActivity.minCard.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                TemperatureSettingsActivity.minTempInput.setEnabled(isChecked);
                TemperatureSettingsActivity.maxTempInput.setEnabled(isChecked);
                break;
            case 1: case 2: case 3: case 4: case 5: case 6: {
                // The array is rebuilt on every change, so it always holds the labels' current
                // static values, including any that are still null.
                TextView[] labels = {Zones24hSettingActivity.labelZone0, Zones24hSettingActivity.labelZone1,
                        Zones24hSettingActivity.labelZone2, Zones24hSettingActivity.labelZone3, Zones24hSettingActivity.labelZone4,
                        Zones24hSettingActivity.labelZone5};
                // kind % 6 maps kind 6 to index 0 and leaves kinds 1 to 5 as they are. For
                // example, kind 6 picks labelZone0 and kind 3 picks labelZone3.
                TextView label = labels[kind % 6];
                if (label != null) {
                    label.setAlpha(isChecked ? 1f : 0.5f);
                }
                break;
            }
        }
    }
}
