/*
 * Routes a click by the int fixed at construction: kind 1 casts the held activity to LockActivity
 * and calls submitPin, and every other kind finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import ir.evdadex.smarthomecontrol.LockActivity;

/**
 * Kind 1: the lock screen's confirm key submits the typed PIN. Kind 2: the alarm notice's button
 * closes it.
 */
public final class ClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A kind-1 listener whose activity is not a LockActivity throws ClassCastException only
        // when clicked.
        if (kind == 1) {
            ((LockActivity) activity).submitPin();
        } else {
            activity.finish();
        }
    }
}
