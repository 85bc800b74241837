/*
 * Mutable holder pairing a device record with its id, type, status and flag integers.
 */
package unnamed;

public final class DeviceState {
    public int deviceId;
    public int flags;
    public int deviceType;
    public int status;
    public DeviceInfo device;
}
