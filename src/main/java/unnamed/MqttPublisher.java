// shared: created by settings1 for zones (the add-device confirm of PositiveClickListener)
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.nio.charset.StandardCharsets;

import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Publishes a text to one device's topic (Constants.topicPrefix + the device id) over the main
 * screen's MQTT client; false when there is no client or the publish fails.
 */
public class MqttPublisher {
    public static boolean publish(String deviceId, String text) {
        try {
            MainActivity.mqttClient.publish(Constants.topicPrefix + deviceId, new MqttMessage(text.getBytes(StandardCharsets.UTF_8)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
