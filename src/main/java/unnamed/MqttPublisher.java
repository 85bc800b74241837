/*
 * Passes deviceId and text unchanged to MessageFactory.sendSms and reports the outcome as a
 * boolean. Any exception the send throws becomes false instead of reaching the caller.
 */
package unnamed;

/**
 * Sends the add-device request to the SIM number the user typed: the new device is not on MQTT
 * yet (its topic is its IMEI, which comes back in its reply), so the request goes by SMS
 * (MessageFactory.sendSms) and the device answers by SMS (IncomingSms, registerDevice). False when
 * the SMS cannot be sent (e.g. no number).
 */
public class MqttPublisher {
    public static boolean publish(String deviceId, String text) {
        try {
            MessageFactory.sendSms(deviceId, text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
