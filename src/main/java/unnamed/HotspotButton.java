/*
 * Image button that is clickable, focusable and visible from construction. It calls a
 * ClickListener2 callback whenever no regular click listener handled the click. Each time its
 * frame is set, it centres its background hotspot on the padded content area.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class HotspotButton extends ImageButtonBase implements Clickable {
    public final ClickListener2 listener;

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public boolean performClick() {
        // If super reports that no click listener handled the click, the button plays the standard
        // click sound (0 is the click effect) and forwards the click to the listener. Either way,
        // the click is reported as handled.
        if (super.performClick()) {
            return true;
        } else {
            this.playSoundEffect(0);
            this.listener.onClick();
            return true;
        }
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        boolean result = super.setFrame(left, top, right, bottom);
        Drawable drawable = this.getDrawable();
        Drawable background = this.getBackground();
        if (drawable != null && background != null) {
            int width = this.getWidth();
            int height = this.getHeight();
            // The hotspot is a square of side max(width, height), centred on the content area. For
            // example, 100x60 with paddingLeft 10 and all other paddings 0 gives size 50, centre
            // (55, 30) and bounds (5, -20, 105, 80).
            int size = Math.max(width, height) / 2;
            int centerX = this.getPaddingLeft() - this.getPaddingRight();
            int centerY = this.getPaddingTop() - this.getPaddingBottom();
            int posX = (width + centerX) / 2;
            int posY = (height + centerY) / 2;
            background.setHotspotBounds(posX - size, posY - size, posX + size, posY + size);
        }
        return result;
    }

    public HotspotButton(ClickListener2 listener, Context context) {
        super(context, null, 2130968608);
        this.listener = listener;
        this.setClickable(true);
        this.setFocusable(true);
        this.setVisibility(0);
        this.setEnabled(true);
        ViewHelper.applyContentDescription(this, this.getContentDescription());
        this.setOnTouchListener(new TouchListener(this, this));
    }
}
