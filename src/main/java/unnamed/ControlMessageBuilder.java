/*
 * Builds ControlMessage values field by field for the protobuf-lite runtime. The constructor and
 * copyOnWrite both point message at the base builder's instance, and every setter calls
 * copyOnWrite first, so a message already handed out by build() is left untouched and the change
 * goes into a fresh copy. Setters return the builder so calls can be chained.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ControlMessage. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class ControlMessageBuilder extends GeneratedMessageLite.Builder<ControlMessage, ControlMessageBuilder> {

    /**
     * Alias of the base builder's instance; it must be read again after every super.copyOnWrite()
     * because that call may swap the instance for a new copy.
     */
    public ControlMessage message;

    public ControlMessageBuilder() {
        super(ControlMessage.defaultInstance);
        // Starts out as the shared default instance, so nothing may write to message before
        // copyOnWrite has replaced it.
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // Re-syncs the alias; without this line, setters would write into the old instance that
        // build() may already have handed out.
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    public ControlMessageBuilder setCategory(int value) {
        copyOnWrite();
        message.category = value;
        return this;
    }

    public ControlMessageBuilder setDeviceType(int value) {
        copyOnWrite();
        message.deviceType = value;
        return this;
    }

    public ControlMessageBuilder setCode(int value) {
        copyOnWrite();
        message.code = value;
        return this;
    }

    public ControlMessageBuilder setReason(int value) {
        copyOnWrite();
        message.reason = value;
        return this;
    }

    public ControlMessageBuilder setSenderPhone(String value) {
        copyOnWrite();
        message.senderPhone = value;
        return this;
    }

    public ControlMessageBuilder setUssdText(String value) {
        copyOnWrite();
        message.ussdText = value;
        return this;
    }

    public ControlMessageBuilder setStatus(StatusMessage value) {
        copyOnWrite();
        message.status = value;
        return this;
    }

    public ControlMessageBuilder setSensorInfo(SensorInfo value) {
        copyOnWrite();
        message.sensorInfo = value;
        return this;
    }

    public ControlMessageBuilder setError(ErrorInfo value) {
        copyOnWrite();
        message.error = value;
        return this;
    }

    public ControlMessageBuilder setZoneInfo(UserList value) {
        copyOnWrite();
        message.zoneInfo = value;
        return this;
    }

    public ControlMessageBuilder setLight(LightInfo value) {
        copyOnWrite();
        message.light = value;
        return this;
    }

    public ControlMessageBuilder setDeviceInfo(DeviceInfo value) {
        copyOnWrite();
        message.deviceInfo = value;
        return this;
    }
}
