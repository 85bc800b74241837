/*
 * Holds the device's security-mode settings as seven scalar fields and converts them to and from
 * the protobuf wire format. writeTo and getSerializedSize both skip every field that holds its
 * default (false or 0), so the two must test the same conditions or the computed size and the
 * written bytes disagree. The protobuf runtime reaches parsing, merging and parser creation
 * through dynamicMethod, which fills a fresh mutable instance from the stream. defaultInstance is
 * built once and frozen in the static block, and builders and parsers start from it.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The security-mode config of the device (protobuf-lite message; StatusMessage.modeConfig()):
 * enabled (1) the security system is on; buzzer (2), siren (3) sound on alarm; hasRemote (4) remotes
 * arm and disarm; notify (5) alarm notifications; delay (6) entry delay in seconds; timer (7) siren time.
 */
public final class ModeConfig extends GeneratedMessageLite<ModeConfig, ModeConfigBuilder> {

    /**
     * Wire field numbers. Each must match its tag in MERGE_FROM_STREAM, which is the field number
     * times eight plus wire type 0 (varint), so field 6 gives tag 48.
     */
    public static final int ENABLED_FIELD_NUMBER = 1;
    public static final int BUZZER_FIELD_NUMBER = 2;
    public static final int SIREN_FIELD_NUMBER = 3;
    public static final int HAS_REMOTE_FIELD_NUMBER = 4;
    public static final int NOTIFY_FIELD_NUMBER = 5;
    public static final int DELAY_FIELD_NUMBER = 6;
    public static final int TIMER_FIELD_NUMBER = 7;

    /**
     * Shared, frozen, empty message. newBuilder, parser and parseFrom all go through it, so it
     * must exist before any of them run, and the static block makes sure it does.
     */
    public static final ModeConfig defaultInstance;
    /**
     * Created lazily in GET_PARSER with double-checked locking. It is volatile so another thread
     * never sees a half-published parser.
     */
    private static volatile Parser<ModeConfig> parser;

    static {
        defaultInstance = new ModeConfig();
        // Freezing keeps builders from writing into the shared instance; they copy it before any
        // change.
        defaultInstance.makeImmutable();
    }

    public boolean enabled;
    public boolean buzzer;
    public boolean siren;
    public boolean hasRemote;
    public boolean notify;
    /**
     * delay and timer are written as int32 varints, so a negative value takes ten bytes on the
     * wire.
     */
    public int delay;
    public int timer;

    public static ModeConfigBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static ModeConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ModeConfig> parser() {
        return defaultInstance.getParserForType();
    }

    public static ModeConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A false or zero field is left out and a reader then sees the default, so an all-default
        // config serializes to zero bytes.
        if (enabled) {
            output.writeBool(1, enabled);
        }
        if (buzzer) {
            output.writeBool(2, buzzer);
        }
        if (siren) {
            output.writeBool(3, siren);
        }
        if (hasRemote) {
            output.writeBool(4, hasRemote);
        }
        if (notify) {
            output.writeBool(5, notify);
        }
        if (delay != 0) {
            output.writeInt32(6, delay);
        }
        if (timer != 0) {
            output.writeInt32(7, timer);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the size is first computed, and the cached value is
        // reused after that. Fields must therefore not change once the size has been asked for.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (enabled) {
            // Example: each true boolean costs one tag byte plus one value byte, so enabled and
            // siren alone give 4, and delay 30 adds 2 more, for 6.
            size += CodedOutputStream.computeBoolSize(1, enabled);
        }
        if (buzzer) {
            size += CodedOutputStream.computeBoolSize(2, buzzer);
        }
        if (siren) {
            size += CodedOutputStream.computeBoolSize(3, siren);
        }
        if (hasRemote) {
            size += CodedOutputStream.computeBoolSize(4, hasRemote);
        }
        if (notify) {
            size += CodedOutputStream.computeBoolSize(5, notify);
        }
        if (delay != 0) {
            size += CodedOutputStream.computeInt32Size(6, delay);
        }
        if (timer != 0) {
            size += CodedOutputStream.computeInt32Size(7, timer);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ModeConfig();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ModeConfigBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ModeConfig other = (ModeConfig) arg1;
                // For the booleans the visitor gets each value as its own has-flag, so only true
                // counts as set. For the ints only a nonzero value counts as set.
                enabled = visitor.visitBoolean(enabled, enabled, other.enabled, other.enabled);
                buzzer = visitor.visitBoolean(buzzer, buzzer, other.buzzer, other.buzzer);
                siren = visitor.visitBoolean(siren, siren, other.siren, other.siren);
                hasRemote = visitor.visitBoolean(hasRemote, hasRemote, other.hasRemote, other.hasRemote);
                notify = visitor.visitBoolean(notify, notify, other.notify, other.notify);
                delay = visitor.visitInt(delay != 0, delay, other.delay != 0, other.delay);
                timer = visitor.visitInt(timer != 0, timer, other.timer != 0, other.timer);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Unknown tags are kept by parseUnknownField. A false return, as
                                // for an end-group tag, stops parsing.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            case 8:
                                enabled = stream.readBool();
                                break;
                            case 16:
                                buzzer = stream.readBool();
                                break;
                            case 24:
                                siren = stream.readBool();
                                break;
                            case 32:
                                hasRemote = stream.readBool();
                                break;
                            case 40:
                                notify = stream.readBool();
                                break;
                            case 48:
                                // If a tag appears more than once, the last value read wins,
                                // because each read overwrites the field.
                                delay = stream.readInt32();
                                break;
                            case 56:
                                timer = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors leave wrapped in RuntimeException, with this partly filled
                    // message attached as the unfinished message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (ModeConfig.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ModeConfig>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        // Any method the switch does not handle is rejected.
        throw new UnsupportedOperationException();
    }
}
