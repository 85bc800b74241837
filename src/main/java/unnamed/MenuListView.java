/*
 * ListView for menu items that reports hover changes to a MenuHoverListener and maps the
 * horizontal arrow keys to opening submenus and closing the menu, mirrored for right-to-left
 * layouts. Both paths unwrap a HeaderViewListAdapter when present to reach the MenuItemAdapter and
 * its menu.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class MenuListView
        extends ScrollableListView {
    public MenuHoverListener hoverListener;
    public MenuItemEntry hoverItem;
    public final int forwardKey;
    public final int backKey;

    /**
     * Layout direction 1 is right-to-left. There the forward key becomes 21 (DPAD_LEFT) and the
     * back key 22 (DPAD_RIGHT); left-to-right swaps them.
     */
    public MenuListView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
        if (1 == ConfigHelper.getLayoutDirection(context.getResources().getConfiguration())) {
            this.forwardKey = 21;
            this.backKey = 22;
            return;
        }
        this.forwardKey = 22;
        this.backKey = 21;
    }

    /**
     * Runs only when a listener is set. Header rows are subtracted from the pointed position. With
     * 2 headers, a pointer on position 3 maps to item 1, and one on position 1 maps to -1, giving
     * no item; ACTION_HOVER_EXIT (10) also gives none. Exit fires for the old item before enter
     * fires for the new one, and only when the item changes. The event always reaches super.
     */
    @Override
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        if (this.hoverListener != null) {
            ListAdapter adapter = this.getAdapter();
            int headersCount;
            MenuItemAdapter menuAdapter;
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                headersCount = headerAdapter.getHeadersCount();
                menuAdapter = (MenuItemAdapter) headerAdapter.getWrappedAdapter();
            } else {
                menuAdapter = (MenuItemAdapter) adapter;
                headersCount = 0;
            }
            int position;
            int itemIndex;
            MenuItemEntry item;
            if (motionEvent.getAction() != 10
                    && (position = this.pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY())) != -1
                    && (itemIndex = position - headersCount) >= 0 && itemIndex < menuAdapter.getCount()) {
                item = menuAdapter.getItem(itemIndex);
            } else {
                item = null;
            }
            MenuItemEntry previous = this.hoverItem;
            if (previous != item) {
                PopupMenuBuilder menu = menuAdapter.menu;
                if (previous != null) {
                    this.hoverListener.onItemHoverExit(menu, previous);
                }
                this.hoverItem = item;
                if (item != null) {
                    this.hoverListener.onItemHoverEnter(menu, item);
                }
            }
        }
        return super.onHoverEvent(motionEvent);
    }

    /**
     * The selected row must be a ListMenuItemView, or the cast fails. Forward opens the row
     * through performItemClick only when it is enabled and has a submenu, but the key is consumed
     * either way. Back clears the selection and calls close(false) on the menu. Other keys, or no
     * selection, go to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        ListAdapter listAdapter;
        ListMenuItemView selectedView = (ListMenuItemView) this.getSelectedView();
        if (selectedView != null && keyCode == this.forwardKey) {
            if (selectedView.isEnabled() && selectedView.getItemData().hasSubMenu()) {
                this.performItemClick(selectedView, this.getSelectedItemPosition(), this.getSelectedItemId());
            }
            return true;
        }
        if (selectedView != null && keyCode == this.backKey) {
            this.setSelection(-1);
            listAdapter = this.getAdapter();
            MenuItemAdapter menuAdapter = listAdapter instanceof HeaderViewListAdapter ? (MenuItemAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (MenuItemAdapter) listAdapter;
            menuAdapter.menu.close(false);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public void setHoverListener(MenuHoverListener hoverListener) {
        this.hoverListener = hoverListener;
    }
}
