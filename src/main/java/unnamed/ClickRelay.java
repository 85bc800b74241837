/*
 * Wraps a target listener so that a click reaches it only while the given PinPadView reports
 * enabled; otherwise the click is dropped.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.PinPadView;

/**
 * Passes a click on to another listener only while the PIN pad is enabled.
 */
public final class ClickRelay implements View.OnClickListener {
    public final PinPadView pinPad;
    public final View.OnClickListener target;
    public final int kind;

    public ClickRelay(PinPadView pinPad, View.OnClickListener target, int kind) {
        this.pinPad = pinPad;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Checked on every click rather than at construction, so enabling or disabling the pad
        // takes effect at once.
        if (pinPad.isEnabled()) {
            target.onClick(view);
        }
    }
}
