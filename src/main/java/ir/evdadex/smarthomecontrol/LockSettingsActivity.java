/*
 * Runs the app's PIN lock settings screen: checking the current PIN, setting a new PIN in two
 * entries, switching fingerprint unlock and removing the lock. Every screen change goes through
 * updateState, which records the mode, clears the typed digits, sets the texts and panels, and
 * then calls refreshUi. refreshUi rebuilds the dots, pad, progress and action labels from the
 * shared input, busy and mode fields. submitPin acts on the current stage: it checks lockout and
 * passes the PIN to a background LockSettingsPinTask, keeps the first entry of a new PIN in
 * firstPin, or compares the repeat against it. The screen opens in mode 3 when the "app_lock"
 * preferences hold no "hash" key, otherwise in mode 1.
 */
package ir.evdadex.smarthomecontrol;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Switch;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.BiometricHelper;
import branedex.sultani.sweetalert2.AlertDialogBuilder;
import unnamed.DeviceStatusUi;
import unnamed.DeviceTypeResolver;
import unnamed.LockPrefs;
import unnamed.LockSettingsCheckedListener;
import unnamed.LockSettingsClickListener;
import unnamed.LockSettingsDialogListener;
import unnamed.LockSettingsPinListener;
import unnamed.LockSettingsPinTask;
import unnamed.TextFormatter;

