/*
 * Encodes one input's siren setting by hand as a two-field proto3 lite message. writeTo and
 * getSerializedSize skip zero fields. dynamicMethod answers the protobuf-lite runtime's calls for
 * new instances, builders, merging, stream parsing and the shared parser. SirenCommandBuilder
 * builds instances starting from the immutable defaultInstance. ProtoFieldUtils.buildConfig packs
 * value and builds one, and getSource turns input back into an InputChannel.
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
 * The siren setting of one input (protobuf-lite message): input (1) the InputChannel number;
 * value (2) bit 0 first siren, bit 1 second siren, bits 4 and up the delay.
 */
public final class RemoteConfig extends GeneratedMessageLite<RemoteConfig, SirenCommandBuilder> {

    public static final int INPUT_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;

    /**
     * Made immutable once in the static block below; builders, parser() and parseFrom all start
     * from it, so it must stay unchanged.
     */
    public static final RemoteConfig defaultInstance;
    private static volatile Parser<RemoteConfig> parser;

    static {
        defaultInstance = new RemoteConfig();
        defaultInstance.makeImmutable();
    }

    /**
     * Both fields are int32 and 0 means unset, so a setting for input 0 with value 0 serializes to
     * zero bytes.
     */
    public int input;
    public int value;

    public InputChannel getSource() {
        // forNumber returns null for numbers the enum lacks; those are reported as UNRECOGNIZED,
        // while getInputValue still gives the raw number.
        InputChannel result = InputChannel.forNumber(input);
        return result == null ? InputChannel.UNRECOGNIZED : result;
    }

    public int getInputValue() {
        return input;
    }

    public int getValue() {
        return value;
    }

    public static SirenCommandBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static RemoteConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<RemoteConfig> parser() {
        return defaultInstance.getParserForType();
    }

    public static RemoteConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only nonzero fields are written, in field order; for example, input 3 with value 81
        // gives tag 8, 3, tag 16, 81, four bytes in all.
        if (input != 0) {
            output.writeInt32(1, input);
        }
        if (value != 0) {
            output.writeInt32(2, value);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is the earlier result and is returned
        // without recounting.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (input != 0) {
            // Uses the same conditions as writeTo; if the two differ, an enclosing message's
            // length prefix will not match the bytes written.
            size += CodedOutputStream.computeInt32Size(1, input);
        }
        if (value != 0) {
            size += CodedOutputStream.computeInt32Size(2, value);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SirenCommandBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RemoteConfig other = (RemoteConfig) arg1;
                // A field counts as present when it is nonzero, the same test writeTo uses; the
                // visitor then merges or compares the pair.
                input = visitor.visitInt(input != 0, input, other.input != 0, other.input);
                value = visitor.visitInt(value != 0, value, other.value != 0, other.value);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is fieldNumber << 3 | wireType: 8 is field 1 as a varint, 16 is
                        // field 2 as a varint, and 0 means the input has ended.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Unrecognized fields are kept through parseUnknownField; a false
                                // return (an end-group tag) stops reading.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            case 8:
                                input = stream.readInt32();
                                break;
                            case 16:
                                value = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Errors leave as a RuntimeException wrapping InvalidProtocolBufferException,
                    // with this partly parsed message attached; a plain IOException is first
                    // converted to that exception type.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking on the volatile parser field creates the parser only
                // once, even when threads race.
                if (parser == null) {
                    synchronized (RemoteConfig.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<RemoteConfig>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        // Any method kind the switch does not handle throws.
        throw new UnsupportedOperationException();
    }
}
