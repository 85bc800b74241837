/*
 * Handles a list item click in one of three ways, chosen by kind. Kind 0 selects the row in a
 * spinner popup, may forward the click, and dismisses the popup. Kind 1 applies the chosen item to
 * an auto-complete field, passes the click to the field's own listener, and dismisses its popup.
 * Any other kind hands the position to a SearchView. A negative position or a null view in kind 1
 * falls back to the popup's current selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class ItemClickHandler implements AdapterView.OnItemClickListener
{
    /**
     * 0 means spinner popup, 1 means auto-complete field, and any other value means SearchView.
     * target must match that type.
     */
    public final int kind;
    public final Object target;
    
    public ItemClickHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int selection, final long id) {
        switch (this.kind) {
            default: {
                ((SearchView) this.target).n(selection);
                return;
            }
            case 1: {
                final AutoCompleteField field = (AutoCompleteField) this.target;
                final PopupList popup = field.popup;
                Object item;
                // A negative position has no adapter row. The popup's selected item is used while
                // it is showing; otherwise the item is null.
                if (selection < 0) {
                    if (popup.window.isShowing()) {
                        item = popup.list.getSelectedItem();
                    }
                    else {
                        item = null;
                    }
                }
                else {
                    item = field.getAdapter().getItem(selection);
                }
                // The selection is applied before the listener runs, so the listener sees the
                // updated field.
                AutoCompleteField.applySelection(field, item);
                final AdapterView.OnItemClickListener onItemClickListener = field.getOnItemClickListener();
                if (onItemClickListener != null) {
                    View clickedView = view;
                    int selectedItemPosition = selection;
                    long selectedItemId = id;
                    // fall back to the popup's current selection
                    if (view == null || selection < 0) {
                        View selectedView;
                        if (popup.window.isShowing()) {
                            selectedView = popup.list.getSelectedView();
                        }
                        else {
                            selectedView = null;
                        }
                        int selectedItemPosition2;
                        if (popup.window.isShowing()) {
                            selectedItemPosition2 = popup.list.getSelectedItemPosition();
                        }
                        else {
                            selectedItemPosition2 = -1;
                        }
                        long selectedItemId2 = Long.MIN_VALUE;
                        if (popup.window.isShowing()) {
                            selectedItemId2 = popup.list.getSelectedItemId();
                        }
                        clickedView = selectedView;
                        selectedItemPosition = selectedItemPosition2;
                        selectedItemId = selectedItemId2;
                    }
                    // The popup's list is given as the adapter view, not the view that was
                    // clicked.
                    onItemClickListener.onItemClick(popup.list, clickedView, selectedItemPosition, selectedItemId);
                }
                // Dismissed whether or not a listener exists.
                popup.dismiss();
                return;
            }
            case 0: {
                final SpinnerPopup spinnerPopup = (SpinnerPopup) this.target;
                final AdapterView spinner = spinnerPopup.spinner;
                // The row is selected before the click is forwarded. The click goes through only
                // if the spinner has a listener, with the id taken from the popup's adapter.
                spinner.setSelection(selection);
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(view, selection, spinnerPopup.adapter.getItemId(selection));
                }
                spinnerPopup.dismiss();
                return;
            }
        }
    }
}
