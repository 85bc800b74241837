package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

/**
 * Dialog button action that only closes the dialog (for "no"/"cancel" buttons). The kind tells
 * the call sites apart and changes nothing.
 */
public final class SimpleDialogAction implements DialogActionListener {
    public final int kind;

    public SimpleDialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDialogAction(AlertDialogBuilder dialog) {
        dialog.dismiss();
    }
}
