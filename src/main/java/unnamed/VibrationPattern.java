/*
 * Holds the one-shot effect used by the confirm listeners. VibrationEffect exists only from API
 * 26, so every caller checks SDK_INT before calling createEffect.
 */
package unnamed;

import android.os.VibrationEffect;

/**
 * The short buzz that confirms a sent command: 100 ms at the default strength, the same as the
 * plain vibrate(100) the callers use below Android 8. Call only on API 26 and later.
 */
public final class VibrationPattern {
    public static final long DURATION_MILLIS = 100L;

    private VibrationPattern() {
    }

    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(DURATION_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
