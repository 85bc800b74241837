/*
 * Holds two texts of an input as a protobuf-lite message and encodes and decodes them. Empty
 * strings, the proto3 default, are neither written nor counted, so a message with both texts empty
 * encodes to no bytes. The size is cached after its first computation. dynamicMethod serves the
 * library: it makes mutable copies for ErrorInfoBuilder, merges through a visitor, reads from a
 * stream and creates the shared parser once.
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
 * The custom alert texts of an input (protobuf-lite message): primaryMessage (1) sent on alarm,
 * secondaryMessage (2) sent on return to normal.
 */
public final class ErrorInfo extends GeneratedMessageLite<ErrorInfo, ErrorInfoBuilder> {

    public static final int PRIMARY_MESSAGE_FIELD_NUMBER = 1;
    public static final int SECONDARY_MESSAGE_FIELD_NUMBER = 2;

    public static final ErrorInfo defaultInstance;
    private static volatile Parser<ErrorInfo> parser;

    static {
        defaultInstance = new ErrorInfo();
        defaultInstance.makeImmutable();
    }

    /**
     * writeTo, the size computation and the merge call isEmpty on these fields, so they start
     * empty rather than null, and a null here would throw.
     */
    public String primaryMessage = "";
    public String secondaryMessage = "";

    public static ErrorInfoBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static ErrorInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ErrorInfo> parser() {
        return defaultInstance.getParserForType();
    }

    public static ErrorInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!primaryMessage.isEmpty()) {
            output.writeString(1, primaryMessage);
        }
        if (!secondaryMessage.isEmpty()) {
            output.writeString(2, secondaryMessage);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; later calls return the cached value even if a text changes
        // afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!primaryMessage.isEmpty()) {
            // A string costs one tag byte, a varint length and its UTF-8 bytes. "door" takes 1 + 1
            // + 4 = 6 bytes. A Persian letter takes two bytes, so a 70-letter Persian text takes 1
            // + 2 + 140 = 143.
            size += CodedOutputStream.computeStringSize(1, primaryMessage);
        }
        if (!secondaryMessage.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, secondaryMessage);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ErrorInfo();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ErrorInfoBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ErrorInfo other = (ErrorInfo) arg1;
                // When merging, a non-empty text in other replaces this one, and an empty one
                // leaves this text as it is.
                primaryMessage = visitor.visitString(!primaryMessage.isEmpty(), primaryMessage, !other.primaryMessage.isEmpty(), other.primaryMessage);
                secondaryMessage = visitor.visitString(!secondaryMessage.isEmpty(), secondaryMessage, !other.secondaryMessage.isEmpty(), other.secondaryMessage);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        // parseUnknownField keeps fields this message does not know and returns
                        // false on an end-group tag.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2) and
                            // tag 18 is field 2 (2 << 3 | 2); readStringRequireUtf8 rejects bytes
                            // that are not valid UTF-8 with InvalidProtocolBufferException.
                            case 10:
                                primaryMessage = stream.readStringRequireUtf8();
                                break;
                            case 18:
                                secondaryMessage = stream.readStringRequireUtf8();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Checked exceptions cannot leave dynamicMethod, so errors are wrapped in a
                    // RuntimeException that carries the partly read message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // The volatile field, checked again under the lock, makes sure the parser is
                // created only once even when several threads call first at the same time.
                if (parser == null) {
                    synchronized (ErrorInfo.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ErrorInfo>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
