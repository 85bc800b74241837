package unnamed;

import android.content.Context;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

/**
 * The alert dialog under the name the main and lock-settings screens use.
 */
public class ConfirmDialog extends AlertDialogBuilder {
    public ConfirmDialog(Context context) {
        super(context);
    }
}
