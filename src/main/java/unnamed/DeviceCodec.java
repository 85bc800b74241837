package unnamed;

/**
 * Kind holder (one of the merged singletons like MessageFactory) that the main screen and the SMS
 * receiver keep; kind is the number it was created with.
 */
public class DeviceCodec extends MessageFactory {
    public DeviceCodec(int kind) {
        super(kind);
    }
}
