/*
 * Turns a room card button click into an RF device command sent through MainActivity.sendCommand.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Button (0-5) of room card room (0-7): presses that button of RF device room + 1.
 */
public final class RoomButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int room;
    public final byte button;
    public final int kind;

    public RoomButtonListener(MainActivity activity, int room, byte button, int kind) {
        this.activity = activity;
        this.room = room;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Both indexes become 1-based: room 2 with button 0 sends device 3, button 1. Because
        // button is a byte, button + 1 is an int.
        activity.sendCommand(MessageFactory.buildRfDeviceCommand(room + 1, button + 1));
    }
}
