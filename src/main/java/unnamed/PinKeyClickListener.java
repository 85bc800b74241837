/*
 * Forwards one fixed digit from a pad key to the pad's listener. A click is ignored when the pad
 * is disabled or has no listener.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.PinPadView;

/**
 * A digit key of the PIN pad: hands its ASCII digit to the pad's listener while the pad is
 * enabled.
 */
public final class PinKeyClickListener implements View.OnClickListener {
    public final PinPadView pinPad;
    public final char digit;

    public PinKeyClickListener(PinPadView pinPad, char digit) {
        this.pinPad = pinPad;
        this.digit = digit;
    }

    @Override
    public void onClick(View view) {
        // The listener decides whether the digit is kept.
        if (pinPad.isEnabled() && pinPad.listener != null) {
            pinPad.listener.onDigit(digit);
        }
    }
}
