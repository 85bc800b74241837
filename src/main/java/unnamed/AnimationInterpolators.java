/*
 * Holds shared static interpolator instances so callers reuse one object per easing curve. Three
 * of them are curves looked up from value tables that TableInterpolator defines.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationInterpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    public static final TableInterpolator fastOutSlowInInterpolator = new TableInterpolator(TableInterpolator.FAST_OUT_SLOW_IN_VALUES);
    public static final TableInterpolator fastOutLinearInInterpolator = new TableInterpolator(TableInterpolator.FAST_OUT_LINEAR_IN_VALUES);
    public static final TableInterpolator linearOutSlowInInterpolator = new TableInterpolator(TableInterpolator.LINEAR_OUT_SLOW_IN_VALUES);

    static {
        new DecelerateInterpolator();
    }
}
