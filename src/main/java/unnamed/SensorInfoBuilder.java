/*
 * Builder that sets SensorInfo fields through the protobuf-lite copy-on-write scheme, keeping
 * message in step with the base class's instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of SensorInfo. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class SensorInfoBuilder extends GeneratedMessageLite.Builder<SensorInfo, SensorInfoBuilder> {

    public SensorInfo message;

    public SensorInfoBuilder() {
        super(SensorInfo.defaultInstance);
        // message must be resynced after every copyOnWrite, because the base class may swap
        // instance for a fresh copy.
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    public SensorInfoBuilder setMajor(int value) {
        // Each setter copies first, so a SensorInfo already returned by build() is not altered by
        // later setters.
        copyOnWrite();
        message.major = value;
        return this;
    }

    public SensorInfoBuilder setMinor(int value) {
        copyOnWrite();
        message.minor = value;
        return this;
    }

    public SensorInfoBuilder setPatch(int value) {
        copyOnWrite();
        message.patch = value;
        return this;
    }
}