public class LockSettingsActivity extends BaseActivity {
    public static final int STATE_NONE = 0;
    public TextView errorText;
    public TextView actionText;
    /**
     * True while a LockSettingsPinTask thread runs; refreshUi then disables the pad and shows the
     * progress view, and submitPin ignores any submission.
     */
    public boolean busy;
    public View defaultPanel;
    public Switch fingerprintSwitch;
    /**
     * First entry of a new PIN, kept from the choose stage to the repeat stage and dropped when
     * the repeat does not match.
     */
    public String firstPin;
    /**
     * Digits typed so far; every updateState call empties it again.
     */
    public String input = "";
    /**
     * Raw mode value: stage logic converts it with DeviceTypeResolver.ordinal, but panel
     * visibility and the action label test the raw number.
     */
    public int mode;
    public TextView subtitleText;
    public PinDotsView pinDots;
    public PinPadView pinPad;
    public View progressView;
    public View setupPanel;
    public boolean submitted;
    public TextView titleText;
    public TextView forgotText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_settings);

        titleText = (TextView) findViewById(R.id.titleText);
        subtitleText = (TextView) findViewById(R.id.confirmPinTitle);
        errorText = (TextView) findViewById(R.id.errorText);
        actionText = (TextView) findViewById(R.id.actionText);
        forgotText = (TextView) findViewById(R.id.unlockMethodTitle);
        pinDots = (PinDotsView) findViewById(R.id.pinDots);
        pinPad = (PinPadView) findViewById(R.id.pinPad);
        defaultPanel = findViewById(R.id.defaultPanel);
        setupPanel = findViewById(R.id.setupPanel);
        progressView = findViewById(R.id.progressView);
        fingerprintSwitch = (Switch) findViewById(R.id.fingerprintSwitch);

        // Each LockSettingsClickListener gets this activity and an index for its view: 0 back, 1
        // action text, 2 forgot text, 3 set-lock button, 4 change-PIN button.
        findViewById(R.id.backButton).setOnClickListener(new LockSettingsClickListener(this, 0));

        PinDotsView pinDotsView = pinDots;
        int dotColor = getColor(R.color.onSurface);
        getColor(R.color.primaryColor);
        pinDotsView.dotColor = dotColor;
        pinDotsView.invalidate();
        pinPad.setup(false, new LockSettingsPinListener(this));

        actionText.setOnClickListener(new LockSettingsClickListener(this, 1));
        forgotText.setOnClickListener(new LockSettingsClickListener(this, 2));
        findViewById(R.id.setLockPinButton).setOnClickListener(new LockSettingsClickListener(this, 3));
        findViewById(R.id.changePinButton).setOnClickListener(new LockSettingsClickListener(this, 4));

        fingerprintSwitch.setOnCheckedChangeListener(new LockSettingsCheckedListener(this, 0));

        updateState(null, !getApplicationContext().getSharedPreferences("app_lock", 0).contains("hash") ? 3 : 1);
    }

    public final void showRemoveLockDialog() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        dialog.setTitleText("حذف قفل برنامه");
        dialog.setContentText("پس از حذف، برنامه بدون رمز و اثر انگشت باز می\u200cشود.");
        dialog.setCancelText("انصراف");
        dialog.setConfirmText("حذف");
        dialog.useDangerStyle();
        // Touching outside dismisses the dialog; confirm and cancel go to
        // LockSettingsDialogListener with indices 2 and 3.
        dialog.setCancelableOutside(true);
        dialog.confirmListener = new LockSettingsDialogListener(this, 2);
        dialog.cancelListener = new LockSettingsDialogListener(this, 3);
        dialog.show();
    }

    /**
     * A non-null str is shown as an error and shakes the dots, while null clears the error line;
     * either way the typed input and submitted are reset, so a failed entry starts over from zero
     * digits.
     */
    public final void updateState(String str, int i) {
        this.mode = i;
        this.input = "";
        boolean z = false;
        this.submitted = false;
        this.errorText.setText(str != null ? str : "");
        if (str != null) {
            TextFormatter.shake(this.pinDots);
        }

        boolean hasPin = getApplicationContext().getSharedPreferences("app_lock", 0).contains("hash");
        // The 4 and 6 digit bounds formatted for the subtitle; submitPin enforces the same bounds.
        String minePins = LockPrefs.formatNumber(4L);
        String maxPins = LockPrefs.formatNumber(6L);

        // 0: verify current PIN, 1: lock settings, 2: choose new PIN, 3: repeat new PIN
        int realState = DeviceTypeResolver.ordinal(i);
        if (realState == 0) {
            this.titleText.setText("رمز فعلی");
            this.subtitleText.setText("برای تغییر یا حذف قفل، اول رمز فعلی را وارد کنید.");
        } else if (realState == 1) {
            this.titleText.setText("قفل برنامه فعال است");
            this.subtitleText.setText("هر بار که برنامه باز می\u200cشود، رمز یا اثر انگشت خواسته می\u200cشود.");
            // The listener is detached while setChecked copies the stored preference, so this
            // programmatic change does not fire it, and is attached again afterwards.
            this.fingerprintSwitch.setOnCheckedChangeListener(null);
            this.fingerprintSwitch.setChecked(LockPrefs.isBiometricEnabled(this));
            this.fingerprintSwitch.setOnCheckedChangeListener(new LockSettingsCheckedListener(this, 0));

            BiometricHelper biometricHelper = new BiometricHelper(new DeviceStatusUi(this, 0));
            // A checkAvailability result of 0 enables the switch; any other result disables it and
            // adds a note to the label that no fingerprint is enrolled on the phone.
            z = biometricHelper.checkAvailability() == 0;
            this.fingerprintSwitch.setEnabled(z);
            TextView textView = (TextView) findViewById(R.id.fingerprint_title);
            textView.setText(z ? "ورود با اثر انگشت" : "ورود با اثر انگشت (اثر انگشتی روی گوشی ثبت نشده)");
        } else if (realState == 2) {
            this.titleText.setText(hasPin ? "رمز تازه" : "تعیین رمز ورود");
            this.subtitleText.setText("رمزی بین " + minePins + " تا " + maxPins + " رقم انتخاب کنید. این رمز فقط برای باز کردن برنامه روی همین گوشی است.");
        } else if (realState == 3) {
            this.titleText.setText("تکرار رمز");
            this.subtitleText.setText("برای اطمینان از اینکه اشتباه تایپ نشده، رمز را دوباره وارد کنید.");
        }

        // Only raw mode 2 swaps the default panel for the setup panel; every other mode shows the
        // default panel.
        this.defaultPanel.setVisibility(i == 2 ? View.GONE : View.VISIBLE);
        this.setupPanel.setVisibility(i == 2 ? View.VISIBLE : View.GONE);

        if (i == 2) {
            ViewGroup viewGroup = (ViewGroup) this.setupPanel;
            if (viewGroup != null) {
                float animatorScale = 1.0F;
                Context context = viewGroup.getContext();
                try {
                    // If the system animator scale cannot be read, the default 1.0 stays and the
                    // entrance animation still runs.
                    animatorScale = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F);
                } catch (Exception ignored) {}

                // Skip the entrance animation when system animations are turned off
                if (animatorScale != 0.0F) {
                    // Each visible child starts transparent and 24dp low, then slides up over
                    // 280ms; only visible children take a delay slot of 45ms, so the third visible
                    // child starts at 90ms.
                    float density = 24.0F * viewGroup.getResources().getDisplayMetrics().density;
                    int animationDelayIndex = 0;
                    for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                        View childAt = viewGroup.getChildAt(i2);
                        if (childAt.getVisibility() == View.VISIBLE) {
                            childAt.setAlpha(0.0f);
                            childAt.setTranslationY(density);
                            childAt.animate().alpha(1.0f).translationY(0.0f).setStartDelay(((long) animationDelayIndex) * 45).setDuration(280).setInterpolator(new DecelerateInterpolator(1.6f)).start();
                            animationDelayIndex++;
                        }
                    }
                }
            }
        }

        refreshUi();
    }

    /**
     * Derives every input-dependent view from input, busy and mode, so it must run after any of
     * them changes.
     */
    public final void refreshUi() {
        PinDotsView pinDotsView = this.pinDots;
        pinDotsView.filledCount = this.input.length();
        pinDotsView.invalidate();

        this.pinPad.setEnabled(!this.busy);
        this.progressView.setVisibility(this.busy ? View.VISIBLE : View.GONE);

        // The action text shows only for 4 or 5 digits; with 0 to 3 or 6 digits it is INVISIBLE
        // and keeps its space, and while busy it is GONE.
        boolean z2 = this.input.length() >= 4 && this.input.length() < 6;
        this.actionText.setText(this.mode == 4 ? "ذخیره رمز" : "تأیید");

        this.actionText.setVisibility(this.busy ? View.GONE : (z2 ? View.VISIBLE : View.INVISIBLE));

        // The forgot text appears only in mode 1, when not busy, with at least 4 digits typed.
        this.forgotText.setVisibility((this.busy || this.mode != 1 || this.input.length() < 4) ? View.GONE : View.VISIBLE);
    }

    /**
     * Ignored while busy or with fewer than 4 digits; the lock-settings stage has no PIN action
     * and returns.
     */
    public final void submitPin() {
        if (!this.busy && this.input.length() >= 4) {
            String str = this.input;
            int i = this.mode;
            int realState = DeviceTypeResolver.ordinal(i);
            if (realState != 0) {
                if (realState != 2) {
                    if (realState != 3) {
                        return;
                    }
                    // Repeat stage: a mismatch drops firstPin and goes back to mode 3, so both
                    // entries must be typed again.
                    if (!str.equals(this.firstPin)) {
                        this.firstPin = null;
                        updateState("دو رمز یکی نبودند. دوباره وارد کنید.", 3);
                        return;
                    }
                    // busy is set and refreshUi runs before the thread starts, so the pad is
                    // already disabled while the task works; the task gets index 1 here and index
                    // 0 on the verify path.
                    this.busy = true;
                    refreshUi();
                    new Thread(new LockSettingsPinTask(this, str, 1)).start();
                    return;
                }

                // Choose stage: String.matches tests the whole string, so it must be 4 to 6 ASCII
                // digits; "12a4" restarts mode 3 with an error, while "1234" is kept in firstPin
                // and mode 4 asks for the repeat.
                if (str == null || str.length() < 4 || str.length() > 6 || !str.matches("[0-9]+")) {
                    updateState("رمز باید بین " + LockPrefs.formatNumber(4L) + " تا " + LockPrefs.formatNumber(6L) + " رقم باشد.", 3);
                    return;
                } else {
                    this.firstPin = str;
                    updateState(null, 4);
                    return;
                }
            }

            // Verify stage: while LockPrefs reports lockout time left, no check runs and mode 1 is
            // shown again with the remaining time and with the typed digits cleared.
            long waitMillis = LockPrefs.getLockoutRemaining(this);
            if (waitMillis > 0) {
                updateState("تلاش\u200cهای ناموفق زیاد بوده. " + LockPrefs.formatDuration(waitMillis) + " دیگر دوباره تلاش کنید.", 1);
            } else {
                this.busy = true;
                refreshUi();
                new Thread(new LockSettingsPinTask(this, str, 0)).start();
            }
        }
    }
}
