/*
 * Shows or hides one row as the spinner selection changes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Logic spinner of the RF device dialog: the blink-time row is shown only while an entry other
 * than "None" (position 0) is chosen.
 */
public final class RowToggleListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final View row;

    public RowToggleListener(int kind, View row) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // GONE is used rather than INVISIBLE, so the hidden row takes no space in the layout.
        row.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // When nothing is selected, the row is hidden, the same as at position 0.
        row.setVisibility(View.GONE);
    }
}
