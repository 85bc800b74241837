/*
 * Encodes one learnt remote's slot number by hand as a one-field proto3 lite message.
 * RemoteMessageBuilder sets number on a copy of the immutable defaultInstance. writeTo and
 * getSerializedSize emit that number only when it is nonzero. dynamicMethod serves the runtime's
 * calls for instances, builders, merging, parsing and the shared parser.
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
 * A learnt remote (protobuf-lite message): number (1) its slot, 1..12.
 */
public final class RemoteMessage extends GeneratedMessageLite<RemoteMessage, RemoteMessageBuilder> {

    public static final int NUMBER_FIELD_NUMBER = 1;

    /**
     * Shared immutable prototype; newBuilder, parser() and parseFrom all derive from it, so
     * nothing may change it.
     */
    public static final RemoteMessage defaultInstance;
    /**
     * Marked volatile so that every thread sees the lazily built parser fully constructed.
     */
    private static volatile Parser<RemoteMessage> parser;

    static {
        defaultInstance = new RemoteMessage();
        defaultInstance.makeImmutable();
    }

    /**
     * int32 field 1; 0 is the default and is never written, so a slot of 0 cannot be told apart
     * from no slot at all.
     */
    public int number;

    public static RemoteMessageBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static RemoteMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<RemoteMessage> parser() {
        return defaultInstance.getParserForType();
    }

    public static RemoteMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // For example, slot 12 encodes as two bytes: tag 8, then the varint 12.
        if (number != 0) {
            output.writeInt32(1, number);
        }
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached size when one was already computed, which is any value other than -1.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (number != 0) {
            size += CodedOutputStream.computeInt32Size(1, number);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteMessage();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new RemoteMessageBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RemoteMessage other = (RemoteMessage) arg1;
                // A nonzero value marks the field as present for the visitor, the same test
                // writeTo uses.
                number = visitor.visitInt(number != 0, number, other.number != 0, other.number);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 8 is 1 << 3 | 0, field 1 as a varint; tag 0 marks the end of the
                        // input and ends the loop.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Unknown fields are kept by parseUnknownField; a false return
                                // means an end-group tag and stops reading.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            case 8:
                                number = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Failures surface as a RuntimeException around InvalidProtocolBufferException
                    // carrying this unfinished message; any other IOException is converted to that
                    // type first.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Checked once without the lock and again inside it, so at most one parser is ever
                // made.
                if (parser == null) {
                    synchronized (RemoteMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<RemoteMessage>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        // Any other method kind is not supported and throws.
        throw new UnsupportedOperationException();
    }
}
