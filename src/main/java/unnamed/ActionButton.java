/*
 * An image button for an action menu that reports clicks to an ActionMenuHost. The constructor
 * makes it clickable, focusable, visible and enabled, and hooks in a touch listener. performClick
 * falls back to the host callback, and setFrame realigns the background's touch hotspot on each
 * new frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.SoundEffectConstants;

public final class ActionButton extends BaseImageView implements ActionMenuChild {

    public final ActionMenuHost callback;

    public ActionButton(ActionMenuHost callback, Context context) {
        // 2130903072 is the default style attribute
        super(context, null, 2130903072);
        this.callback = callback;
        this.setClickable(true);
        this.setFocusable(true);
        this.setVisibility(VISIBLE);
        this.setEnabled(true);
        ViewHelper.setTooltip(this, getContentDescription());
        setOnTouchListener(new ButtonTouchListener(this, this));
    }

    @Override
    public final boolean performClick() {
        // A true result means an attached click listener already handled the click, so the sound
        // and the host callback are skipped.
        if (super.performClick() == true)
            return true;

        playSoundEffect(SoundEffectConstants.CLICK);
        callback.handleClick();
        return true;
    }

    @Override
    public final boolean hasText() {
        return false;
    }

    @Override
    public final boolean needsDivider() {
        return false;
    }

    /**
     * Centers the background's hotspot bounds on the padded content area.
     */
    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        final boolean changed = super.setFrame(l, t, r, b);
        final Drawable d = getDrawable();
        final Drawable bg = getBackground();

        // We only draw a circular bg, so the radius is half of the largest side
        if (d != null && bg != null) {
            final int width = getWidth();
            final int height = getHeight();
            // Example: a 100x60 view with 10 px left padding gives halfEdge 50, centerX (100+10)/2
            // = 55 and centerY 30, so the hotspot bounds are (5, -20, 105, 80).
            final int halfEdge = Math.max(width, height) / 2;
            final int offsetX = getPaddingLeft() - getPaddingRight();
            final int centerX = (width + offsetX) / 2;
            final int centerY = (height + getPaddingTop() - getPaddingBottom()) / 2;
            bg.setHotspotBounds(centerX - halfEdge, centerY - halfEdge, centerX + halfEdge, centerY + halfEdge);
        }
        return changed;
    }

}
