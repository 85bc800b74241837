/*
 * A plain mutable record holding an item's position, measured size, menu references, views, flags
 * and saved Bundle. It has no logic, and each field stays zero, false or null until assigned.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ItemState {
    public int positionX;
    public int positionY;
    public int measuredWidth;
    public int measuredHeight;
    public ItemCallback callback;
    public ItemContainer itemData;
    public MenuModel menu;
    public MenuShell shell;
    public View anchorView;
    public View itemView;
    public boolean expanded;
    public boolean attached;
    public boolean visible;
    public boolean enabled;
    public boolean handled;
    public Bundle savedState;
}
