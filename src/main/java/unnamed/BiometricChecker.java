package unnamed;

/**
 * BiometricHelper under the name the lock screen uses.
 */
public final class BiometricChecker extends BiometricHelper {
    public BiometricChecker(DeviceStatusUi injector) {
        super(injector);
    }
}
