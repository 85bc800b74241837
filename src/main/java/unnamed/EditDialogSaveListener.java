/*
 * Checks a new input name, merges it into the full list of 30 stored names and asks for
 * confirmation before anything is saved. The joined list and the rename dialog go to
 * SaveConfirmAction, which runs only if the user confirms.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;

/**
 * Save button of the rename dialog: puts the typed name into slot num of the device's 30 input
 * names (0-5 wired inputs, 6-29 RF sensors) and, once confirmed, stores them (SaveConfirmAction kind 0).
 */
public final class EditDialogSaveListener implements View.OnClickListener {
    public static final int NAME_SLOTS = 30;

    public final CustomSmsAlertActivity activity;
    public final byte num;
    public final EditText nameInput;
    public final Dialog dialog;
    public final int kind;

    public EditDialogSaveListener(CustomSmsAlertActivity activity, byte num, EditText nameInput, Dialog dialog, int kind) {
        this.activity = activity;
        this.num = num;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Surrounding spaces are dropped first, so a name of only spaces counts as empty.
        String name = this.nameInput.getText().toString().trim();
        // The names are stored joined with "♦", so the separator cannot be part of a name.
        if (name.isEmpty() || name.contains("♦")) {
            Toast.makeText(this.activity.getApplicationContext(), "لطفا نام را صحیح وارد نمایید!", Toast.LENGTH_LONG).show();
            return;
        }
        String[] names = new String[NAME_SLOTS];
        for (int i = 0; i < NAME_SLOTS; i++) {
            // A slot the activity has no name for, or every slot when inputs is null, becomes an
            // empty string, so the joined list always has 30 entries.
            String old = this.activity.inputs != null && i < this.activity.inputs.length ? this.activity.inputs[i] : "";
            // Example: num 2 with six names in inputs keeps slots 0, 1 and 3 to 5, writes the new
            // name into slot 2 and leaves slots 6 to 29 empty.
            names[i] = i == this.num ? name : old;
        }
        String joined = String.join("♦", names);

        AlertDialogBuilder confirm = new AlertDialogBuilder(this.activity);
        confirm.setTitle("تغییر نام");
        confirm.setContentText("آیا از ذخیره نام جدید اطمینان دارید؟");
        confirm.setConfirmText("تایید");
        confirm.setCancelText(" لغو ");
        confirm.setCancelable(true);
        confirm.confirmListener = new SaveConfirmAction(this.activity, joined, this.dialog, this.kind);
        confirm.show();
    }
}
