/*
 * Click handler that holds an action code and its screen; only code 0 does anything.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;

/**
 * Back button (action 0) of the custom SMS alert screen.
 */
public final class CustomSmsClickListener implements View.OnClickListener {
    public final int action;
    public final CustomSmsAlertActivity activity;

    public CustomSmsClickListener(CustomSmsAlertActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any other action code makes the click do nothing.
        if (this.action == 0) {
            this.activity.onBackPressed();
        }
    }
}
