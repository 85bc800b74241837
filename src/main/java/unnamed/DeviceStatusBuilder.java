/*
 * Builds DeviceStatus messages. Every setter calls copyOnWrite first, so after build() the next
 * change goes to a fresh copy and the built message stays as it was. The setter then writes its
 * field into message and returns the builder for chaining.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of DeviceStatus. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class DeviceStatusBuilder extends GeneratedMessageLite.Builder<DeviceStatus, DeviceStatusBuilder> {

    public DeviceStatus message;

    public DeviceStatusBuilder() {
        super(DeviceStatus.defaultInstance);
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // super.copyOnWrite may replace instance, so message is pointed at it again; otherwise the
        // setters would change the built message.
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    public DeviceStatusBuilder setTemperature(int value) {
        copyOnWrite();
        message.temperature = value;
        return this;
    }

    public DeviceStatusBuilder setFlags(int value) {
        copyOnWrite();
        message.flags = value;
        return this;
    }
}
