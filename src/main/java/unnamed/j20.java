/*
 * Declares eight methods over menu models, menu entries, a submenu, a context and a presenter
 * callback.
 */
package unnamed;

import android.content.Context;

public interface j20 {
    void a(MenuModel menu, boolean allMenusAreClosing);

    boolean c(MenuEntry item);

    void e(PresenterCallback callback);

    boolean f(MenuEntry item);

    void g();

    void i(Context context, MenuModel menu);

    boolean j(SubMenuModel subMenu);

    boolean k();
}
