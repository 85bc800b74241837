/*
 * Builds RfDeviceMessage through setters that call copyOnWrite and then write one field of
 * message. The overridden copyOnWrite points message at the base builder's instance again, because
 * the copy may have replaced that instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of RfDeviceMessage. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class RfDeviceMessageBuilder extends GeneratedMessageLite.Builder<RfDeviceMessage, RfDeviceMessageBuilder> {

    public RfDeviceMessage message;

    public RfDeviceMessageBuilder() {
        super(RfDeviceMessage.defaultInstance);
        // message must always equal instance. Every call that lets the base class swap instance
        // re-reads it afterwards.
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

    /**
     * Any int is accepted. RfDeviceSaveListener passes the device's slot number here.
     */
    public RfDeviceMessageBuilder setNumber(int value) {
        copyOnWrite();
        message.number = value;
        return this;
    }

    public RfDeviceMessageBuilder setFeatures(int value) {
        copyOnWrite();
        message.features = value;
        return this;
    }

    public RfDeviceMessageBuilder setLogic(int value) {
        copyOnWrite();
        message.logic = value;
        return this;
    }

    public RfDeviceMessageBuilder setBlinkTime(int value) {
        copyOnWrite();
        message.blinkTime = value;
        return this;
    }
}
