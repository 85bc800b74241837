/*
 * Copies the text of a long-pressed view to the system clipboard and confirms this with a short
 * toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Long press on the USSD reply text copies it to the clipboard.
 */
public final class HintLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        Context context = v.getContext();
        // The listener must be set on a TextView, because any other view makes this cast fail.
        String text = ((TextView) v).getText().toString();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("ussd", text));
        Toast.makeText(context, "متن کپی شد!", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
