/*
 * Draws one filled circle per typed digit, centred as a single row. The owner sets filledCount and
 * dotColor directly and then calls invalidate.
 */
package ir.evdadex.smarthomecontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PinDotsView extends View {
    public final Paint paint = new Paint(1);

    public final float dotRadius;

    public final float dotGap;
    public int dotColor;
    public int filledCount;

    public PinDotsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float f = getResources().getDisplayMetrics().density;
        this.dotRadius = 6.5f * f;
        this.dotGap = f * 18.0f;
        this.dotColor = -1;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // The height is always one dot diameter plus vertical padding, rounded to the nearest
        // pixel, whatever the height spec asks for.
        setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), i), (int) ((this.dotRadius * 2.0f) + ((float) getPaddingTop()) + ((float) getPaddingBottom()) + 0.5f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.filledCount != 0) {
            int i = this.dotColor;
            Paint paint2 = this.paint;
            paint2.setColor(i);
            int i2 = this.filledCount;
            // Example at density 2: radius 13px and gap 36px, so 4 dots span 3*36 + 4*26 = 212px;
            // in a 412px view the row starts at 100, the first centre is at 113, and each next
            // centre is 62px further.
            float f = this.dotRadius;
            float f2 = this.dotGap;
            // Center the row of dots horizontally
            float width = (((float) getWidth()) - ((((float) (i2 - 1)) * f2) + (((float) i2) * f * 2.0f))) / 2.0f;
            float f3 = f + width;
            float paddingTop = ((float) getPaddingTop()) + f;

            for(int i4 = 0; i4 < this.filledCount; i4++) {
                canvas.drawCircle(f3, paddingTop, f, paint2);
                f3 += (f * 2.0f) + f2;
            }
        }
    }
}
