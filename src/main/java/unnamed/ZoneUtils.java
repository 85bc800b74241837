/*
 * Thin static forwarders onto DeviceStatusUi for the alarm rows and the firmware-upgrade controls;
 * none does any work of its own.
 */
package unnamed;

/**
 * Main-screen helpers of the alarms and firmware dialogs.
 */
public final class ZoneUtils {
    /** Shows the alarm rows of the alarm bit mask (DeviceStatusUi.updateIoVisibility). */
    public static int updateTimestamp(long mask) {
        // Returns whatever DeviceStatusUi.updateIoVisibility returns.
        return DeviceStatusUi.updateIoVisibility(mask);
    }

    /** Firmware upgrade progress in percent: shows the progress row and locks the buttons. */
    public static void storeIndex(int percent) {
        DeviceStatusUi.updateProgress(percent);
    }

    /** Enables or disables the firmware dialog's buttons. */
    public static void storeFlag(boolean enabled) {
        DeviceStatusUi.setControlsEnabled(enabled);
    }
}
