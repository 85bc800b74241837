/*
 * Chooses the platform API by Android version: BiometricManager from Android 10,
 * FingerprintManager on Android 9, and a fixed no-hardware answer below that. The result is a code
 * to compare with the three constants.
 */
package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * Tells whether the phone can unlock the app with a fingerprint, using the platform biometric
 * APIs: 0 when it can (BIOMETRIC_SUCCESS), 11 when no fingerprint is enrolled, 12 when there is
 * no usable hardware (always below Android 9, which has no fingerprint prompt).
 */
public class BiometricHelper {
    /**
     * These are the same numbers as the platform's BiometricManager codes, so results from
     * canAuthenticate can be compared with them directly.
     */
    public static final int BIOMETRIC_SUCCESS = 0;
    public static final int BIOMETRIC_ERROR_NONE_ENROLLED = 11;
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = 12;

    public final Context context;

    /**
     * Only the application context is kept from the injector.
     */
    public BiometricHelper(DeviceStatusUi injector) {
        this.context = injector.appContext;
    }

    public int checkAvailability() {
        if (Build.VERSION.SDK_INT >= 29) {
            BiometricManager manager = context.getSystemService(BiometricManager.class);
            if (manager == null) {
                return BIOMETRIC_ERROR_NO_HARDWARE;
            }
            // Android 10 has only the no-argument form; from Android 11 the weak class is
            // requested, which also accepts sensors below strong strength. On these versions the
            // platform code is returned unchanged, so other codes, such as hardware unavailable,
            // can come back.
            if (Build.VERSION.SDK_INT >= 30) {
                return manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
            }
            return manager.canAuthenticate();
        }
        if (Build.VERSION.SDK_INT == 28) {
            FingerprintManager manager = context.getSystemService(FingerprintManager.class);
            if (manager == null || !manager.isHardwareDetected()) {
                return BIOMETRIC_ERROR_NO_HARDWARE;
            }
            return manager.hasEnrolledFingerprints() ? BIOMETRIC_SUCCESS : BIOMETRIC_ERROR_NONE_ENROLLED;
        }
        return BIOMETRIC_ERROR_NO_HARDWARE;
    }
}
