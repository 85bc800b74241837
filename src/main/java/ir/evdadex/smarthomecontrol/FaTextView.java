/*
 * Shows text in a font loaded from the app's assets; the first instance loads the Typeface into a
 * static field, and later views reuse it without reading the asset again.
 */
package ir.evdadex.smarthomecontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's Persian font (assets/IRANSansMobileFaNum.ttf).
 */
public class FaTextView extends TextView {
    private static Typeface font;

    public FaTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "IRANSansMobileFaNum.ttf");
        }
        setTypeface(font);
    }
}
