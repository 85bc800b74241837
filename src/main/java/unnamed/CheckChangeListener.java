/*
 * One listener type serves switches on two screens: the kind chosen at construction picks which
 * static view of which screen a change updates, and unknown kinds do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import ir.evdadex.smarthomecontrol.DeviceModeConfigurationActivity;
import ir.evdadex.smarthomecontrol.InactiveZonesActivity;

/**
 * Check listener of the settings switches, told apart by kind. Kinds 6 and 7 are the device mode
 * screen's entry-delay and auto-report switches: on shows the delay field or the report time row,
 * off hides it as a device reply with no delay or no report does. Kinds 8 to 14 are the inactive
 * zones screen's switches of inputs 1 to 7: the input's label is dimmed while its switch is off
 * (zone inactive).
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public CheckChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 6:
                // INVISIBLE rather than GONE keeps the field's space, so the rows below do not
                // move when the switch is toggled.
                DeviceModeConfigurationActivity.portInput.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case 7:
                DeviceModeConfigurationActivity.settingsRow.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case 8: case 9: case 10: case 11: case 12: case 13: case 14: {
                TextView[] labels = {InactiveZonesActivity.zoneLabel1, InactiveZonesActivity.zoneLabel2,
                        InactiveZonesActivity.zoneLabel3, InactiveZonesActivity.zoneLabel4, InactiveZonesActivity.zoneLabel5,
                        InactiveZonesActivity.zoneLabel6, InactiveZonesActivity.zoneLabel7};
                // kind - 8 maps kind 8 to label 1 and kind 14 to label 7; the array is rebuilt on
                // every call, so it always reads the current static labels.
                TextView label = labels[kind - 8];
                // A label not yet set by the screen is skipped.
                if (label != null) {
                    label.setAlpha(isChecked ? 1f : 0.5f);
                }
                break;
            }
        }
    }
}
