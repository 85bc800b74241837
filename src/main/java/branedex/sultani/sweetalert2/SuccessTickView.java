/*
 * Draws a green success tick as two rounded bars on a canvas turned 45 degrees about the view
 * centre, so one bar reads as the short stroke and the other as the long one. Sizes are fixed in
 * pixels in the constructor through dpToPx, while leftLength, rightLength and mirrored stay
 * mutable and are read on every draw.
 */
package branedex.sultani.sweetalert2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SuccessTickView extends View {
    public final float cornerRadius;
    public final float strokeWidth;
    public final float shortLength;
    public final float longLength;
    public final float tipInset;
    public final float tickLength;
    public final Paint paint;
    public boolean mirrored;
    public float density;
    public float tickCenterX;
    public float leftLength;
    public float rightLength;

    public SuccessTickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Must be set to -1 before the first dpToPx call: the field would otherwise default to 0,
        // the sentinel check would fail, and every length would come out as 0.5.
        density = -1.0f;
        cornerRadius = dpToPx(1.2f);
        strokeWidth = dpToPx(3.0f);
        shortLength = dpToPx(15f);

        longLength = dpToPx(25f);
        tipInset = dpToPx(3.3f);
        tickLength = longLength + dpToPx(6.7f);

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.successColor));

        leftLength = shortLength;
        rightLength = longLength;
        mirrored = false;
    }

    /**
     * Reads the display density lazily once and caches it; the 0.5 is added but the float is not
     * truncated, so 3dp at density 2 gives 6.5.
     */
    public final float dpToPx(float dp) {
        if (density == -1.0f) {
            density = getResources().getDisplayMetrics().density;
        }
        return (dp * density) + 0.5f;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();

        // The rotation is about the integer centre, so a 97-pixel width pivots at 48, not 48.5.
        canvas.rotate(45f, width / 2, height / 2);

        int tickWidth = (int) (width / 1.2);
        int tickHeight = (int) (height / 1.4);

        // With width 96 and density 2, tickWidth is 80, shortLength is 30.5, tickLeft is (80 +
        // 30.5) / 2 = 55.25, tickRight is 61.75 and tickCenterX is 60.75.
        float tickLeft = (tickWidth + shortLength) / 2f;
        float tickRight = tickLeft + strokeWidth;
        float tickCenterX = tickRight - 1f;

        this.tickCenterX = tickCenterX;

        RectF leftPanel = new RectF();
        // When mirrored, the short bar starts at x 0 instead of ending at the centre column.
        if (mirrored) {
            leftPanel.left = 0;
            leftPanel.right = 0 + leftLength;
            leftPanel.top = (tickHeight + longLength) / 2f;
            leftPanel.bottom = leftPanel.top + strokeWidth;
        } else {
            leftPanel.right = tickCenterX;
            leftPanel.left = tickCenterX - leftLength;
            leftPanel.top = (tickHeight + longLength) / 2f;
            leftPanel.bottom = leftPanel.top + strokeWidth;
        }
        canvas.drawRoundRect(leftPanel, cornerRadius, cornerRadius, paint);

        RectF rightPanel = new RectF();
        // The long bar's bottom sits 1 pixel above the short bar's bottom edge, so the two bars
        // overlap at the corner of the tick.
        rightPanel.bottom = ((tickHeight + longLength) / 2f) + strokeWidth - 1f;
        rightPanel.top = rightPanel.bottom - rightLength;
        rightPanel.left = tickLeft;
        rightPanel.right = tickRight;
        canvas.drawRoundRect(rightPanel, cornerRadius, cornerRadius, paint);
    }
}
