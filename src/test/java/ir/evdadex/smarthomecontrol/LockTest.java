/*
 * Exercises the app lock through its screens: LockActivity asks for the PIN or a fingerprint when
 * MainActivity starts, and LockSettingsActivity sets, changes or removes the PIN and switches the
 * fingerprint. State lives in the app_lock SharedPreferences (hash, failed_attempts, locked_until)
 * and in the static LockPrefs.unlocked flag, which stands for the lock having been passed in this
 * process. PIN checks finish asynchronously, so the enter helpers click and then poll with Await
 * until the busy or verifying flag clears. In these tests the settings mode is 1 while the current
 * PIN is asked, 2 on the settings panel, 3 for a new PIN and 4 for its repetition.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import branedex.sultani.sweetalert2.AlertDialogBuilder;
import unnamed.LockPrefs;

/** Jobs 2 and 3: unlock with PIN or fingerprint, lockout; set, change and remove the PIN, fingerprint switch. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * The lock state labels the main screen shows: off, PIN, and PIN with fingerprint.
     */
    private static final String OFF = "غیرفعال", PIN = "رمز", PIN_AND_FINGER = "رمز و اثر انگشت";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        LockPrefs.unlocked = false; // a new process: the lock has not been passed yet
        // Marks the no-device dialog as already shown, so no dialog sits over the main screen in
        // these tests.
        MainActivity.isDeviceListEmptyShown = true;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("app_lock", 0);
    }

    private static void type(PinPadView pad, String digits) {
        for (char digit : digits.toCharArray()) {
            // Key labels are shifted from ASCII digits by 1728: '0' (48) becomes code point 1776
            // (U+06F0), the Extended Arabic-Indic zero, and '2' becomes 1778.
            String label = String.valueOf((char) (digit + 1728));
            // Searches every row of the pad for the key with that label and clicks it; a digit
            // with no matching key is skipped silently.
            for (int row = 0; row < pad.getChildCount(); row++) {
                ViewGroup keys = (ViewGroup) pad.getChildAt(row);
                for (int k = 0; k < keys.getChildCount(); k++) {
                    View key = keys.getChildAt(k);
                    if (key instanceof TextView && label.contentEquals(((TextView) key).getText())) key.performClick();
                }
            }
        }
    }

    /** Starts the main screen; returns the lock screen it puts on top, or null when it shows none. */
    private LockActivity startMain(String lockState) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(lockState, main.lockStateText.getText().toString());
        // Drains every launch the main screen made and returns the first LockActivity; other
        // launches are discarded on the way.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(LockActivity.class.getName())) {
                return Robolectric.buildActivity(LockActivity.class, next).setup().get();
            }
        }
        return null;
    }

    private LockSettingsActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // the lock screen, if any
        // The logout row opens the lock settings screen.
        main.logoutRow.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LockSettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LockSettingsActivity.class, next).setup().get();
    }

    private static void enter(LockSettingsActivity settings, String pin, int nextMode) {
        type(settings.pinPad, pin);
        settings.actionText.performClick();
        // The check runs off the click, so it waits until the screen is no longer busy and has
        // moved to the expected mode; a wrong mode times out.
        Await.until("mode " + nextMode, () -> !settings.busy && settings.mode == nextMode);
    }

    private static void enter(LockActivity lock, String pin) {
        type(lock.pinPad, pin);
        lock.confirmButton.performClick();
        // Waiting for verifying to clear covers both outcomes, a finished lock or an error
        // message.
        Await.until("PIN checked", () -> !lock.verifying);
    }

    private LockSettingsActivity settingsPanelAfter2580() {
        // With a stored PIN and the lock already passed, settings opens in mode 1 and the right
        // PIN leads to the panel, mode 2.
        LockPrefs.savePin(context, "2580");
        LockPrefs.unlocked = true;
        LockSettingsActivity settings = openSettings();
        assertEquals(1, settings.mode);
        enter(settings, "2580", 2);
        return settings;
    }

    private static void fingerprintHardware(boolean enrolled) {
        ShadowBiometricManager manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        // The shadow answers whether a fingerprint can be used; false stands for no enrolled
        // finger.
        manager.setCanAuthenticate(enrolled);
    }

    // ---- job 3: lock settings ----

    @Test
    public void setPinTwiceThenTheNextStartShowsTheLock() {
        assertNull(startMain(OFF));
        LockSettingsActivity settings = openSettings();
        assertEquals(3, settings.mode);
        // No PIN is stored, so settings starts at mode 3; the first entry moves to 4, the matching
        // repeat saves and moves to 2.
        enter(settings, "2580", 4);
        enter(settings, "2580", 2);
        // The stored hash must not contain the PIN digits as plain text.
        assertFalse(prefs().getString("hash", "").contains("2580"));

        LockPrefs.unlocked = false;
        LockActivity lock = startMain(PIN);
        assertTrue(lock.pinPad.isEnabled());
    }

    @Test
    public void changePinAfterTheCurrentOne() {
        LockSettingsActivity settings = settingsPanelAfter2580();
        settings.findViewById(R.id.changePinButton).performClick();
        enter(settings, "1357", 4);
        enter(settings, "1357", 2);

        LockPrefs.unlocked = false;
        LockActivity lock = startMain(PIN);
        // After the change the old PIN is refused and the lock stays open; only the new one
        // finishes it.
        enter(lock, "2580");
        assertFalse(lock.isFinishing());
        enter(lock, "1357");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void removeTheLockAfterConfirming() {
        LockSettingsActivity settings = settingsPanelAfter2580();
        // With a PIN stored, this button asks for confirmation before removing the lock;
        // confirming closes settings and deletes the hash.
        settings.findViewById(R.id.setLockPinButton).performClick();
        AlertDialogBuilder dialog = (AlertDialogBuilder) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
        assertTrue(settings.isFinishing());
        assertFalse(prefs().contains("hash"));

        LockPrefs.unlocked = false;
        assertNull(startMain(OFF));
    }

    @Test
    public void fingerprintSwitchIsStoredAndShownOnTheMainScreen() {
        fingerprintHardware(true);
        LockSettingsActivity settings = settingsPanelAfter2580();
        // The switch is enabled only because the shadow reports an enrolled finger.
        assertTrue(settings.fingerprintSwitch.isEnabled());
        settings.fingerprintSwitch.performClick();
        assertTrue(LockPrefs.isFingerprintEnabled(context));
        startMain(PIN_AND_FINGER);
    }

    // ---- job 2: unlock ----

    @Test
    public void rightPinUnlocksAndClosesTheLock() {
        LockPrefs.savePin(context, "2580");
        LockActivity lock = startMain(PIN);
        type(lock.pinPad, "2580");
        // Each typed digit fills one dot, so four digits give four filled dots.
        assertEquals(4, lock.pinDots.filledCount);
        lock.confirmButton.performClick();
        Await.until("unlocked", lock::isFinishing);
        // Passing the lock sets the static flag that the rest of the process reads.
        assertTrue(LockPrefs.unlocked);
    }

    @Test
    public void wrongPinsCountThenLockOutWithACountdownAlsoAfterARestart() {
        LockPrefs.savePin(context, "2580");
        LockActivity lock = startMain(PIN);
        enter(lock, "1111");
        assertEquals("رمز اشتباه است. دوباره تلاش کنید.", lock.statusText.getText().toString());
        assertEquals(1, prefs().getInt("failed_attempts", 0));
        // Attempts are counted in preferences; once MAX_ATTEMPTS is reached the pad is disabled
        // and the countdown message shown.
        for (int i = 2; i <= LockPrefs.MAX_ATTEMPTS; i++) enter(lock, "1111");
        assertFalse(lock.pinPad.isEnabled());
        assertTrue(lock.statusText.getText().toString().startsWith("تلاش دوباره تا"));

        // A new lock screen reads the lockout from preferences, so typing still adds no digit and
        // the lock stays closed.
        LockActivity restarted = Robolectric.buildActivity(LockActivity.class).setup().get();
        assertFalse(restarted.pinPad.isEnabled());
        type(restarted.pinPad, "2580");
        assertEquals("", restarted.pin);
        assertFalse(LockPrefs.unlocked);
    }

    @Test
    public void fingerprintUnlocksWhenEnabled() {
        fingerprintHardware(true);
        LockPrefs.savePin(context, "2580");
        LockPrefs.setFingerprintEnabled(context, true);
        LockActivity lock = startMain(PIN_AND_FINGER);
        assertEquals(View.VISIBLE, lock.pinPad.biometricButton.getVisibility());
        // The first idle lets the prompt be shown; the second delivers the successful result to
        // the lock screen.
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(lock.isFinishing());
        assertTrue(LockPrefs.unlocked);
    }

    // ---- the rules they rest on ----

    @Test
    public void fingerprintIsNotOfferedWithoutAnEnrolledFinger() {
        fingerprintHardware(false);
        LockPrefs.savePin(context, "2580");
        LockPrefs.setFingerprintEnabled(context, true);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Even with the setting on, no enrolled finger means the button is invisible and no prompt
        // is started.
        assertEquals(View.INVISIBLE, lock.pinPad.biometricButton.getVisibility());
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void repeatedPinThatDiffersIsRefused() {
        LockSettingsActivity settings = openSettings();
        enter(settings, "2580", 4);
        // A repeat that differs goes back to mode 3 with an error and stores nothing.
        enter(settings, "2581", 3);
        assertEquals("دو رمز یکی نبودند. دوباره وارد کنید.", settings.errorText.getText().toString());
        assertFalse(prefs().contains("hash"));
    }

    @Test
    public void wrongCurrentPinIsRefusedAndCounted() {
        LockPrefs.savePin(context, "2580");
        LockSettingsActivity settings = openSettings();
        enter(settings, "1111", 1);
        assertEquals("رمز اشتباه است.", settings.errorText.getText().toString());
        // A wrong current PIN in settings counts in the same attempt counter as the lock screen,
        // and the setup panel stays hidden.
        assertEquals(1, prefs().getInt("failed_attempts", 0));
        assertEquals(View.GONE, settings.findViewById(R.id.setupPanel).getVisibility());
    }

    @Test
    public void lockoutCountdownEndsThenTheRightPinUnlocks() throws InterruptedException {
        LockPrefs.savePin(context, "2580");
        // The deadline is written straight into preferences as wall-clock milliseconds, so the
        // test sleeps in real time until 20 ms past it.
        long until = System.currentTimeMillis() + 3000;
        prefs().edit().putLong("locked_until", until).commit();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        assertFalse(lock.pinPad.isEnabled());
        Thread.sleep(Math.max(0, until + 20 - System.currentTimeMillis()));
        // Running the paused main looper for a second lets the scheduled countdown update see that
        // the deadline has passed and enable the pad.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(lock.pinPad.isEnabled());
        assertFalse(lock.statusText.getText().toString().startsWith("تلاش دوباره تا"));
        enter(lock, "2580");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void pinsOfFourToSixDigits() {
        LockPrefs.savePin(context, "2580");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        type(lock.pinPad, "258");
        // Three digits are too few: the confirm button is invisible, a click starts no check and
        // no attempt is counted.
        assertEquals(View.INVISIBLE, lock.confirmButton.getVisibility());
        lock.confirmButton.performClick();
        assertFalse(lock.verifying);
        assertEquals(0, prefs().getInt("failed_attempts", 0));

        // Clearing preferences removes the PIN, so settings opens at mode 3 without asking for a
        // current one.
        prefs().edit().clear().commit();
        LockSettingsActivity settings = openSettings();
        type(settings.pinPad, "258");
        settings.actionText.performClick();
        assertEquals(3, settings.mode);
        // Three more digits make six, 258025, and the sixth digit submits the entry without a
        // click, moving to mode 4.
        type(settings.pinPad, "025");
        Await.until("the sixth digit submits", () -> settings.mode == 4);
    }
}
