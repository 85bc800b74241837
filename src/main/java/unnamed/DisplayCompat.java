package unnamed;

import android.graphics.Point;
import android.view.Display;

/**
 * Helper for reading the real size of a {@link Display}.
 */
public abstract class DisplayCompat {

    public static void getRealSize(Display display, Point outPoint) {
        // Fills outPoint with the full display size, including areas covered by system
        // decorations.
        display.getRealSize(outPoint);
    }
}
