/*
 * Holds three proto3 fields as a protobuf-lite message. writeTo and getSerializedSize emit only
 * values that differ from the defaults. The MERGE_FROM_STREAM branch of dynamicMethod reads them
 * back by wire tag, and the VISIT branch combines two instances field by field. The shared,
 * immutable defaultInstance is the prototype behind newBuilder, parseFrom and the lazily created
 * parser.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Custom alert texts of one input (protobuf-lite message): input (1) the input code
 * (InputChannel number), primaryMessage (2) the SMS text sent when the input alarms,
 * secondaryMessage (3) the text sent when it returns to normal. Carried by SmsRequest.config.
 */
public final class SmsAlertConfig extends GeneratedMessageLite<SmsAlertConfig, SmsAlertConfigBuilder> {

    public static final int INPUT_FIELD_NUMBER = 1;
    public static final int PRIMARY_MESSAGE_FIELD_NUMBER = 2;
    public static final int SECONDARY_MESSAGE_FIELD_NUMBER = 3;

    public static final SmsAlertConfig defaultInstance;
    /**
     * Volatile so the double-checked creation in GET_PARSER hands other threads a fully built
     * parser.
     */
    private static volatile Parser<SmsAlertConfig> parser;

    static {
        defaultInstance = new SmsAlertConfig();
        defaultInstance.makeImmutable();
    }

    /**
     * 0 and empty strings count as unset and are never written.
     */
    public int input;
    public String primaryMessage = "";
    public String secondaryMessage = "";

    public static SmsAlertConfigBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static SmsAlertConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<SmsAlertConfig> parser() {
        return defaultInstance.getParserForType();
    }

    public static SmsAlertConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public int getInput() {
        return input;
    }

    public String getPrimaryMessage() {
        return primaryMessage;
    }

    public String getSecondaryMessage() {
        return secondaryMessage;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // For example input 5 is written as the tag byte 8 followed by the varint 5, two bytes in
        // all.
        if (input != 0) {
            output.writeInt32(INPUT_FIELD_NUMBER, input);
        }
        if (!primaryMessage.isEmpty()) {
            output.writeString(PRIMARY_MESSAGE_FIELD_NUMBER, primaryMessage);
        }
        if (!secondaryMessage.isEmpty()) {
            output.writeString(SECONDARY_MESSAGE_FIELD_NUMBER, secondaryMessage);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; the cached value is never reset here, so fields must
        // not change after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // These conditions must match writeTo exactly, or the computed size disagrees with the
        // bytes written.
        if (input != 0) {
            size += CodedOutputStream.computeInt32Size(INPUT_FIELD_NUMBER, input);
        }
        if (!primaryMessage.isEmpty()) {
            // For example "abc" costs one tag byte, one length byte and three data bytes, five in
            // all.
            size += CodedOutputStream.computeStringSize(PRIMARY_MESSAGE_FIELD_NUMBER, primaryMessage);
        }
        if (!secondaryMessage.isEmpty()) {
            size += CodedOutputStream.computeStringSize(SECONDARY_MESSAGE_FIELD_NUMBER, secondaryMessage);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SmsAlertConfig();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SmsAlertConfigBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                SmsAlertConfig other = (SmsAlertConfig) arg1;
                // Each field counts as present when nonzero or non-empty, and the visitor picks
                // between this value and other's by those flags.
                input = visitor.visitInt(input != 0, input, other.input != 0, other.input);
                primaryMessage = visitor.visitString(!primaryMessage.isEmpty(), primaryMessage,
                        !other.primaryMessage.isEmpty(), other.primaryMessage);
                secondaryMessage = visitor.visitString(!secondaryMessage.isEmpty(), secondaryMessage,
                        !other.secondaryMessage.isEmpty(), other.secondaryMessage);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream in = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number shifted left by three plus the wire type: 8 is
                        // field 1 as a varint, and 18 and 26 are fields 2 and 3 as
                        // length-delimited strings.
                        int tag = in.readTag();
                        switch (tag) {
                            case 0:
                                // Tag 0 means the input has ended.
                                done = true;
                                break;
                            case 8:
                                input = in.readInt32();
                                break;
                            case 18:
                                // Bytes that are not valid UTF-8 throw
                                // InvalidProtocolBufferException instead of being stored.
                                primaryMessage = in.readStringRequireUtf8();
                                break;
                            case 26:
                                secondaryMessage = in.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and dropped; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!in.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the parse error travels
                    // wrapped in a RuntimeException with the partly read message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking builds the parser once, even when several threads ask at
                // the same time.
                if (parser == null) {
                    synchronized (SmsAlertConfig.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<SmsAlertConfig>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
