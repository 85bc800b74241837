/*
 * Closes a settings screen by calling its onBackPressed, so the button takes the same path as the
 * system back key, including any override of that method in the screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** Back button of a settings screen: closes the screen as the system back key does. */
public final class BackButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackButtonClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
