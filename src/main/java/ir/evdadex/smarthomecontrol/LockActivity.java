/*
 * PIN lock screen. pinPad reports through a PinPadListener bound to this activity, and submitPin
 * hands a snapshot of the typed pin to PinSubmitTask on a background thread, with verifying
 * blocking further submits. A saved lockout from LockPrefs is restored in onCreate and counted
 * down by LockoutTicker on the main-thread handler. When there is no lockout and fingerprint login
 * is available, a DelayedRunnable is posted instead. refreshUi recomputes every view from
 * verifying, lockoutMillis, pin and hasPin, and is called here after they change.
 */
package ir.evdadex.smarthomecontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.BiometricHelper;
import unnamed.ClickListener;
import unnamed.DeviceStatusUi;
import unnamed.DelayedRunnable;
import unnamed.DialogUtils;
import unnamed.LockoutTicker;
import unnamed.LockPrefs;
import unnamed.PinPadListener;
import unnamed.PinSubmitTask;

public class LockActivity extends BaseActivity {

    // ─── State ────────────────────────────────────────────────────────────────────
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LockoutTicker lockoutTicker = new LockoutTicker(12, this);// lockout countdown tick

    public static final int DEFAULT_COUNT = 0;

    public boolean verifying    = false;            // true while the PIN is being verified
    public long    lockoutMillis = 0;               // remaining lockout time, 0 when not locked
    public String  pin           = "";              // digits currently typed
    public boolean hasPin        = false;           // true if fingerprint login is available

    // ─── Views ────────────────────────────────────────────────────────────────────
    public TextView    statusText;
    public TextView    confirmButton;
    public ImageView   lockIcon;
    public PinDotsView pinDots;
    public PinPadView  pinPad;
    public View        loadingView;

    // ─── Lifecycle ────────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock);

        getWindow().setStatusBarColor(getColor(R.color.primary));
        getWindow().getDecorView().setSystemUiVisibility(0);

        // Bind views
        statusText      = findViewById(R.id.pinStatusText);
        confirmButton   = findViewById(R.id.pinConfirmButton);
        lockIcon        = findViewById(R.id.pinLockIcon);
        pinDots         = findViewById(R.id.pinDots);
        pinPad          = findViewById(R.id.pinPad);
        loadingView     = findViewById(R.id.pinLoadingView);

        getColor(R.color.accent_blue);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white; invalidate redraws the dots in that color.
        pinDots.dotColor = -1;
        pinDots.invalidate();
        pinPad.setup(true, new PinPadListener(this));

        confirmButton.setOnClickListener(new ClickListener(this, 1));

        // Fingerprint availability and remaining lockout
        hasPin         = LockPrefs.isAccountRemembered(LockActivity.this)
                && new BiometricHelper(new DeviceStatusUi(LockActivity.this, 0)).checkAvailability() == 0;
        // Both hasPin and lockoutMillis are read before the ticker and refreshUi, which depend on
        // them. hasPin needs a remembered account and a checkAvailability result of 0.
        lockoutMillis  = LockPrefs.getLockoutRemaining(LockActivity.this);

        // The ticker is started only while some lockout time remains.
        if (lockoutMillis > 0) handler.post(lockoutTicker);

        refreshUi();

        // Posted rather than run inline, so it executes after onCreate returns; it is skipped
        // during a lockout.
        if (hasPin && lockoutMillis == 0) {
            handler.post(new DelayedRunnable(4, this));
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the pending ticker and delayed runnable so neither runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ─── Verification logic ───────────────────────────────────────────────────────

    /**
     * Starts verifying the typed PIN on a background thread once at least 4 digits are entered.
     */
    public final void submitPin() {
        // Ignores calls while a check is running and PINs shorter than 4 digits. verifying is set
        // before refreshUi so the pad disables and loadingView shows at once.
        if (verifying || pin.length() < 4) return;
        verifying = true;
        refreshUi();

        // The thread gets a fixed value, so later changes to pin do not change what is verified.
        final String pinSnapshot = pin; // capture current value

        new Thread(new PinSubmitTask(this, 4, pinSnapshot)).start();
    }

    public final void showLoginDialog() {
        // Does nothing without fingerprint login, during verification, or during a lockout.
        if (!hasPin || verifying || lockoutMillis > 0) return;
        DialogUtils.showPrompt(this, "ورود به آیومکس", "ورود با رمز", new PinPadListener(this));
    }

    // ─── UI refresh ───────────────────────────────────────────────────────────────

    public final void refreshUi() {
        boolean isLocked = lockoutMillis > 0;

        // Status text
        if (isLocked) {
            statusText.setText("تلاش دوباره تا " + LockPrefs.formatDuration(lockoutMillis) + " دیگر");
        } else if (statusText.getText().toString().startsWith("تلاش دوباره تا")) {
            statusText.setText( hasPin ? "رمز ورود را وارد کنید یا از اثر انگشت استفاده کنید." : "رمز ورود را وارد کنید." );
        }

        // Keypad & fingerprint
        pinPad.setEnabled(!verifying && !isLocked);
        pinPad.setExtraVisible(hasPin && !isLocked);

        // Lock icon
        lockIcon.setImageResource(hasPin && !isLocked ? R.drawable.ic_fingerprint_24 : R.drawable.ic_lock_24);

        // Dots
        pinDots.filledCount = pin.length();
        pinDots.invalidate();

        // Loading
        loadingView.setVisibility(verifying ? View.VISIBLE : View.GONE);

        // Confirm button
        boolean showConfirm = !verifying && !isLocked && pin.length() >= 4 && pin.length() < 6;
        confirmButton.setVisibility(showConfirm ? View.VISIBLE : View.INVISIBLE);
    }

    // ─── System back ──────────────────────────────────────────────────────────────

    @Override
    public final void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task, so back cannot reach
        // a screen behind the lock.
        finishAffinity();
    }
}
