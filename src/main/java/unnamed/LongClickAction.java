/*
 * Answers a long press by building and showing a yes/no confirmation dialog, and sends nothing
 * itself. The reset happens only if the confirm button is pressed, through DialogClickListener
 * kind 11. Cancel goes to a DismissListener created with this listener's kind.
 */
package unnamed;

import android.view.View;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Long press on the main screen's reset tile (kind 2): asks before resetting the device
 * (DialogClickListener 11).
 */
public final class LongClickAction implements View.OnLongClickListener {
    public final MainActivity activity;
    public final int kind;

    public LongClickAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.setTitleText("\u0631\u06cc\u0633\u062a \u062f\u0633\u062a\u06af\u0627\u0647");
        dialog.setContentText("\u0622\u06cc\u0627 \u0627\u0632 \u062f\u0633\u062a\u0648\u0631 \u062e\u0648\u062f \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");
        dialog.setCancelText("\u062e\u06cc\u0631 ");
        dialog.setConfirmText(" \u0628\u0644\u0647 ");
        dialog.showCancelButton(true);
        dialog.applyStyle();
        dialog.cancelListener = new DismissListener(kind);
        dialog.confirmListener = new DialogClickListener(activity, 11);
        dialog.show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
