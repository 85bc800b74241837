/*
 * Holds one RF device as four int32 fields and implements the protobuf-lite hooks directly.
 * writeTo and getSerializedSize skip every field equal to 0, so on the wire a zero value and an
 * absent field look the same. dynamicMethod is the single entry the GeneratedMessageLite runtime
 * calls to create instances and builders, merge, parse and get the parser. MERGE_FROM_STREAM fills
 * fields from tags until the input ends. The static defaultInstance is made immutable when the
 * class loads and backs newBuilder, parseFrom and the lazily created parser.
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
 * A learnt RF device (protobuf-lite message): number (1) its slot (1-based); features (2) bit mask
 * of its button pairs; logic (3) the input that drives it (InputChannel number); blinkTime (4) its blink
 * time from the device dialog.
 */
public final class RfDeviceMessage extends GeneratedMessageLite<RfDeviceMessage, RfDeviceMessageBuilder> {

    /**
     * Wire field numbers. A tag read in MERGE_FROM_STREAM is the field number shifted left by 3,
     * with wire type 0 (varint). For example, field 1 gives tag 8 and field 4 gives tag 32.
     */
    public static final int NUMBER_FIELD_NUMBER = 1;
    public static final int FEATURES_FIELD_NUMBER = 2;
    public static final int LOGIC_FIELD_NUMBER = 3;
    public static final int BLINK_TIME_FIELD_NUMBER = 4;

    public static final RfDeviceMessage defaultInstance;
    /**
     * Created on the first GET_PARSER call with double-checked locking. It is volatile so other
     * threads see a fully built parser.
     */
    private static volatile Parser<RfDeviceMessage> parser;

    static {
        defaultInstance = new RfDeviceMessage();
        // Marking the shared default immutable makes builders copy it before any write.
        defaultInstance.makeImmutable();
    }

    public int number;
    public int features;
    public int logic;
    public int blinkTime;

    public static RfDeviceMessageBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static RfDeviceMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<RfDeviceMessage> parser() {
        return defaultInstance.getParserForType();
    }

    public static RfDeviceMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed bytes. An empty array gives a message
        // with all four fields 0.
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order. getSerializedSize must count exactly the same
        // fields, or the computed size will not match the bytes written.
        if (number != 0) {
            output.writeInt32(1, number);
        }
        if (features != 0) {
            output.writeInt32(2, features);
        }
        if (logic != 0) {
            output.writeInt32(3, logic);
        }
        if (blinkTime != 0) {
            output.writeInt32(4, blinkTime);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation, and the stored size is
        // returned on later calls.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (number != 0) {
            // Example: number 3 takes one tag byte and one varint byte, so 2 bytes. A negative
            // int32 takes 10 varint bytes plus the tag, so 11.
            size += CodedOutputStream.computeInt32Size(1, number);
        }
        if (features != 0) {
            size += CodedOutputStream.computeInt32Size(2, features);
        }
        if (logic != 0) {
            size += CodedOutputStream.computeInt32Size(3, logic);
        }
        if (blinkTime != 0) {
            size += CodedOutputStream.computeInt32Size(4, blinkTime);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RfDeviceMessage();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new RfDeviceMessageBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RfDeviceMessage other = (RfDeviceMessage) arg1;
                // Each field passes whether it is non-zero on this message and on other, so the
                // visitor can treat 0 as unset.
                number = visitor.visitInt(number != 0, number, other.number != 0, other.number);
                features = visitor.visitInt(features != 0, features, other.features != 0, other.features);
                logic = visitor.visitInt(logic != 0, logic, other.logic != 0, other.logic);
                blinkTime = visitor.visitInt(blinkTime != 0, blinkTime, other.blinkTime != 0, other.blinkTime);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input. A tag is the field number shifted
                        // left by 3, combined with the wire type.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Tags without a case go to parseUnknownField. A false result ends
                                // the loop.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            // Cases written after default still match their own tags, because the
                            // order of cases does not change dispatch.
                            case 8:
                                number = stream.readInt32();
                                break;
                            case 16:
                                features = stream.readInt32();
                                break;
                            case 24:
                                logic = stream.readInt32();
                                break;
                            case 32:
                                blinkTime = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The exception is wrapped in RuntimeException because dynamicMethod declares
                    // no checked exceptions. setUnfinishedMessage attaches the fields read so far.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O errors become InvalidProtocolBufferException with the same
                    // message, so callers see one exception type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed values were written into this message in place; the returned default
                // is not the result.
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (RfDeviceMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<RfDeviceMessage>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        // Reached for any MethodToInvoke not handled by the switch.
        throw new UnsupportedOperationException();
    }
}
