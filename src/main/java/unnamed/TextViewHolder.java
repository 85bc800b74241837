/*
 * Keeps the TextView it passes to DeviceInfo in a typed final field.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder
        extends DeviceInfo {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
