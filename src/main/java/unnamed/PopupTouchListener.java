/*
 * Touch listener that schedules the host's resize runnable when a press lands inside a showing
 * popup and cancels it on release, always returning false so the view still handles the event.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final PopupHost host;

    public PopupTouchListener(PopupHost host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PopupHost host = this.host;
        ResizeRunnable resizeRunnable = host.resizeRunnable;
        Handler handler = host.handler;
        PopupWindow popupWindow = host.popup;
        int action = motionEvent.getAction();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Action 0 is ACTION_DOWN; for example a 300x200 popup accepts x 0..299 and y 0..199, and
        // the runnable fires after 250 ms unless removed.
        if (action == 0 && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
            handler.postDelayed(resizeRunnable, 250);
            return false;
        } else if (action != 1) {
            return false;
        } else {
            handler.removeCallbacks(resizeRunnable);
            return false;
        }
    }
}
