package unnamed;

import android.os.VibrationEffect;

/**
 * VibrationPattern's command buzz under the name the temperature screen uses. API 26 and later.
 */
public final class Vibr {
    private Vibr() {
    }

    public static VibrationEffect create() {
        return VibrationPattern.createEffect();
    }
}
