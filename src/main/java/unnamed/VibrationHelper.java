package unnamed;

import android.os.VibrationEffect;

/**
 * VibrationPattern's command buzz under the name the zone screens use. API 26 and later.
 */
public final class VibrationHelper {
    private VibrationHelper() {
    }

    public static VibrationEffect defaultEffect() {
        return VibrationPattern.createEffect();
    }
}
