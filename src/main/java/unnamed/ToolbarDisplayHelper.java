/*
 * Keeps a Toolbar in step with a bit set of display options. setDisplayOptions compares the old
 * and new options and updates only the parts whose bits changed. Bit 4 controls the navigation
 * icon and its description, bits 1 and 2 the logo, bit 8 the title and subtitle, and bit 16 the
 * custom view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarDisplayHelper
implements ToolbarDecor {
    public Toolbar toolbar;
    public CharSequence title;
    public CharSequence subtitle;
    public Drawable navigationIcon;
    public Drawable logo;
    public Drawable defaultLogo;
    public boolean titleHidden;
    public int defaultNavigationContentDescription;
    public Window.Callback windowCallback;
    public Drawable defaultNavigationIcon;
    public View customView;
    public int displayOptions;
    public CharSequence navigationDescription;
    public MenuPresenter menuPresenter;
    public boolean menuPrepared;

    public final void setDisplayOptions(int n2) {
        Toolbar toolbar = this.toolbar;
        // XOR keeps only the changed bits. For example, old 12 and new 5 give 9, so the logo (bit
        // 1) and the title (bit 8) are refreshed while the navigation icon (bit 4, set in both) is
        // left alone.
        int n3 = this.displayOptions ^ n2;
        // Stored before any update, because updateNavigationContentDescription and updateLogo read
        // displayOptions rather than n2.
        this.displayOptions = n2;
        if (n3 == 0) return;
        if ((n3 & 4) != 0) {
            if ((n2 & 4) != 0) {
                this.updateNavigationContentDescription();
            }
            if ((this.displayOptions & 4) != 0) {
                Drawable drawable = this.navigationIcon;
                // Falls back to defaultNavigationIcon when no explicit icon has been set.
                toolbar.setNavigationIcon(drawable == null ? this.defaultNavigationIcon : drawable);
            } else {
                toolbar.setNavigationIcon(null);
            }
        }
        if ((n3 & 3) != 0) {
            this.updateLogo();
        }
        if ((n3 & 8) != 0) {
            if ((n2 & 8) != 0) {
                toolbar.setTitle(this.title);
                toolbar.setSubtitle(this.subtitle);
            } else {
                toolbar.setTitle(null);
                toolbar.setSubtitle(null);
            }
        }
        if ((n3 & 16) == 0) return;
        View view = this.customView;
        // With no custom view, changes to bit 16 have no effect.
        if (view == null) return;
        if ((n2 & 16) != 0) {
            toolbar.addView(view);
            return;
        }
        toolbar.removeView(view);
    }

    public final void updateNavigationContentDescription() {
        // Does nothing while bit 4 is off.
        if ((this.displayOptions & 4) == 0) return;
        // A null or empty description falls back to the default resource id.
        boolean empty = TextUtils.isEmpty(this.navigationDescription);
        Toolbar toolbar = this.toolbar;
        if (empty) {
            toolbar.setNavigationContentDescription(this.defaultNavigationContentDescription);
            return;
        }
        toolbar.setNavigationContentDescription(this.navigationDescription);
    }

    public final void updateLogo() {
        int n3 = this.displayOptions;
        Drawable drawable;
        // Bit 2 shows a logo at all. When bit 1 is also set, the explicit logo is preferred, with
        // defaultLogo as the fallback if it is null; otherwise defaultLogo is used. Without bit 2,
        // the logo is cleared.
        if ((n3 & 2) != 0) {
            if ((n3 & 1) != 0) {
                drawable = this.logo;
                if (drawable == null) {
                    drawable = this.defaultLogo;
                }
            } else {
                drawable = this.defaultLogo;
            }
        } else {
            drawable = null;
        }
        this.toolbar.setLogo(drawable);
    }
}
