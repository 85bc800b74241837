/*
 * Handles a view click by switching on the integer kind fixed at construction and casting target
 * to the type that kind expects. Six kinds have their own branches: calendar mode, handler
 * messages, actions, password masking, clearing text and dropdown setup. Any other kind collapses
 * a toolbar's expanded action view. Kind and target must agree, because every branch casts target
 * without checking and a mismatch throws ClassCastException.
 */
package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values 0 through 5 have their own cases and any other value
     * takes the toolbar path.
     */
    public final int kind;
    /**
     * Its runtime class must match kind, since each case casts it unchecked.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4: {
                com.google.android.material.datepicker.i calendar = (com.google.android.material.datepicker.i) this.target;
                int mode = calendar.X;
                // Mode 2 switches to 1 and mode 1 switches to 2; any other mode leaves the click
                // without effect.
                if (mode == 2) {
                    calendar.B(1);
                    return;
                } else if (mode == 1) {
                    calendar.B(2);
                    return;
                } else {
                    return;
                }
            }
            case 1:
                HandlerHolder holder = (HandlerHolder) this.target;
                // Builds a message with what 1 and the holder's argument as obj, and posts it to
                // the holder's handler, so it is handled later on that handler's thread rather
                // than inside the click.
                holder.handler.obtainMessage(1, holder.argument).sendToTarget();
                return;
            case 0: {
                ActionRunner actionRunner = (ActionRunner) this.target;
                actionRunner.run();
                return;
            }
            case 5: {
                PasswordToggleHolder holder2 = (PasswordToggleHolder) this.target;
                EditText editText = holder2.layout.getEditText();
                if (editText != null) {
                    // The selection end is read before the transformation method changes and set
                    // again afterwards, so the cursor stays where it was; a negative value means
                    // no selection, and nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // When the holder reports the password as visible, the mask is removed so
                    // plain text shows; otherwise the platform password mask is applied.
                    if (PasswordToggleHolder.isPasswordVisible(holder2)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                }
                return;
            }
            case 2:
                InputLayoutHolder holder3 = (InputLayoutHolder) this.target;
                // The layout must already hold an EditText here, since its result is used
                // directly; only a null Editable is tolerated.
                Editable text = holder3.layout.getEditText().getText();
                if (text != null) {
                    text.clear();
                    return;
                }
                return;
            case 3: {
                DropdownHolder holder4 = (DropdownHolder) this.target;
                // The layout's edit text is cast to AutoCompleteTextView, so this kind requires
                // the layout to contain one.
                DropdownHolder.configure(holder4, (AutoCompleteTextView) holder4.layout.getEditText());
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) this.target;
                // If the toolbar has no menu holder or no expanded item, the click does nothing.
                MenuHolder menuHolder = toolbar.M;
                ActionItem actionItem = null;
                if (menuHolder != null) {
                    actionItem = menuHolder.expandedItem;
                }
                if (actionItem != null) {
                    actionItem.collapseActionView();
                    return;
                }
                return;
            }
        }
    }
}
