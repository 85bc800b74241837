/*
 * Sets the switch's own text from its checked state, so all six switches show the same enabled or
 * disabled wording; the index does not change the text.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * One of the six input switches of the call settings screen (index 0 to 5): its text shows
 * whether the device calls on an alarm of that input.
 */
public final class CallSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;

    public CallSwitchCheckedListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setText(isChecked ? "تماس هنگام هشدار: فعال" : "تماس هنگام هشدار: غیرفعال");
    }
}
