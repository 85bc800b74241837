package unnamed;

/**
 * The request factory under the name some screens use (new CacheConfig(12)); its statics
 * (sendSms, encodeTemperatureRange, ...) are MessageFactory's.
 */
public class CacheConfig extends MessageFactory {

    public CacheConfig(int kind) {
        super(kind);
    }
}
