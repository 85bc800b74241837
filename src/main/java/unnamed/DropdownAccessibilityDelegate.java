/*
 * Adjusts accessibility for a dropdown text field. Node info reports a field that cannot be typed
 * into as a Spinner and clears its hint text, and click events under touch exploration toggle the
 * dropdown through the shared DropdownIconDelegate.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

public final class DropdownAccessibilityDelegate extends TextInputAccessibilityDelegate {

    public final DropdownIconDelegate helper;

    public DropdownAccessibilityDelegate(DropdownIconDelegate helper, TextInputLayout textInputLayout) {

        super(textInputLayout);

        this.helper = helper;

    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {

        super.onInitializeAccessibilityNodeInfo(host, info);

        // A null key listener means the field accepts no typing, so screen readers announce it as
        // a spinner.
        if (helper.textInputLayout.getEditText().getKeyListener() == null) {

            info.setClassName(Spinner.class.getName());

        }

        // isShowingHintText exists from API 26. Older versions use the wrapper's boolean property
        // check instead, and in both cases a true result clears the hint.
        if (Build.VERSION.SDK_INT >= 26) {

            if (info.info.isShowingHintText()) {

                info.setHintText(null);

            }

        } else {

            if (info.getBooleanProperty(4)) {

                info.setHintText(null);

            }

        }

    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {

        super.onPopulateAccessibilityEvent(host, event);

        final DropdownIconDelegate parent = helper;

        final AutoCompleteTextView autoCompleteTextView = DropdownIconDelegate.castAutoCompleteTextView(parent, parent.textInputLayout.getEditText());

        // Event type 1 is a view click. A click opens or closes the list here only while touch
        // exploration is on.
        if (event.getEventType() == 1 && parent.accessibilityManager.isTouchExplorationEnabled()) {

            DropdownIconDelegate.showHideDropdown(parent, autoCompleteTextView);

        }

    }

}
