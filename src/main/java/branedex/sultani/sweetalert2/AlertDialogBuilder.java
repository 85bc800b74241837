/*
 * Builds a styled alert dialog whose texts, type mark and button colour are kept in fields until
 * the layout exists. Each setter stores its value and calls applyViews, which returns early until
 * onCreate has looked up the views. onCreate then loads the layout and the asset font and writes
 * every stored value, so setters may be called before or after show. Clicks on either button go
 * through onClick to the matching listener, and onStart replays the success tick animation each
 * time the dialog starts.
 */
package branedex.sultani.sweetalert2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import unnamed.DialogActionListener;
import unnamed.TickFadeAnimation;

/**
 * SweetAlert-style dialog: a title, a message, an optional type mark (success tick, error or
 * warning sign) and up to two buttons.
 *
 * Buttons: the confirm button runs confirmListener and the cancel button runs cancelListener.
 * With no listener a button just closes the dialog. The cancel button shows once a cancel text
 * is set or showCancelButton(true) is called.
 */
public class AlertDialogBuilder extends Dialog implements View.OnClickListener {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    /**
     * When set, the listener runs instead of the dialog closing; onClick then skips dismiss(), so
     * the listener must close the dialog itself.
     */
    public DialogActionListener confirmListener;
    public DialogActionListener cancelListener;

    /**
     * One of the four type constants; any other value shows no mark at all, since applyViews
     * matches each mark against one constant.
     */
    public int alertType;
    public String titleText;
    public String contentText;
    public String confirmText = "تایید";
    public String cancelText = "لغو";
    /**
     * Kept in step by setCancelText (true for any non-null text) and by showCancelButton;
     * whichever is called last decides.
     */
    public boolean showCancel;
    /**
     * Only useDangerStyle sets this and nothing in this class clears it, so the red confirm tint
     * stays for this dialog.
     */
    public boolean danger;

    /**
     * Null until onCreate; applyViews tests titleView alone as the sign that all the views below
     * have been looked up.
     */
    public TextView titleView;
    public TextView contentView;
    public Button confirmButton;
    public Button cancelButton;
    public View successFrame;
    public SuccessTickView successTick;
    public TextView errorMark;
    public TextView warningMark;

    public AlertDialogBuilder(Context context) {
        this(context, NORMAL_TYPE);
    }

