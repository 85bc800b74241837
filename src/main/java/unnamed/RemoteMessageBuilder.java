/*
 * Builds RemoteMessage instances in the protobuf-lite builder style, keeping message pointed at
 * the base builder's current instance so setters can write to it directly.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of RemoteMessage. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class RemoteMessageBuilder extends GeneratedMessageLite.Builder<RemoteMessage, RemoteMessageBuilder> {

    public RemoteMessage message;

    public RemoteMessageBuilder() {
        super(RemoteMessage.defaultInstance);
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // super.copyOnWrite may replace instance, so message is re-read after it; otherwise
        // setNumber would write to the old instance, which may already have been built.
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    /**
     * Copies first, so a message already handed out by build() is never changed.
     */
    public RemoteMessageBuilder setNumber(int value) {
        copyOnWrite();
        message.number = value;
        return this;
    }
}
