/*
 * Reads theme attributes into colors and color state lists. getDisabledThemeColor builds on the
 * other two getters: it uses the disabled-state color of a stateful list when there is one, and
 * otherwise derives a color from the plain attribute color and the theme's disabledAlpha.
 * checkAppCompatTheme only logs, and never throws, when the theme has no value at index 117 of
 * ThemeStyleable.ATTRS.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    /**
     * One TypedValue per thread, created on first use in getDisabledThemeColor and reused after
     * that.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<TypedValue>();
    public static final int[] DISABLED_STATE_SET = new int[]{-16842910};
    public static final int[] FOCUSED_STATE_SET = new int[]{16842908};
    public static final int[] PRESSED_STATE_SET = new int[]{16842919};
    public static final int[] CHECKED_STATE_SET = new int[]{16842912};
    public static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * A single-slot array that both getters overwrite with attr before each obtainStyledAttributes
     * call.
     */
    public static final int[] TEMP_ARRAY = new int[1];

    public static void checkAppCompatTheme(final View v, final Context context) {
        TypedArray a = context.obtainStyledAttributes(ThemeStyleable.ATTRS);
        try {
            if (!a.hasValue(117)) {
                Log.e("ThemeUtils", "View " + v.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            // Recycling in finally releases the TypedArray whether or not the check logs.
            a.recycle();
        }
    }

    public static int getDisabledThemeColor(final Context context, int attr) {
        ColorStateList csl = getThemeAttrColorStateList(context, attr);
        if (csl != null && csl.isStateful()) {
            return csl.getColorForState(DISABLED_STATE_SET, csl.getDefaultColor());
        } else {
            ThreadLocal<TypedValue> typedValueCache = TYPED_VALUE_CACHE;
            TypedValue tv = typedValueCache.get();
            if (tv == null) {
                tv = new TypedValue();
                typedValueCache.set(tv);
            }
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
            float disabledAlpha = tv.getFloat();
            int baseColor = getThemeAttrColor(context, attr);
            // Example: a base alpha of 255 and a disabledAlpha of 0.5 give round(127.5) = 128 as
            // the alpha passed to setAlpha.
            return ColorHelper.setAlpha(baseColor, Math.round((float) Color.alpha(baseColor) * disabledAlpha));
        }
    }

    public static int getThemeAttrColor(final Context context, final int attr) {
        TEMP_ARRAY[0] = attr;
        final TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try {
            // Returns 0 when the attribute has no color value.
            final int result = a.getColor(0, 0);
            return result;
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList getThemeAttrColorStateList(final Context context, final int attr) {
        TEMP_ARRAY[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try {
            // A resource id is tried first through ColorStateListResolver; when there is none or
            // the resolver returns null, the TypedArray's own getColorStateList is used, which may
            // be null.
            if (a.hasValue(0)) {
                final int i = a.getResourceId(0, 0);
                if (i != 0) {
                    final ColorStateList cbl = ColorStateListResolver.load(context, i);
                    if (cbl != null) {
                        return cbl;
                    }
                }
            }
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
