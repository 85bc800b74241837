/*
 * Stateless static helpers; the private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers: mapMode turns a 1-based screen mode into the 0-based switch index, showToast
 * shows a plain toast.
 */
public final class CodeMapper {
    private CodeMapper() {
    }

    /**
     * No range check: mode 1 gives index 0, and mode 0 gives -1.
     */
    public static int mapMode(int mode) {
        return mode - 1;
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
