package unnamed;

import android.view.MenuItem;

/**
 * Callback for menu item selection and menu mode changes.
 */
public interface MenuCallback {
    /**
     * Both methods receive the menu that raised the event.
     */
    void onModeChanged(PopupMenuBuilder menu);

    boolean onItemSelected(PopupMenuBuilder menu, MenuItem item);
}
