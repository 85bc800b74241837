/*
 * Callback interface that receives a MenuBuilder's mode changes and item selections.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionMenuCallback {
    void onMenuModeChange(MenuBuilder menu);

    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
