/*
 * A checkbox that can tint its box from theme colors. When the flag is turned on, it builds a
 * four-state tint list once, caches it, and sets it as the button tint; turning the flag off
 * clears the tint. When attached to a window, it reapplies the tint only if the flag is set and no
 * button tint is present.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public final class ThemedCheckBox extends CompatCheckBox {
    /**
     * Rows must stay in the same order as the color indices filled in below: enabled and checked,
     * enabled and unchecked, disabled and checked, disabled and unchecked. A negative attribute
     * means that state is absent.
     */
    public static final int[][] ENABLED_CHECKED_STATES = new int[][]{
        {android.R.attr.state_enabled, android.R.attr.state_checked},
        {android.R.attr.state_enabled, -android.R.attr.state_checked},
        {-android.R.attr.state_enabled, android.R.attr.state_checked},
        {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            int[] checkBoxColorsList = new int[ENABLED_CHECKED_STATES.length];
            int colorControlActivated = ThemeColors.getColor(this, 2130968756);
            int colorOnSurface = ThemeColors.getColor(this, 2130968765);
            int colorSurface = ThemeColors.getColor(this, 2130968772);
            // The enabled, checked state uses the full activated color. Enabled and unchecked uses
            // on-surface at 0.54, and both disabled states use 0.38, each layered over the surface
            // color.
            checkBoxColorsList[0] = ThemeColors.layer(colorSurface,colorControlActivated, 1f);
            checkBoxColorsList[1] = ThemeColors.layer(colorSurface,colorOnSurface, 0.54f);
            checkBoxColorsList[2] = ThemeColors.layer(colorSurface,colorOnSurface, 0.38f);
            checkBoxColorsList[3] = ThemeColors.layer(colorSurface,colorOnSurface, 0.38f);
            materialThemeTintList = new ColorStateList(ENABLED_CHECKED_STATES, checkBoxColorsList);
        }
        return materialThemeTintList;
    }

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
