/*
 * Sets SmsAlertConfig fields on the builder's instance, with the text setters rejecting null
 * before any write.
 */
package unnamed;

/**
 * Builder of SmsAlertConfig.
 */
public final class SmsAlertConfigBuilder extends MessageBuilder<SmsAlertConfig, SmsAlertConfigBuilder> {

    SmsAlertConfigBuilder() {
        super(SmsAlertConfig.defaultInstance);
    }

    public SmsAlertConfigBuilder setInput(InputChannel value) {
        // Stores the enum's numeric code, the same form that setInputValue takes raw.
        copyOnWrite();
        instance.input = value.getNumber();
        return this;
    }

    public SmsAlertConfigBuilder setInputValue(int value) {
        copyOnWrite();
        instance.input = value;
        return this;
    }

    public SmsAlertConfigBuilder setPrimaryMessage(String value) {
        // An empty string is accepted but counts as unset, so it is not written on the wire.
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.primaryMessage = value;
        return this;
    }

    public SmsAlertConfigBuilder setSecondaryMessage(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.secondaryMessage = value;
        return this;
    }
}
