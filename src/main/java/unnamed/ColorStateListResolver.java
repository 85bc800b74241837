/*
 * Resolves a single colour resource to a packed colour int through ContextCompat for the dialogs.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ir.evdadex.smarthomecontrol.R;

/**
 * Colours of the output dialogs: the schedule cards use the same colour as in the SMS dialog.
 */
public final class ColorStateListResolver {
    private ColorStateListResolver() {
    }

    /**
     * Returns a colour value, not a resource id, so it can be set directly as a background colour.
     */
    public static int getCardBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.prefSummary);
    }
}
