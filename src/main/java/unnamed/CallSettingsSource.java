/*
 * Fills a CallSettingsMessage one input at a time: each add first calls copyOnWrite, then appends
 * the number to the message's list.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of CallSettingsMessage. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class CallSettingsSource extends GeneratedMessageLite.Builder<CallSettingsMessage, CallSettingsSource> {

    public CallSettingsMessage message;

    public CallSettingsSource() {
        super(CallSettingsMessage.defaultInstance);
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // Read again after super, which may have replaced instance with a fresh copy; otherwise
        // message would still point at the built or default one.
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    public CallSettingsSource addInput(InputChannel value) {
        return addInputValue(value.getNumber());
    }

    public CallSettingsSource addInputValue(int value) {
        copyOnWrite();
        // The default instance's list is frozen, so the first add replaces it with a copy; any int
        // is accepted, with no check against InputChannel.
        if (!message.inputs.isModifiable()) {
            message.inputs = message.inputs.mutableCopyWithCapacity(message.inputs.size() + 10);
        }
        message.inputs.addInt(value);
        return this;
    }
}
