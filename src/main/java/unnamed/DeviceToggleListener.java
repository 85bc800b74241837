/*
 * Sends the command for one output when its switch or push button on the main screen is touched,
 * after first recording the touch time for that output's slot.
 */
package unnamed;

import android.view.View;
import android.widget.Switch;

import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Output slot index of the main screen: mode 1 is its switch (latching output, switched to the
 * switch's new state), mode 0 its push button (momentary output, pulsed). The touch time goes to
 * defaultTimestamps so the next status reports do not flip the switch back for 8 seconds.
 */
public final class DeviceToggleListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;
    public final int mode;

    public DeviceToggleListener(MainActivity activity, int index, int mode) {
        this.activity = activity;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The time is stored in whole seconds, not milliseconds.
        MainActivity.defaultTimestamps[index] = System.currentTimeMillis() / 1000;
        if (mode == 1) {
            boolean on = ((Switch) view).isChecked();
            // Outputs are addressed by a one-bit mask: index 0 gives 1, and index 3 gives 1 << 3 =
            // 8.
            activity.sendCommand(MessageFactory.buildFlagRequest(1 << index, on));
        } else {
            activity.sendCommand(MessageFactory.buildPulseRequest(1 << index));
        }
    }
}
