/*
 * Text transformation that applies an optional wrapped transformation first, then passes the
 * result through the shared CharProcessor when that processor reports load state 1. Focus changes
 * are simply forwarded to the wrapped transformation, and nothing happens when there is none.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class PersianDigitTransformation implements TransformationMethod {
    public final TransformationMethod delegate;

    public PersianDigitTransformation(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor preview the text is returned untouched, skipping even the wrapped
        // transformation.
        if (view.isInEditMode()) {
            return source;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            source = transformationMethod.getTransformation(source, view);
        }
        // Null text, or any load state other than 1, returns the wrapped transformation's output
        // as is; otherwise the whole range from 0 to the text's length is processed.
        return (source == null || CharProcessor.getInstance().getLoadState() != 1)
                ? source
                : CharProcessor.getInstance().process(source, 0, source.length());
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
