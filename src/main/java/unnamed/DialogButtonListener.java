/*
 * Closes its Dialog on every click, so one class serves every plain close or cancel button.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Close / cancel button of a plain Dialog: dismisses it. The kind tells the call sites apart.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
