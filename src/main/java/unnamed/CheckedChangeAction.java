/*
 * Handles a switch change in three steps: the new state is written to Paper storage, copied into
 * the static MainActivity.tempFlag, and then used to toggle reconnectButton on the given activity.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import io.paperdb.Paper;

import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * The main screen's internet switch: stores the choice under "internet_communication" and shows
 * the SMS report button only while internet communication is off.
 */
public final class CheckedChangeAction implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final int kind;

    public CheckedChangeAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Paper.book().write("internet_communication", checked);
        // ClickAction case 16 reads tempFlag before sending its network request.
        MainActivity.tempFlag = checked;
        activity.reconnectButton.setVisibility(checked ? View.GONE : View.VISIBLE);
    }
}
