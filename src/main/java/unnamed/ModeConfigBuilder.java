/*
 * Builds ModeConfig values by writing directly into the message the base builder holds. Each
 * setter calls copyOnWrite first, so a message already handed out by build, or the frozen default
 * instance, is never written to. Setters return this so calls can be chained.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ModeConfig. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class ModeConfigBuilder extends GeneratedMessageLite.Builder<ModeConfig, ModeConfigBuilder> {

    public ModeConfig message;

    public ModeConfigBuilder() {
        super(ModeConfig.defaultInstance);
        // message mirrors the base class's instance field. It must be refreshed whenever instance
        // is replaced, and copyOnWrite does that.
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // Re-read after super.copyOnWrite, because that call may have replaced instance with a new
        // copy.
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    public ModeConfigBuilder setEnabled(boolean value) {
        copyOnWrite();
        message.enabled = value;
        return this;
    }

    public ModeConfigBuilder setBuzzer(boolean value) {
        copyOnWrite();
        message.buzzer = value;
        return this;
    }

    public ModeConfigBuilder setSiren(boolean value) {
        copyOnWrite();
        message.siren = value;
        return this;
    }

    public ModeConfigBuilder setHasRemote(boolean value) {
        copyOnWrite();
        message.hasRemote = value;
        return this;
    }

    public ModeConfigBuilder setNotify(boolean value) {
        copyOnWrite();
        message.notify = value;
        return this;
    }

    public ModeConfigBuilder setDelay(int value) {
        copyOnWrite();
        message.delay = value;
        return this;
    }

    public ModeConfigBuilder setTimer(int value) {
        copyOnWrite();
        message.timer = value;
        return this;
    }
}
