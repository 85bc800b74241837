package unnamed;

import android.graphics.PointF;

/**
 * Supplies a PointF per index, and implementers define the valid range.
 */
public interface PointProvider {

    /**
     * Get a point by index.
     *
     * @param index entry's index.
     */
    PointF getPoint(int index);

}
