/*
 * Supplies the one float formula used by the tick animation, a linear mapping of a fraction onto a
 * range.
 */
package unnamed;

/**
 * Float helpers of the tick animation.
 */
public final class FloatOps {
    private FloatOps() {
    }

    /**
     * Returns (end - fraction) * range + start; with end 1 this moves from start + range at
     * fraction 0 to start at fraction 1.
     */
    public static float interpolate(float end, float fraction, float range, float start) {
        // For example, end 1, fraction 0.25, range 100 and start 10 give 0.75 * 100 + 10 = 85.
        return (end - fraction) * range + start;
    }
}
