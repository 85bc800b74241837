/*
 * Sets SmsRequest fields on the builder's instance; the string and message setters reject null
 * before touching it.
 */
package unnamed;

/**
 * Builder of SmsRequest.
 */
public final class SmsAlertBuilder extends MessageBuilder<SmsRequest, SmsAlertBuilder> {

    SmsAlertBuilder() {
        super(SmsRequest.defaultInstance);
    }

    public SmsAlertBuilder setPhoneNumber(String value) {
        // The null check comes before copyOnWrite, so a rejected value leaves the builder as it
        // was.
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.phoneNumber = value;
        return this;
    }

    /**
     * Same as setPhoneNumber, including the null check.
     */
    public SmsAlertBuilder setPhone(String value) {
        return setPhoneNumber(value);
    }

    public SmsAlertBuilder setType(int value) {
        // Any int is stored; 0 is the default and is left out when the message is written.
        copyOnWrite();
        instance.type = value;
        return this;
    }

    public SmsAlertBuilder setSessionId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.sessionId = value;
        return this;
    }

    public SmsAlertBuilder setConfig(SmsAlertConfig value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.config = value;
        return this;
    }
}
