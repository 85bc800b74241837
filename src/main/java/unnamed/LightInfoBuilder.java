/*
 * Builds LightInfo values and mirrors the runtime's instance in the message field, so code can set
 * fields on it directly.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of LightInfo. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class LightInfoBuilder extends GeneratedMessageLite.Builder<LightInfo, LightInfoBuilder> {

    public LightInfo message;

    public LightInfoBuilder() {
        super(LightInfo.defaultInstance);
        // message must always point at instance, so it is re-read here and after every
        // copyOnWrite.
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

    public LightInfoBuilder setProgress(int value) {
        copyOnWrite();
        message.progress = value;
        return this;
    }
}
