/*
 * Handles clicks on the RF zones screen by calling onBackPressed on the activity. The same call is
 * made for every action value.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;

/** Top icon (0) and back button (1) of the RF zones screen: both close the screen. */
public final class RfZonesClickListener implements View.OnClickListener {
    public final RfZonesSettingActivity activity;
    public final int action;

    public RfZonesClickListener(RfZonesSettingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Whatever the activity does on a back press also happens on this click.
        activity.onBackPressed();
    }
}
