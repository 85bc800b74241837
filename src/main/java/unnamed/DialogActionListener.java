package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

/**
 * Button action of the alert dialog. Every listener field of AlertDialogBuilder (onConfirm,
 * confirmListener, cancelListener, ...) holds one of these; the dialog calls it with itself
 * when its button is pressed, and the listener dismisses the dialog when it is done.
 */
public interface DialogActionListener {
    void onDialogAction(AlertDialogBuilder dialog);
}
