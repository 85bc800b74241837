/*
 * Keeps the app lock's PIN, fingerprint switch and wrong-PIN lockout in private shared
 * preferences, and formats numbers and durations as Persian text for its messages. savePin stores
 * a fresh random salt together with the SHA-256 of the salt, a colon and the PIN. checkPin
 * recomputes that hash with the stored salt and updates the wrong-PIN count and lockout time in
 * the same preferences. Every write uses commit, so a count or lockout is on disk before the call
 * returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The app lock's stored state, in the SharedPreferences file "app_lock": the PIN as a salted
 * SHA-256 hash under "hash" (its presence means the lock is on), the fingerprint switch, and the
 * count of wrong PINs with the lockout they cause. unlocked is true once the lock has been
 * passed in this process.
 */
public final class LockPrefs {
    public static final String PREFS = "app_lock";
    public static final String KEY_HASH = "hash";
    public static final String KEY_SALT = "salt";
    public static final String KEY_FINGERPRINT = "fingerprint";
    public static final String KEY_FAILED = "failed_attempts";
    public static final String KEY_LOCKED_UNTIL = "locked_until";
    /** Wrong PINs allowed before the first lockout. */
    public static final int MAX_ATTEMPTS = 5;
    /** First lockout; every further wrong PIN doubles it, up to MAX_LOCKOUT_MILLIS. */
    public static final long LOCKOUT_MILLIS = 30000L;
    public static final long MAX_LOCKOUT_MILLIS = 30L * 60000L;

    /**
     * The flag starts false in each process and is never written to the preferences.
     */
    public static boolean unlocked;

    private LockPrefs() {
    }

    public static SharedPreferences prefs(Context context) {
        // The application context is used, so any context reaches the same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasPin(Context context) {
        // Only the hash key is tested, so a salt without a hash does not count as a set PIN.
        return prefs(context).contains(KEY_HASH);
    }

    // ---- fingerprint: one setting, read under three names ----

    public static boolean isFingerprintEnabled(Context context) {
        return prefs(context).getBoolean(KEY_FINGERPRINT, false);
    }

    public static boolean isAccountRemembered(Context context) {
        return isFingerprintEnabled(context);
    }

    public static boolean isBiometricEnabled(Context context) {
        return isFingerprintEnabled(context);
    }

    public static void setFingerprintEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_FINGERPRINT, enabled).commit();
    }

    // ---- PIN ----

    /** Stores a new PIN (replacing any old one) and clears the wrong-PIN count. */
    public static void savePin(Context context, String pin) {
        // A new 16-byte salt on every save yields 32 hex characters, so saving the same PIN twice
        // stores different hashes.
        byte[] saltBytes = new byte[16];
        new SecureRandom().nextBytes(saltBytes);
        String salt = toHex(saltBytes);
        prefs(context).edit()
                .putString(KEY_SALT, salt)
                .putString(KEY_HASH, hash(salt, pin))
                .putInt(KEY_FAILED, 0)
                .remove(KEY_LOCKED_UNTIL)
                .commit();
    }

    /**
     * Checks pin against the stored hash. A right PIN clears the wrong-PIN count; a wrong one
     * counts, and from MAX_ATTEMPTS on starts a lockout. During a lockout nothing is checked and
     * the answer is false.
     */
    public static boolean checkPin(Context context, String pin) {
        SharedPreferences prefs = prefs(context);
        String stored = prefs.getString(KEY_HASH, null);
        // A lockout in force refuses even the right PIN, and this refusal does not add to the
        // count.
        if (stored == null || pin == null || getLockoutRemaining(context) > 0) {
            return false;
        }
        // Both sides are the hex text of a SHA-256 digest, compared as bytes.
        if (MessageDigest.isEqual(stored.getBytes(StandardCharsets.UTF_8),
                hash(prefs.getString(KEY_SALT, ""), pin).getBytes(StandardCharsets.UTF_8))) {
            prefs.edit().putInt(KEY_FAILED, 0).remove(KEY_LOCKED_UNTIL).commit();
            return true;
        }
        int failed = prefs.getInt(KEY_FAILED, 0) + 1;
        SharedPreferences.Editor editor = prefs.edit().putInt(KEY_FAILED, failed);
        if (failed >= MAX_ATTEMPTS) {
            // The shift is capped at 10 so a large count cannot grow it without bound. Failed
            // count 5 gives 30 s, 6 gives 60 s and 7 gives 120 s. From 11 on, 1,920,000 ms exceeds
            // the cap, so the lockout stays at 30 minutes.
            long lockout = LOCKOUT_MILLIS << Math.min(failed - MAX_ATTEMPTS, 10);
            editor.putLong(KEY_LOCKED_UNTIL, System.currentTimeMillis() + Math.min(lockout, MAX_LOCKOUT_MILLIS));
        }
        // The count is committed before returning, so it survives even if the app is killed right
        // afterwards.
        editor.commit();
        return false;
    }

    /** Removes the lock: PIN, fingerprint switch and lockout. */
    public static void clear(Context context) {
        prefs(context).edit()
                .remove(KEY_HASH)
                .remove(KEY_SALT)
                .remove(KEY_FINGERPRINT)
                .remove(KEY_FAILED)
                .remove(KEY_LOCKED_UNTIL)
                .commit();
    }

    /** Milliseconds left of the current lockout, 0 when none. */
    public static long getLockoutRemaining(Context context) {
        // A missing stored time reads as 0, which lies in the past and so gives no lockout.
        long remaining = prefs(context).getLong(KEY_LOCKED_UNTIL, 0L) - System.currentTimeMillis();
        if (remaining <= 0) {
            return 0;
        }
        // A clock set back must not stretch the lockout past its longest step.
        return Math.min(remaining, MAX_LOCKOUT_MILLIS);
    }

    // ---- text ----

    /** The number in Persian digits, e.g. 12 gives "۱۲". */
    public static String formatNumber(long number) {
        String digits = Long.toString(number);
        StringBuilder builder = new StringBuilder(digits.length());
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            // Adding 1728 moves ASCII '0' (48) to U+06F0, and likewise through '9'; a minus sign
            // is kept as it is.
            builder.append(c >= '0' && c <= '9' ? (char) (c + 1728) : c);
        }
        return builder.toString();
    }

    /** A duration as Persian text, rounded up to whole seconds, e.g. 75000 gives "۱ دقیقه و ۱۵ ثانیه". */
    public static String formatDuration(long millis) {
        // Adding 999 rounds up, so 1 ms gives 1 second and 60000 ms gives exactly 60.
        long seconds = (millis + 999) / 1000;
        if (seconds < 60) {
            return formatNumber(seconds) + " ثانیه";
        }
        long minutes = seconds / 60;
        seconds %= 60;
        // For whole minutes the seconds part is dropped, so 60000 ms gives only the minutes text.
        return formatNumber(minutes) + " دقیقه" + (seconds > 0 ? " و " + formatNumber(seconds) + " ثانیه" : "");
    }

    private static String hash(String salt, String pin) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The colon separates salt and PIN before the UTF-8 bytes are hashed, and the digest
            // is stored as lowercase hex.
            return toHex(digest.digest((salt + ":" + pin).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 15 after the shift removes the sign bits, so byte -1 becomes "ff"
            // rather than a negative digit.
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }
}
