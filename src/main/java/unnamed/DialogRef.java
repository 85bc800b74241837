package unnamed;

import android.content.Context;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

/**
 * The alert dialog under the name the settings listeners use.
 */
public class DialogRef extends AlertDialogBuilder {
    public DialogRef(Context context) {
        super(context);
    }
}
