/*
 * Popup helper created for OverflowMenuPresenter in one of two modes: mode 0 for a submenu, and
 * mode 1 for the overflow menu, which opens with Gravity.END (8388613). Both modes share the
 * presenter's popupCallback. On dismissal each clears the presenter's matching popup reference
 * before the base class handles the dismissal.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class SubMenuPopupHelper
        extends PopupHelper {
    public final int mode;
    public final OverflowMenuPresenter parentMenu;

    public SubMenuPopupHelper(OverflowMenuPresenter presenter, Context context, SubMenuHolder subMenu, View view) {
        super(context, subMenu, view, false, 2130903073, 0);
        this.mode = 0;
        this.parentMenu = presenter;
        // Anchor to the overflow button, or to the menu view when there is none
        if ((subMenu.item.flags & 0x20) != 32) {
            View overflowButton = presenter.overflowButton;
            this.anchorView = overflowButton == null ? (View) presenter.menuView : overflowButton;
        }
        // The callback is stored as presenterCallback and is also set on the popup when one
        // already exists.
        MultiWrapper callback = (MultiWrapper) (this.presenterCallback = presenter.popupCallback);
        MenuPopup popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    public SubMenuPopupHelper(OverflowMenuPresenter presenter, Context context, PopupMenuBuilder popupMenuBuilder, View view) {
        super(context, popupMenuBuilder, view, true, 2130903073, 0);
        this.mode = 1;
        this.parentMenu = presenter;
        this.dropDownGravity = 8388613;
        MultiWrapper callback = (MultiWrapper) (this.presenterCallback = presenter.popupCallback);
        MenuPopup popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    /**
     * Mode 0 only drops actionButtonPopup. Mode 1 first closes the presenter's whole menu with
     * close(true), if there is one, then drops overflowPopup.
     */
    @Override
    public final void onDismiss() {
        int mode = this.mode;
        OverflowMenuPresenter presenter = this.parentMenu;
        switch (mode) {
            case 0: {
                presenter.actionButtonPopup = null;
                super.onDismiss();
                return;
            }
            default: {
                PopupMenuBuilder menu = presenter.menu;
                if (menu != null) {
                    menu.close(true);
                }
                presenter.overflowPopup = null;
                super.onDismiss();
                return;
            }
        }
    }
}
