/*
 * Turns the typed name into a full name list for the device and asks the user to confirm it in a
 * warning dialog. Confirming hands the list, the name field and the rename dialog to SendCallback;
 * cancelling goes to DismissListener(0).
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RenameZonesActivity;

/**
 * Rename button of the rename dialog: builds the device's input names with entry input replaced by
 * the typed name (30 entries, each followed by '♦') and asks for confirmation; SendCallback stores
 * them.
 */
public final class RenameConfirmListener implements View.OnClickListener {
    public final RenameZonesActivity activity;
    public final byte input;
    public final EditText nameInput;
    public final Dialog dialog;
    public final int kind;

    public RenameConfirmListener(RenameZonesActivity activity, byte input, EditText nameInput, Dialog dialog, int kind) {
        this.activity = activity;
        this.input = input;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A missing name list, or one shorter than 30, is padded with empty names, so the result
        // always has exactly 30 entries.
        String[] current = MainActivity.inputNames == null ? new String[0] : MainActivity.inputNames;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            String name = i < current.length ? current[i] : "";
            // Only the slot equal to input is replaced; an input outside 0..29 leaves every name
            // unchanged.
            if (i == input) {
                // '♦' is stripped from the typed name because it separates entries; for example,
                // input 1 with names A and B and typed text X♦Y gives A♦XY♦ followed by 28 empty
                // entries, each ending in ♦.
                name = nameInput.getText().toString().replace("♦", "");
            }
            names.append(name).append('♦');
        }
        AlertDialogBuilder confirm = new AlertDialogBuilder(activity, AlertDialogBuilder.WARNING_TYPE);
        confirm.setTitleText("تغییر نام");
        confirm.setContentText("آیا از تغییر نام اطمینان دارید؟");
        confirm.setConfirmText("بله");
        confirm.setCancelText("خیر");
        confirm.showCancelButton(true);
        confirm.cancelListener = new DismissListener(0);
        confirm.confirmListener = new SendCallback(activity, nameInput, names.toString(), dialog);
        confirm.show();
    }
}
