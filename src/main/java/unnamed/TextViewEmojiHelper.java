/*
 * Gates emoji handling for a TextView on EmojiRegistry.instance. Until that is non-null,
 * setEnabled is ignored and getFilters returns the given array unchanged. setAllCaps only records
 * the flag in the helper's allCaps field. Once the registry exists, all three calls are passed on
 * to EmojiFilterHelper.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

public final class TextViewEmojiHelper extends BaseDialog {
    public final EmojiFilterHelper helper;

    public TextViewEmojiHelper(TextView textView) {
        this.helper = new EmojiFilterHelper(textView);
    }

    @Override
    public final void setEnabled(boolean bl) {
        if ((EmojiRegistry.instance != null ? 1 : 0) == 0) {
            return;
        }
        this.helper.setEnabled(bl);
    }

    @Override
    public final void setAllCaps(boolean bl) {
        int ready = EmojiRegistry.instance != null ? 1 : 0;
        EmojiFilterHelper helper = this.helper;
        if (ready == 0) {
            helper.allCaps = bl;
            return;
        }
        helper.setAllCaps(bl);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArray) {
        if ((EmojiRegistry.instance != null ? 1 : 0) == 0) {
            return inputFilterArray;
        }
        return this.helper.getFilters(inputFilterArray);
    }
}
