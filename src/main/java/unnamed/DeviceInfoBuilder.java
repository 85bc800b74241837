/*
 * Builds DeviceInfo messages. The constructor starts from a fresh mutable instance made from the
 * default one. Every setter calls copyOnWrite first, so a message already returned by build() is
 * never changed. The setter then writes its field straight into message and returns the builder
 * for chaining.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of DeviceInfo. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class DeviceInfoBuilder extends GeneratedMessageLite.Builder<DeviceInfo, DeviceInfoBuilder> {

    public DeviceInfo message;

    public DeviceInfoBuilder() {
        super(DeviceInfo.defaultInstance);
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // super.copyOnWrite may swap instance for a new copy, so message must be pointed at it
        // again, or the setters would write into the message already built.
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    public DeviceInfoBuilder setImei(String value) {
        copyOnWrite();
        message.imei = value;
        return this;
    }

    public DeviceInfoBuilder setPhone(String value) {
        copyOnWrite();
        message.phone = value;
        return this;
    }

    public DeviceInfoBuilder setPlan(int value) {
        copyOnWrite();
        message.plan = value;
        return this;
    }
}
