/*
 * Concrete holder that passes its item view to ViewHolderBase and adds nothing.
 */
package unnamed;

import android.view.View;

public final class SimpleViewHolder extends ViewHolderBase {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
