/*
 * Closes the dialog it is called with and does nothing else, so any cancel button can use it.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

/**
 * Dialog button action that closes the dialog ("no" / "cancel"); the kind tells the call sites
 * apart.
 */
public class DismissListener implements DialogActionListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDialogAction(AlertDialogBuilder dialog) {
        dialog.dismiss();
    }
}
