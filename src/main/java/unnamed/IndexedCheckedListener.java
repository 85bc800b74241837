/*
 * Enables the main screen's firmware update button only while the box is checked, and dims it to
 * half opacity otherwise.
 */
package unnamed;

import android.widget.CompoundButton;

import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Kind 15: the firmware dialog's "I have read the notes" box enables its update button.
 */
public final class IndexedCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public IndexedCheckedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The button is a static field that may be null, in which case the change is dropped.
        if (MainActivity.firmwareUpdateButton != null) {
            MainActivity.firmwareUpdateButton.setEnabled(checked);
            MainActivity.firmwareUpdateButton.setAlpha(checked ? 1.0f : 0.5f);
        }
    }
}
