/*
 * Lets a button action be written as a lambda over onOptionSelected, which the default
 * onDialogAction forwards the dialog to unchanged.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

/**
 * Dialog button action written as onOptionSelected; the dialog reaches it through
 * DialogActionListener.onDialogAction.
 */
public interface DialogAction extends DialogActionListener {
    void onOptionSelected(AlertDialogBuilder dialog);

    @Override
    default void onDialogAction(AlertDialogBuilder dialog) {
        onOptionSelected(dialog);
    }
}
