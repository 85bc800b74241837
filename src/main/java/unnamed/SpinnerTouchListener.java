/*
 * onTouch returns true to consume the touch, so the spinner opens only while enable is true; kind
 * is stored but onTouch never reads it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch guard of the output dialog spinners (kind 0 input, 1 mode): while the controls are
 * disabled (enable false) the touch is consumed, so the spinner does not open.
 */
public final class SpinnerTouchListener implements View.OnTouchListener {
    public final Boolean enable;
    public final int kind;

    public SpinnerTouchListener(Boolean enable, int kind) {
        this.enable = enable;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Unboxes enable, so a null Boolean throws NullPointerException on the first touch.
        return !enable;
    }
}
