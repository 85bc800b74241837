/*
 * Mutable static settings read across the app, filled from JVM system properties when the class
 * loads, with fallbacks where a default is given. Initialisation runs top to bottom, so
 * commonTopic is built from topicPrefix's value at load, and htmlTopic copies commonTopic once.
 * Reassigning topicPrefix or commonTopic later does not update the fields derived from them. imei
 * and extraText start empty and are written at run time.
 */
package unnamed;

/**
 * Connection settings and the selected device's topic. The broker and topics are settings: the
 * defaults point at a broker on this machine and each can be replaced by a system property.
 */
public class Constants {
    /** MQTT broker, e.g. tcp://host:1883 or ssl://host:8883 (system property mqtt.broker.url). */
    public static String brokerUrl = System.getProperty("mqtt.broker.url", "tcp://127.0.0.1:1883");
    /** Prefix of every device topic; a device listens and answers on topicPrefix + its IMEI. */
    public static String topicPrefix = System.getProperty("mqtt.topic.prefix", "device/");
    /** Topic of the packets sent to every app (help texts, latest firmware). */
    public static String commonTopic = System.getProperty("mqtt.topic.common", topicPrefix + "common");
    /** A received topic containing this is a common (html) packet. */
    public static String htmlTopic = commonTopic;
    /** IMEI of the selected device (set by MainActivity.selectDevice). */
    public static String imei = "";
    /** Extra text of the last common packet: the firmware session offered for update. */
    public static String extraText = "";
    /** Phone numbers of the service staff (system properties admin.phone.1..4); none by default. */
    public static String adminPhoneOne = System.getProperty("admin.phone.1");
    /**
     * Like adminPhoneOne, getProperty is called without a default, so this is null when the
     * property is unset and readers must handle null.
     */
    public static String adminPhoneTwo = System.getProperty("admin.phone.2");
    public static String adminPhoneThree = System.getProperty("admin.phone.3");
    public static String adminPhoneFour = System.getProperty("admin.phone.4");
}