    public AlertDialogBuilder(Context context, int alertType) {
        super(context, R.style.alert_dialog_theme);
        this.alertType = alertType;
        // The back key closes the dialog but a tap outside does not, until setDismissible or
        // setCancelableOutside changes this.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        Window window = getWindow();
        if (window != null) {
            // Full width and only as tall as the content; without this call the window's size
            // would follow the theme.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        titleView = findViewById(R.id.alert_title_text);
        contentView = findViewById(R.id.alert_content_text);
        confirmButton = findViewById(R.id.alert_confirm_button);
        cancelButton = findViewById(R.id.alert_cancel_button);
        successFrame = findViewById(R.id.alert_success_frame);
        successTick = findViewById(R.id.alert_success_tick);
        errorMark = findViewById(R.id.alert_error_mark);
        warningMark = findViewById(R.id.alert_warning_mark);
        // Both buttons share this dialog as their listener, and onClick tells them apart by
        // identity.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // createFromAsset throws a RuntimeException when the asset cannot be loaded; catching it
        // keeps the dialog usable with the system font.
        try {
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobileFaNum.ttf");
            titleView.setTypeface(font, Typeface.BOLD);
            contentView.setTypeface(font);
            confirmButton.setTypeface(font);
            cancelButton.setTypeface(font);
        } catch (RuntimeException e) {
            // the default font stays
        }
        // Writes the values set before show(), which applyViews skipped while the views were still
        // null.
        applyViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only success dialogs animate, and only once onCreate has found the tick view.
        if (alertType == SUCCESS_TYPE && successTick != null) {
            // The tick grows from nothing: both bars start empty and the animation draws them.
            successTick.leftLength = 0;
            successTick.rightLength = 0;
            // Runs on every onStart, so a dialog that is shown again redraws its tick from empty
            // over 750 ms.
            TickFadeAnimation tickAnimation = new TickFadeAnimation(successTick, 0);
            tickAnimation.setDuration(750);
            successTick.startAnimation(tickAnimation);
        }
    }

    /** Writes the texts, the type mark and the button state into the views, once they exist. */
    public void applyViews() {
        if (titleView == null) {
            return;
        }
        titleView.setText(titleText);
        // A null title or message removes its view from the layout (GONE), while an empty string
        // still shows an empty view.
        titleView.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(contentText == null ? View.GONE : View.VISIBLE);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // mutate() gives this button its own copy of the background drawable, so the tint does not
        // spread to other views that share that drawable.
        confirmButton.getBackground().mutate().setTint(getContext().getResources()
                .getColor(danger ? R.color.alert_danger : R.color.alert_confirm));
        // For types 1 to 3 exactly one mark is visible; for NORMAL_TYPE or an unknown value all
        // three are hidden.
        successFrame.setVisibility(alertType == SUCCESS_TYPE ? View.VISIBLE : View.GONE);
        errorMark.setVisibility(alertType == ERROR_TYPE ? View.VISIBLE : View.GONE);
        warningMark.setVisibility(alertType == WARNING_TYPE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Any view other than confirmButton takes the cancel path, so cancelListener is also the
        // fallback.
        DialogActionListener action = view == confirmButton ? confirmListener : cancelListener;
        if (action != null) {
            action.onDialogAction(this);
        } else {
            dismiss();
        }
    }

    /** Fades the dialog out, then dismisses it. */
    public void dismissWithAnimation() {
        // With no window, or while the dialog is hidden, there is nothing to animate, so the
        // dialog closes at once.
        View content = getWindow() == null ? null : getWindow().getDecorView();
        if (content == null || !isShowing()) {
            dismiss();
            return;
        }
        TickFadeAnimation fade = new TickFadeAnimation(this, 1);
        fade.setDuration(120);
        fade.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                // post queues dismiss on the decor view, so it runs after this callback returns
                // rather than inside the animation's end callback.
                content.post(AlertDialogBuilder.this::dismiss);
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
        content.startAnimation(fade);
    }

    // ---- type ----

    public AlertDialogBuilder setAlertType(int type) {
        alertType = type;
        applyViews();
        return this;
    }

    // ---- title ----

    public AlertDialogBuilder setTitleText(String text) {
        titleText = text;
        applyViews();
        return this;
    }

    @Override
    public void setTitle(CharSequence text) {
        // Routes the standard Dialog title call into the layout's title view; super is not called,
        // so the window title is never set.
        setTitleText(text == null ? null : text.toString());
    }

    // ---- message ----

    public AlertDialogBuilder setContentText(String text) {
        contentText = text;
        applyViews();
        return this;
    }

    // ---- confirm button ----

    public AlertDialogBuilder setConfirmText(String text) {
        confirmText = text;
        applyViews();
        return this;
    }

    /** Shows the confirm button in the warning (red) colour, for destructive actions. */
    public AlertDialogBuilder useDangerStyle() {
        danger = true;
        applyViews();
        return this;
    }

    // ---- cancel button ----

    public AlertDialogBuilder setCancelText(String text) {
        cancelText = text;
        // A null text hides the cancel button and any other text shows it, overriding an earlier
        // showCancelButton call.
        showCancel = text != null;
        applyViews();
        return this;
    }

    public AlertDialogBuilder showCancelButton(boolean show) {
        showCancel = show;
        applyViews();
        return this;
    }

    // ---- closing by back / outside tap ----

    /** Whether back and a tap outside close the dialog (without running a button action). */
    public AlertDialogBuilder setDismissible(boolean dismissible) {
        // Sets back-key and outside-tap cancelling together, whereas setCancelableOutside changes
        // only the outside tap.
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
        return this;
    }

    public AlertDialogBuilder setCancelableOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    // ---- building: creates the views and writes the texts set so far ----

    public AlertDialogBuilder applyStyle() {
        // create() runs onCreate if it has not run yet, so the views exist and the stored values
        // are applied without showing the dialog.
        create();
        applyViews();
        return this;
    }
}
