/*
 * Dispatches a drawer row click by its kind. The drawer closes first; the row then opens an
 * activity, rewrites the stored first-run flag before opening the welcome pages, or sends a
 * command.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import io.paperdb.Paper;

import ir.evdadex.smarthomecontrol.LockSettingsActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.UsersSettingsActivity;
import ir.evdadex.smarthomecontrol.WelcomeActivity;

/**
 * Drawer rows: 5 app lock settings, 15 the introduction pages again, 16 the users of the device,
 * 21 (shown in SMS mode) asks the device for a report by SMS.
 */
public final class RowClickAction implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public RowClickAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Closing the drawer before the switch means every kind closes it, even one with no case.
        activity.drawerLayout.closeDrawer(activity.navigationLayout);
        switch (kind) {
            case 5:
                activity.startActivity(new Intent(activity, LockSettingsActivity.class));
                return;
            case 15:
                // The stored flag is already true when WelcomeActivity starts.
                Paper.book().write("first_run", true);
                activity.startActivity(new Intent(activity, WelcomeActivity.class));
                return;
            case 16:
                activity.startActivity(new Intent(activity, UsersSettingsActivity.class));
                return;
            case 21:
                activity.sendCommand(MessageFactory.buildHeartbeatRequest());
                return;
            // Other kinds do nothing beyond closing the drawer.
            default:
        }
    }
}
