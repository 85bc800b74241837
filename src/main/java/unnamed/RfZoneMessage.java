/*
 * Holds one RF zone as a single int32 input field and implements the protobuf-lite hooks directly.
 * A zero input is never written, so the default message serializes to zero bytes. getInput maps
 * the raw number to InputChannel, returning UNRECOGNIZED for numbers that have no constant, while
 * the raw int keeps the exact value read from the wire. dynamicMethod serves the runtime for
 * instances, builders, merging, parsing and a lazily made parser, all based on the immutable
 * defaultInstance.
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
 * A learnt RF zone (protobuf-lite message): input (1) its InputChannel number (IN_RF1..IN_RF24).
 */
public final class RfZoneMessage extends GeneratedMessageLite<RfZoneMessage, RfZoneMessageBuilder> {

    /**
     * On the wire this field's tag is 1 shifted left by 3, combined with wire type 0, which gives
     * 8, the case read in MERGE_FROM_STREAM.
     */
    public static final int INPUT_FIELD_NUMBER = 1;

    public static final RfZoneMessage defaultInstance;
    /**
     * Built lazily under the class lock. It is volatile so the double check sees a fully built
     * parser.
     */
    private static volatile Parser<RfZoneMessage> parser;

    static {
        defaultInstance = new RfZoneMessage();
        defaultInstance.makeImmutable();
    }

    public int input;

    public InputChannel getInput() {
        // forNumber returns null for numbers without a constant. Mapping null to UNRECOGNIZED
        // spares callers a null check, while input still holds the raw number.
        InputChannel result = InputChannel.forNumber(input);
        return result == null ? InputChannel.UNRECOGNIZED : result;
    }

    public static RfZoneMessageBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static RfZoneMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<RfZoneMessage> parser() {
        return defaultInstance.getParserForType();
    }

    public static RfZoneMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // An empty array parses to input 0.
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (input != 0) {
            output.writeInt32(1, input);
        }
    }

    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSerializedSize after the first computation.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (input != 0) {
            // Example: input 5 needs one tag byte and one varint byte, 2 in total. Values of 128
            // and above need a second varint byte.
            size += CodedOutputStream.computeInt32Size(1, input);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RfZoneMessage();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new RfZoneMessageBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RfZoneMessage other = (RfZoneMessage) arg1;
                // The non-zero flags let the visitor treat 0 as unset.
                input = visitor.visitInt(input != 0, input, other.input != 0, other.input);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag of 0 means the end of input.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Other tags go to parseUnknownField, and a false result ends
                                // parsing.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            case 8:
                                input = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The exception is wrapped in RuntimeException because dynamicMethod declares
                    // no checked exceptions. The partly filled message is attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The fields were set on this message in place; the returned default is not the
                // result.
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (RfZoneMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<RfZoneMessage>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        // Any other MethodToInvoke is unsupported.
        throw new UnsupportedOperationException();
    }
}
