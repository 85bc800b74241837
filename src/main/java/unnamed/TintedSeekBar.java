/*
 * SeekBar that checks the AppCompat theme and delegates an extra drawable to SeekBarHelper. The
 * helper's drawable follows the view's drawable state and jumps with it. Its tick marks are drawn
 * after the normal seek bar in onDraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public final class TintedSeekBar extends SeekBar
{
    public final SeekBarHelper helper;

    public TintedSeekBar(Context context, AttributeSet attrs)
    {
        // The same default style attribute goes to super and to loadFromAttributes, so both read
        // from the same style.
        super(context, attrs, 2130903684);
        ThemeChecker.checkAppCompatTheme(this,
                this.getContext());
        this.helper = new SeekBarHelper(this);
        this.helper.loadFromAttributes(attrs, 2130903684);
    }

    @Override
    public final void drawableStateChanged()
    {
        super.drawableStateChanged();
        SeekBarHelper helper = this.helper;
        View view = helper.view;
        Drawable drawable = helper.drawable;
        // Invalidates only when the drawable is stateful and setState reports a change.
        if ((drawable != null)
                && drawable.isStateful()
                && drawable.setState(view.getDrawableState())) {
            view.invalidateDrawable(drawable);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState()
    {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.helper.drawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        this.helper.drawTickMarks(canvas);
    }
}
