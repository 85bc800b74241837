/*
 * Keeps one RF channel's siren time input editable exactly while either of its two siren boxes is
 * checked.
 */
package unnamed;

import android.widget.CompoundButton;

import ir.evdadex.smarthomecontrol.SirenSettingsActivity;

/**
 * Siren boxes of RF zone channel (0..23); box 0 is the first siren, 1 the second. The channel's
 * siren time can be edited while one of its two boxes is checked.
 */
public final class SirenChannelListener implements CompoundButton.OnCheckedChangeListener {
    public final int channel;
    public final int box;

    public SirenChannelListener(int channel, int box) {
        this.channel = channel;
        this.box = box;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both boxes are read afresh instead of using isChecked, so unchecking one box keeps the
        // input enabled while the other stays checked.
        SirenSettingsActivity.channelTimeInputs[channel].setEnabled(
                SirenSettingsActivity.channelFirstChecks[channel].isChecked() | SirenSettingsActivity.channelSecondChecks[channel].isChecked());
    }
}
