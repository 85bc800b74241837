/*
 * One checked-change listener class serves several switches on the device mode screen; the
 * switchId fixed at construction picks which flag on the activity receives the new checked state.
 * Switch 0 also shows or hides the five static section cards, so turning it off collapses every
 * section together. Any id other than 0 to 3 falls through to flag3.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import ir.evdadex.smarthomecontrol.DeviceModeConfigurationActivity;

public final class DeviceModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged; 0 to 3 each have a case, and every other value,
     * negative ones included, sets flag3.
     */
    public final int switchId;

    public final DeviceModeConfigurationActivity activity;

    public DeviceModeCheckListener(DeviceModeConfigurationActivity activity, int switchId) {
        this.switchId = switchId;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (switchId) {
            case 0:
                // The flag is stored first and the cards then follow it, so each of the five cards
                // always ends up in the same visibility as the switch.
                activity.enabledFlag = isChecked;
                if (isChecked) {
                    DeviceModeConfigurationActivity.sectionCard1.setVisibility(View.VISIBLE);
                    DeviceModeConfigurationActivity.sectionCard2.setVisibility(View.VISIBLE);
                    DeviceModeConfigurationActivity.sectionCard3.setVisibility(View.VISIBLE);
                    DeviceModeConfigurationActivity.sectionCard4.setVisibility(View.VISIBLE);
                    DeviceModeConfigurationActivity.sectionCard5.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so the hidden cards take no space and the
                    // remaining layout closes up.
                    DeviceModeConfigurationActivity.sectionCard1.setVisibility(View.GONE);
                    DeviceModeConfigurationActivity.sectionCard2.setVisibility(View.GONE);
                    DeviceModeConfigurationActivity.sectionCard3.setVisibility(View.GONE);
                    DeviceModeConfigurationActivity.sectionCard4.setVisibility(View.GONE);
                    DeviceModeConfigurationActivity.sectionCard5.setVisibility(View.GONE);
                }
                return;
            case 1:
                activity.pendingFlag = isChecked;
                return;
            case 2:
                activity.flag1 = isChecked;
                return;
            case 3:
                activity.flag2 = isChecked;
                return;
            default:
                // For example, a listener built with switchId 7 writes to flag3 here, the same as
                // one built with 4.
                activity.flag3 = isChecked;
        }
    }
}
