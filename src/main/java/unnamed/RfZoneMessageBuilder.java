/*
 * Builds RfZoneMessage through two setters for the same input field, one taking an InputChannel
 * and one a raw int. Both copy on write before storing the value.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of RfZoneMessage. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class RfZoneMessageBuilder extends GeneratedMessageLite.Builder<RfZoneMessage, RfZoneMessageBuilder> {

    public RfZoneMessage message;

    public RfZoneMessageBuilder() {
        super(RfZoneMessage.defaultInstance);
        // message is kept equal to the base instance, and copyOnWrite refreshes it after any copy.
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

    public RfZoneMessageBuilder setInput(InputChannel value) {
        copyOnWrite();
        // value must not be null. Its number is stored, not the enum itself.
        message.input = value.getNumber();
        return this;
    }

    /**
     * Stores any int, including numbers that have no InputChannel constant.
     */
    public RfZoneMessageBuilder setInputValue(int value) {
        copyOnWrite();
        message.input = value;
        return this;
    }
}
