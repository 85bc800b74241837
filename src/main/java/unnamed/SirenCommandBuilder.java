/*
 * Builds RemoteConfig messages and mirrors the builder's instance in the public message field, so
 * callers can edit fields directly after prepare.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of RemoteConfig. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class SirenCommandBuilder extends GeneratedMessageLite.Builder<RemoteConfig, SirenCommandBuilder> {

    public RemoteConfig message;

    public SirenCommandBuilder() {
        super(RemoteConfig.defaultInstance);
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // super.copyOnWrite may replace instance with a fresh copy, so message is refreshed each
        // time to keep pointing at the live instance.
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    public SirenCommandBuilder setInput(InputChannel value) {
        copyOnWrite();
        message.input = value.getNumber();
        return this;
    }

    /**
     * Takes a raw number, so values outside the InputChannel constants can be stored.
     */
    public SirenCommandBuilder setInputValue(int value) {
        copyOnWrite();
        message.input = value;
        return this;
    }

    public SirenCommandBuilder setValue(int value) {
        copyOnWrite();
        message.value = value;
        return this;
    }
}
