/*
 * Handles a tap on a drawer row: it selects the tapped position, redraws the list so the highlight
 * can move, and closes the drawer. Only when internet communication is on does it then ask the new
 * device for its status.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * A tap on a drawer device row selects that device and asks it for its status.
 */
public final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public DeviceItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectDevice(position);
        // The adapter may not exist yet, and then the redraw is skipped.
        if (activity.deviceAdapter != null) {
            activity.deviceAdapter.notifyDataSetChanged();
        }
        activity.drawerLayout.closeDrawer(activity.navigationLayout);
        if (MainActivity.isInternetCommunicationEnabled()) {
            activity.requestStatusUpdates();
        }
    }
}
