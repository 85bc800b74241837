/*
 * Declares the one callback a dialog button runs; since it has a single abstract method, it can be
 * given as a lambda.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

/**
 * Button action of the alert dialog. AlertDialogBuilder's confirmListener and cancelListener
 * hold one of these each; the dialog calls it with itself when its button is pressed, and the listener dismisses the dialog when it is done.
 */
public interface DialogActionListener {
    void onDialogAction(AlertDialogBuilder dialog);
}
