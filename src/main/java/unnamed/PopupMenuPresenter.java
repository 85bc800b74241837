/*
 * Callbacks a popup menu presenter implements: setup with a menu and view callback, view refresh,
 * and answers to submenu, item expansion, close and overflow queries.
 */
package unnamed;

import android.content.Context;

/**
 * Presents a popup menu and reacts to its events.
 */
public interface PopupMenuPresenter {
    void initForMenu(Context context, PopupMenuBuilder menu);

    void updateMenuView();

    void setMenuView(PresenterCallback cb);

    boolean onSubMenuSelected(SubMenuEntry menu);

    void onCloseMenu(PopupMenuBuilder menu, boolean allMenusAreClosing);

    boolean expandItem(MenuEntry item);

    boolean onOpenSubMenu(MenuEntry subMenu);

    boolean isOverflowMenuShowing();
}
