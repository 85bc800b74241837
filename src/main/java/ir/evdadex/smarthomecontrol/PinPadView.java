/*
 * Builds a phone-style keypad in code: three rows with the digits 1 to 9, then a bottom row with a
 * fingerprint button, 0 and backspace. The pad has no keys until setup runs, which stores the
 * listener and the light or dark styling. Digit keys report their ASCII digit through
 * PinKeyClickListener. The icon buttons send PinPadActionListener index 0 for fingerprint and 1
 * for backspace, each relayed through ClickRelay.
 */
package ir.evdadex.smarthomecontrol;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ClickRelay;
import unnamed.PinKeyClickListener;
import unnamed.PinPadActionListener;
import unnamed.PinPadListener;
import unnamed.PressFeedbackListener;

public class PinPadView extends LinearLayout {
    public static final int STATE_NONE = 0;

    public PinPadListener listener;
    public FrameLayout biometricButton;
    public boolean darkMode;

    public PinPadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        // Forced left-to-right so the keys keep their 1-2-3 order in a right-to-left locale.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    public final void setup(boolean z, PinPadListener pinPadListener) {
        this.darkMode = z;
        this.listener = pinPadListener;
        // Removing the old children lets a second setup call rebuild the pad instead of adding
        // another set of keys.
        removeAllViews();
        String[][] strArr = {new String[]{"1", "2", "3"}, new String[]{"4", "5", "6"}, new String[]{"7", "8", "9"}};

        for (String[] row : strArr) {
            LinearLayout createRow = createRow();
            for (String key : row) {
                createRow.addView(createKey(key.charAt(0)));
            }
            addView(createRow);
        }

        LinearLayout createRow2 = createRow();
        this.biometricButton = createIconButton(R.drawable.ic_fingerprint_key, "ورود با اثر انگشت", new PinPadActionListener(pinPadListener, 0));
        // INVISIBLE rather than GONE keeps the button's 72dp slot, so 0 stays centred under 8.
        this.biometricButton.setVisibility(INVISIBLE);
        createRow2.addView(this.biometricButton);
        createRow2.addView(createKey('0'));
        createRow2.addView(createIconButton(R.drawable.ic_backspace_key, "پاک کردن", new PinPadActionListener(pinPadListener, 1)));
        addView(createRow2);
    }

    /**
     * Example: '0' is 48 and adding 1728 gives 1776 (U+06F0), while '9' becomes U+06F9; the click
     * listener still receives the ASCII char.
     */
    public final FaTextView createKey(char c) {
        FaTextView faTextView = new FaTextView(getContext(), null);
        // Shift ASCII digits to Extended Arabic-Indic (Persian) digits
        faTextView.setText(String.valueOf((char) (c + 1728)));
        faTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0f);
        faTextView.setGravity(Gravity.CENTER);
        faTextView.setTextColor(this.darkMode ? Color.WHITE : getContext().getColor(R.color.backgroundDark));
        faTextView.setBackgroundResource(this.darkMode ? R.drawable.bg_pin_key_dark : R.drawable.bg_pin_key);
        if (!this.darkMode) {
            faTextView.setElevation((float) dpToPx(1));
        }
        // Each key is 72dp square with 12dp on each side, so a row of three is 288dp wide.
        LayoutParams layoutParams = new LayoutParams(dpToPx(72), dpToPx(72));
        layoutParams.leftMargin = dpToPx(12);
        layoutParams.rightMargin = dpToPx(12);
        faTextView.setLayoutParams(layoutParams);
        faTextView.setOnTouchListener(new PressFeedbackListener(2, faTextView));
        faTextView.setOnClickListener(new PinKeyClickListener(this, c));
        return faTextView;
    }

    /**
     * Shows or hides the fingerprint button; before setup the field is null and the call does
     * nothing.
     */
    public void setExtraVisible(boolean z) {
        FrameLayout frameLayout = this.biometricButton;
        if (frameLayout != null) {
            frameLayout.setVisibility(z ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        // Besides the enabled flag, the pad's alpha shows its state: 1 when enabled and 0.5 when
        // disabled.
        setAlpha(z ? 1.0f : 0.5f);
    }

    public final FrameLayout createIconButton(int i, String str, OnClickListener onClickListener) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        ImageView view = new ImageView(getContext());
        view.setImageResource(i);
        view.setImageTintList(ColorStateList.valueOf(this.darkMode ? Color.WHITE : getContext().getColor(R.color.backgroundDark)));
        int dpToPx = dpToPx(28);
        frameLayout.addView(view, new FrameLayout.LayoutParams(dpToPx, dpToPx, Gravity.CENTER));
        frameLayout.setContentDescription(str);

        TypedValue obtainStyledAttributes = new TypedValue();
        // Uses the theme's borderless selectable background, so the icon buttons get system touch
        // feedback without a drawn key shape.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, obtainStyledAttributes, true);
        frameLayout.setBackgroundResource(obtainStyledAttributes.resourceId);

        frameLayout.setOnClickListener(new ClickRelay(this, onClickListener, 1));

        LayoutParams layoutParams = new LayoutParams(dpToPx(72), dpToPx(72));
        layoutParams.leftMargin = dpToPx(12);
        layoutParams.rightMargin = dpToPx(12);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setOnTouchListener(new PressFeedbackListener(2, frameLayout));
        return frameLayout;
    }

    public final LinearLayout createRow() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        // Each row is full width with wrap-content height (-1 and -2) and sits 10dp below the
        // previous row.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.topMargin = dpToPx(10);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    public final int dpToPx(int i) {
        // Adding 0.5 before truncating rounds the result: 28dp at density 2.625 is 73.5, which
        // gives 74px.
        return (int) ((((float) i) * getResources().getDisplayMetrics().density) + 0.5f);
    }
}
