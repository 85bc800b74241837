/*
 * Gives a touched view press feedback by animating its scale: touch-down shrinks it to 92% in 80
 * ms, and release or cancel restores it to full size in 120 ms.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks a key slightly while it is pressed. It never consumes the touch, so the click still
 * happens.
 */
public final class PressFeedbackListener implements View.OnTouchListener {
    public final int kind;
    public final View view;

    public PressFeedbackListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The masked action drops the pointer index, so extra fingers (pointer down or up) fall to
        // the default branch and start no animation.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(120).start();
                break;
            default:
                break;
        }
        return false;
    }
}
