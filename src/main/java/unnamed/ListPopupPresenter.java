/*
 * Shows a modal, focusable dropdown list anchored to the b view passed in as spinner. Callers set
 * the prompt text, horizontal offset and adapter first. show(int, int) then sizes and positions
 * the popup through computePopupWidth, displays it, and highlights and checks the spinner's
 * current selection. Only on a first opening does it register a GlobalLayoutListener on the
 * spinner's ViewTreeObserver, and it hands that same listener to the popup's PopupDismissListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.b;

// Служебный класс, обеспечивающий работу выпадающего списка.
public final class ListPopupPresenter extends ListPopupWindow implements PopupPresenter {

    /**
     * Anchors the list to the spinner and makes the popup modal and focusable; list item clicks go
     * to an ItemClickListener built with this presenter.
     */
    public ListPopupPresenter(final b spinner, final Context context, final AttributeSet attrs) {
        // style attribute 2130903716, no style resource
        super(context, attrs, 2130903716, 0);
        this.spinner = spinner;
        this.dropDownAnchorView = spinner;
        this.modal = true;
        this.popup.setFocusable(true);
        this.itemClickListener = new ItemClickListener(0 , this);
    }

    public final b spinner;
    public final Rect tempRect = new Rect();

    /**
     * Pixel shift that computePopupWidth adds to the offset in left-to-right layouts and subtracts
     * in right-to-left ones.
     */
    public int horizontalOffset;
    public CharSequence promptText;
    /**
     * Set only through setAdapter, which casts its argument, so a non-DropdownAdapter throws
     * ClassCastException after the superclass has already taken it.
     */
    public DropdownAdapter adapter;

    @Override
    public final void setPromptText(final CharSequence text) {
        this.promptText = text;
    }

    @Override
    public final void setHorizontalOffset(final int pixels) {
        this.horizontalOffset = pixels;
    }

    @Override
    public final void show(final int xPos, final int yPos) {
        final PopupWindow popupWindow = this.popup;
        // Read before show() because show() makes the popup visible, and the saved value decides
        // whether the layout listener is still needed.
        final boolean wasShowing = popupWindow.isShowing();
        this.computePopupWidth();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.show();
        final ListView2 listView = this.dropDownList;
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Neither argument is used as a position: the first goes to the text-direction helper and
        // the second to the text-alignment helper for the list.
        ViewTextHelper.setTextDirection(listView, xPos);
        ViewTextHelper.setTextAlignment(listView, yPos);
        final b spinner = this.spinner;
        final int position = spinner.getSelectedItemPosition();
        final ListView2 dropDownList = this.dropDownList;
        if (popupWindow.isShowing() && (dropDownList != null)) {
            dropDownList.setListSelectionHidden(false);
            dropDownList.setSelection(position);
            if (dropDownList.getChoiceMode() != ListView.CHOICE_MODE_NONE) {
                dropDownList.setItemChecked(position, true);
            }
        }
        // Calling show again on a visible popup skips this block, so repeated calls do not stack
        // extra global layout listeners.
        if (!wasShowing) {
            final ViewTreeObserver observer = spinner.getViewTreeObserver();
            if (observer != null) {
                final GlobalLayoutListener listener;
                listener = new GlobalLayoutListener(1, this);
                observer.addOnGlobalLayoutListener(listener);
                popupWindow.setOnDismissListener(new PopupDismissListener(this, listener));
            }
        }
    }

    @Override
    public final CharSequence getPromptText() {
        return this.promptText;
    }

    @Override
    public final void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (DropdownAdapter) adapter;
    }

    /**
     * Sets the content width and the horizontal offset from the spinner's size and padding and
     * from the background padding, which getPadding writes into the spinner's shared i rect.
     * Left-to-right example: background left padding 10, spinner left padding 16 and
     * horizontalOffset 4 give 16 + 4 - 10 = 10. In right-to-left layouts the offset is measured
     * back from the right edge using dropDownWidth, and listWidth holds this offset, not a width.
     */
    public final void computePopupWidth() {
        final PopupWindow popupWindow = this.popup;
        int contentWidth;
        int listWidth;
        final Drawable dropdownBackground = popupWindow.getBackground();
        final b spinner = this.spinner;
        final Rect rect = spinner.i;
        final int leftPadding;
        if (dropdownBackground != null) {
            dropdownBackground.getPadding(rect);
            if (RtlUtils.isLayoutRtl(spinner)) {
                leftPadding = rect.right;
            } else {
                leftPadding = -rect.left;
            }
        } else {
            leftPadding = 0;
            rect.right = 0;
            rect.left = 0;
        }
        final int spinnerPaddingLeft = spinner.getPaddingLeft();
        final int spinnerPaddingRight = spinner.getPaddingRight();
        final int spinnerWidth = spinner.getWidth();
        final int mDropDownWidth = spinner.h;
        // For WRAP_CONTENT, the value from a(adapter, background) is capped at the screen width
        // minus the background side padding, then raised to at least the spinner's inner width.
        // MATCH_PARENT uses the inner width, so a 300 px spinner with 16 px padding on each side
        // gets 268. Any other h is used as the width in pixels.
        if (mDropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            contentWidth = spinner.a(this.adapter, popupWindow.getBackground());
            final int contentWidthLimit = spinner.getContext().getResources().getDisplayMetrics().widthPixels -
                    rect.left - rect.right;
            if (contentWidth > contentWidthLimit) {
                contentWidth = contentWidthLimit;
            }
            this.setContentWidth(Math.max(contentWidth, spinnerWidth - spinnerPaddingLeft -
                    spinnerPaddingRight));
        } else if (mDropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            this.setContentWidth(spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight);
        } else {
            this.setContentWidth(mDropDownWidth);
        }
        if (RtlUtils.isLayoutRtl(spinner)) {
            listWidth = spinnerWidth -
                    spinnerPaddingRight  - this.dropDownWidth + leftPadding - this.horizontalOffset;
        } else {
            listWidth = spinnerPaddingLeft + this.horizontalOffset + leftPadding;
        }
        this.dropDownHorizontalOffset = listWidth;
    }
}
