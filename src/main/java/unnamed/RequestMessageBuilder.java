/*
 * Fluent setters that fill a RequestMessage: each setter calls copyOnWrite first, so the shared
 * default or an already built message is never changed. It then writes one field of instance and
 * returns this for chaining. String and nested-message setters reject null with
 * NullPointerException before copying, so a rejected call leaves the builder as it was. Primitive
 * setters accept any value.
 */
package unnamed;

/**
 * Builder of RequestMessage.
 */
public final class RequestMessageBuilder extends MessageBuilder<RequestMessage, RequestMessageBuilder> {

    RequestMessageBuilder() {
        // Starts from the shared RequestMessage.defaultInstance. Nothing is copied until the first
        // setter runs copyOnWrite.
        super(RequestMessage.defaultInstance);
    }

    public RequestMessageBuilder setPhoneNumber(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The null check runs before copyOnWrite, so a rejected value causes no copy and changes
        // no field.
        copyOnWrite();
        instance.phoneNumber = value;
        return this;
    }

    public RequestMessageBuilder setType(int value) {
        copyOnWrite();
        instance.type = value;
        return this;
    }

    public RequestMessageBuilder setSessionId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.sessionId = value;
        return this;
    }

    public RequestMessageBuilder setValue(long value) {
        copyOnWrite();
        instance.value = value;
        return this;
    }

    public RequestMessageBuilder setFlag(boolean value) {
        copyOnWrite();
        instance.flag = value;
        return this;
    }

    public RequestMessageBuilder setText(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.text = value;
        return this;
    }

    public RequestMessageBuilder setInput(int value) {
        copyOnWrite();
        instance.input = value;
        return this;
    }

    /**
     * Both bounds are set under one copy, max first then min. The two values are stored as given
     * and are not compared with each other.
     */
    public RequestMessageBuilder setTemperatureRange(float max, float min) {
        copyOnWrite();
        instance.maxTemperature = max;
        instance.minTemperature = min;
        return this;
    }

    public RequestMessageBuilder setAlertConfig(SmsAlertConfig value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.alertConfig = value;
        return this;
    }

    public RequestMessageBuilder setConfig(StatusMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.config = value;
        return this;
    }

    public RequestMessageBuilder setUsers(UsersConfig value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.users = value;
        return this;
    }
}
