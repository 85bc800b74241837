/*
 * Extends the protobuf-lite builder so that code outside its package can reach the message under
 * construction through two public fields. Every path that may change super.instance ends in sync,
 * which keeps instance and message pointing at the same object.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Base of the request builders (protobuf-lite 3.0.1 Builder). Callers outside the protobuf package
 * write fields straight on the message being built: they call copyOnWrite() (also named prepare()
 * and validate()) and then use the public field instance (also named message), which always holds
 * the builder's own copy after that call.
 */
public abstract class MessageBuilder<M extends GeneratedMessageLite<M, B>, B extends MessageBuilder<M, B>>
        extends GeneratedMessageLite.Builder<M, B> {

    /** The message being built; valid after copyOnWrite(). */
    public M instance;

    /** Same object as instance. */
    public M message;

    protected MessageBuilder(M defaultInstance) {
        super(defaultInstance);
        // Synced here too, so both fields are set even before the first copyOnWrite.
        sync();
    }

    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // copyOnWrite may give the builder a new private copy, for example after build(), so the
        // fields are refreshed every time it runs.
        sync();
    }

    public final void prepare() {
        copyOnWrite();
    }

    public final void validate() {
        copyOnWrite();
    }

    private void sync() {
        this.instance = super.instance;
        this.message = super.instance;
    }
}
