/*
 * Adapts a KeyEventHandler to OnKeyEventListener: each key event is forwarded to the handler, and
 * the handler's boolean result is returned unchanged.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventDelegate implements OnKeyEventListener {

    public KeyEventDelegate(final KeyEventHandler handler) {
        this.handler = handler;
    }

    public final KeyEventHandler handler;

    @Override
    public final boolean onKeyEvent(final KeyEvent event) {
        return handler.handleKeyEvent(event);
    }
}
