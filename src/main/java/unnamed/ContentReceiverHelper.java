/*
 * Inserts received clip content into a TextView's editable text. A payload whose source is 2 is
 * returned unchanged for the caller to handle. Otherwise each clip item is turned into text: the
 * first replaces the current selection, and each later one is inserted after a newline. The method
 * then returns null.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiverHelper {
    public static ContentPayload onReceiveContent(View view, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentInfoImpl info = payload.compat;
        // Source 2 is handed back untouched, and nothing is inserted.
        if (info.getSource() == 2) {
            return payload;
        }
        ClipData clipData = info.getClip();
        int n = info.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int i = 0; i < clipData.getItemCount(); ++i) {
            CharSequence sequence;
            ClipData.Item item = clipData.getItemAt(i);
            // Flag bit 1 asks for plain text, so any spans are dropped by converting to String.
            // Without it, the styled text is kept.
            if ((n & 1) != 0) {
                sequence = item.coerceToText(context);
                if (sequence instanceof Spanned) {
                    sequence = sequence.toString();
                }
            } else {
                sequence = item.coerceToStyledText(context);
            }
            if (sequence == null) continue;
            if (!replaced) {
                // The first item replaces the current selection
                int n2 = Selection.getSelectionStart(editable);
                int n3 = Selection.getSelectionEnd(editable);
                // Start and end may come in either order, or be -1 when there is no selection, so
                // min/max sort them and clamp them to 0. For example, start 5 and end 2 replace
                // the range 2..5, and two -1 values replace 0..0.
                int n4 = Math.max(0, Math.min(n2, n3));
                int n5 = Math.max(0, Math.max(n2, n3));
                Selection.setSelection(editable, n5);
                editable.replace(n4, n5, sequence);
                replaced = true;
                continue;
            }
            // Items after the first are inserted at the current selection end, each preceded by
            // its own newline.
            editable.insert(Selection.getSelectionEnd(editable), "\n");
            editable.insert(Selection.getSelectionEnd(editable), sequence);
        }
        return null;
    }
}
