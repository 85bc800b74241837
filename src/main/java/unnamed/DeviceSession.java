package unnamed;

/**
 * The session holder under the name the settings screens use: its statics (topicPrefix, imei ...)
 * are Constants'.
 */
public class DeviceSession extends Constants {
}
