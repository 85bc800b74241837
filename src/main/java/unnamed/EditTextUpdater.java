/*
 * An Action that, when run, passes the weakly held EditText to ViewUtils.updateView with argument
 * 1; once the view has been collected, get() yields null and that null is passed on.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextUpdater extends Action {
    public final WeakReference<EditText> textRef;
    @Override
    public final void run() {
        ViewUtils.updateView(this.textRef.get(), 1);
    }
    public EditTextUpdater(final EditText text) {
        textRef = new WeakReference<EditText>(text);
    }
}
