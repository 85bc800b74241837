/*
 * Static helpers that create, measure and pull an EdgeEffect, catching any Throwable from the
 * platform call.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

// Each call falls back when the newer EdgeEffect API is unavailable.
public abstract class EdgeEffectWrapper {
    public static EdgeEffect create(Context context, AttributeSet attr) {
        try {
            return new EdgeEffect(context, attr);
        } catch (Throwable th) {
            // Drops the attributes and uses the context-only constructor.
            return new EdgeEffect(context);
        }
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable th) {
            // Reports zero when the distance cannot be read, so callers see the edge as at rest.
            return 0.0F;
        }
    }

    public static float pullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable th) {
            // The older onPull returns nothing, so the glow is still pulled but 0 is reported as
            // the consumed distance.
            edgeEffect.onPull(deltaDistance, displacement);
            return 0.0F;
        }
    }
}
