/*
 * Routes the PIN pad's two icon keys to a PinPadListener, with kind choosing the call. A null
 * listener makes both keys do nothing.
 */
package unnamed;

import android.view.View;

/**
 * The PIN pad's icon keys: kind 0 is the fingerprint key, kind 1 backspace.
 */
public final class PinPadActionListener implements View.OnClickListener {
    public final PinPadListener listener;
    public final int kind;

    public PinPadActionListener(PinPadListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        // Any kind other than 0 is treated as backspace.
        if (kind == 0) {
            listener.onFingerprint();
        } else {
            listener.onBackspace();
        }
    }
}
