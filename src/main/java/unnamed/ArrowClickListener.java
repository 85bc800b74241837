/*
 * Steps the USSD code field through the fixed preset list: the field's text is matched against the
 * presets and replaced with its neighbour in the chosen direction.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.UssdSettingsActivity;

/**
 * Up (1) and down (2) arrows beside the USSD code field: step through the preset codes of the
 * side arrows, backwards or forwards, wrapping at the ends.
 */
public final class ArrowClickListener implements View.OnClickListener {
    public static final String[] PRESET_CODES = {"*198*2#", "*555*4*3*2#", "*100*11#", "*555*3*4#"};

    public final int direction;

    public ArrowClickListener(int direction) {
        this.direction = direction;
    }

    @Override
    public final void onClick(View v) {
        String current = UssdSettingsActivity.codeInput.getText().toString();
        // A text that matches no preset leaves -1, so up picks the last code and down picks the
        // first. Example: from index 0 up gives 3; from index 3 down gives (3 + 1) % 4 = 0.
        int position = -1;
        for (int i = 0; i < PRESET_CODES.length; i++) {
            if (PRESET_CODES[i].equals(current)) {
                position = i;
            }
        }
        int next;
        if (this.direction == 1) {
            next = position <= 0 ? PRESET_CODES.length - 1 : position - 1;
        } else {
            next = (position + 1) % PRESET_CODES.length;
        }
        UssdSettingsActivity.codeInput.setText(PRESET_CODES[next]);
    }
}
