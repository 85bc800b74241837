/*
 * Mutable set of dialog settings that callers fill in field by field. The inflater comes from the
 * themed context, so views inflated with it take that wrapper's theme.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class DialogBuilder {
    public final LayoutInflater inflater;
    public final ContextThemeWrapper context;

    public View footerView;
    public View customView;
    public ListAdapter adapter;
    public DialogButton positiveButton;
    public ItemSelectListener itemSelectListener;
    public DialogInterface.OnClickListener clickListener;
    public CharSequence title;
    public Drawable icon;
    public CharSequence message;
    public boolean cancelable;
    /**
     * Starts at -1, which is outside any valid list position.
     */
    public int checkedItem = -1;

    public DialogBuilder(ContextThemeWrapper context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
