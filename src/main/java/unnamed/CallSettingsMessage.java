/*
 * Protobuf-lite message with one repeated enum field, the list of input numbers. Instances are
 * filled through CallSettingsSource and written by writeTo in packed form. They are read back by
 * the MERGE_FROM_STREAM branch of dynamicMethod, which also accepts the unpacked form. The library
 * drives everything else through dynamicMethod: new instances, builders, freezing, merging and the
 * shared parser all start from the immutable defaultInstance.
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
 * The inputs whose alarm makes the device call the users (protobuf-lite message): inputs (1), a
 * packed list of InputChannel numbers, read as InputChannel through inputsConverter.
 */
public final class CallSettingsMessage extends GeneratedMessageLite<CallSettingsMessage, CallSettingsSource>
        implements CallSettingsConfig {

    public static final int INPUTS_FIELD_NUMBER = 1;

    /**
     * Frozen in the static block; builders start from it and copy before changing anything, so its
     * empty list is never altered.
     */
    public static final CallSettingsMessage defaultInstance;
    private static volatile Parser<CallSettingsMessage> parser;

    static {
        defaultInstance = new CallSettingsMessage();
        defaultInstance.makeImmutable();
    }

    /**
     * Holds raw numbers, not enum values, so numbers unknown to InputChannel survive being read
     * and written again.
     */
    public FlagSet inputs = FlagSet.emptyList();

    /** Turns an input number into its InputChannel; unknown numbers become UNRECOGNIZED. */
    public static final SourceConverter inputsConverter = new SourceConverter() {
        @Override
        public InputChannel convert(Integer from) {
            InputChannel result = InputChannel.forNumber(from);
            return result == null ? InputChannel.UNRECOGNIZED : result;
        }
    };

    /**
     * Wraps the stored numbers with inputsConverter, so an unknown number reads as UNRECOGNIZED
     * rather than null.
     */
    public java.util.List<InputChannel> getInputsList() {
        return new EnumIterable(inputs, inputsConverter);
    }

    public static CallSettingsSource newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static CallSettingsMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<CallSettingsMessage> parser() {
        return defaultInstance.getParserForType();
    }

    public static CallSettingsMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Packed: one tag, the byte length, then the values.
        if (inputs.size() > 0) {
            // 10 is the tag of field 1 with wire type 2 (length-delimited): (1 << 3) | 2. An empty
            // list writes nothing at all.
            output.writeUInt32NoTag(10);
            // Example: inputs 3 and 200 take 1 and 2 varint bytes, so the length written is 3.
            output.writeUInt32NoTag(inputsDataSize());
            for (int i = 0; i < inputs.size(); i++) {
                output.writeInt32NoTag(inputs.getInt(i));
            }
        }
    }

    private int inputsDataSize() {
        int dataSize = 0;
        for (int i = 0; i < inputs.size(); i++) {
            // A negative number costs 10 bytes, because int32 values are sign-extended to 64 bits
            // on the wire.
            dataSize += CodedOutputStream.computeInt32SizeNoTag(inputs.getInt(i));
        }
        return dataSize;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; it is cached after the first call, so the
        // list must not change once it has been measured.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (inputs.size() > 0) {
            int dataSize = inputsDataSize();
            // For inputs 3 and 200: 1 tag byte + 1 length byte + 3 data bytes = 5.
            size += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeUInt32SizeNoTag(dataSize) + dataSize;
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CallSettingsMessage();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezes the list, so any later change must first take a mutable copy.
                inputs.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new CallSettingsSource();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                CallSettingsMessage other = (CallSettingsMessage) arg1;
                // Lets the library's visitor merge or compare the two lists.
                inputs = (FlagSet) visitor.visitIntList(inputs, other.inputs);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Unknown fields go to parseUnknownField; a false result, as for
                                // an end-group tag, stops the loop.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            // Tag 8 is field 1 sent unpacked (wire type 0), one number per tag; a
                            // parser must accept this form as well as the packed one.
                            case 8:
                                if (!inputs.isModifiable()) {
                                    // A frozen list is replaced by a copy with room for 10 more
                                    // entries before anything is added.
                                    inputs = inputs.mutableCopyWithCapacity(inputs.size() + 10);
                                }
                                inputs.addInt(stream.readEnum());
                                break;
                            case 10: {
                                // The packed length limits reading to this field's bytes, and
                                // popLimit restores the outer limit afterwards; an empty packed
                                // field takes no copy.
                                int limit = stream.pushLimit(stream.readRawVarint32());
                                if (!inputs.isModifiable() && stream.getBytesUntilLimit() > 0) {
                                    inputs = inputs.mutableCopyWithCapacity(inputs.size() + 10);
                                }
                                while (stream.getBytesUntilLimit() > 0) {
                                    inputs.addInt(stream.readEnum());
                                }
                                stream.popLimit(limit);
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so parse failures leave
                    // wrapped in a RuntimeException that carries the partly read message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The returned default instance only signals completion; the parsed data is in
                // this instance.
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking: the volatile field lets later callers see a fully built
                // parser without taking the lock.
                if (parser == null) {
                    synchronized (CallSettingsMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<CallSettingsMessage>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
