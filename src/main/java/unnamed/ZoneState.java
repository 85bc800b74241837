/*
 * Holds one output's settings as a proto3 lite message and does its own wire encoding. writeTo and
 * getSerializedSize walk the same fields in the same order and skip zero and false values.
 * dynamicMethod answers the protobuf runtime's requests for new instances, builders, merging,
 * stream parsing and the shared parser. Code builds instances through ZoneStateBuilder, which
 * copies the frozen default instance before writing. Parsed instances are filled field by field in
 * MERGE_FROM_STREAM.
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
 * One output of the device (protobuf-lite message), as reported in StatusMessage.outputs and as sent
 * back when its settings are saved: number (1) 1-based; state (2) the output's state value as the
 * screens read it (getStateValue()); mode (3) 1 latch, 2 momentary (a timer when delay is set),
 * 3 timer; enabled (4); inputSource (5) the InputChannel number that drives it; delay (6) seconds;
 * slots (7) up to three daily time slots.
 */
public final class ZoneState extends GeneratedMessageLite<ZoneState, ZoneStateBuilder> {

    /**
     * Field numbers on the wire. Each tag in MERGE_FROM_STREAM is field number times 8 plus the
     * wire type: number is 1*8+0 = 8, and slots (length-delimited, type 2) is 7*8+2 = 58.
     */
    public static final int NUMBER_FIELD_NUMBER = 1;
    public static final int STATE_FIELD_NUMBER = 2;
    public static final int MODE_FIELD_NUMBER = 3;
    public static final int ENABLED_FIELD_NUMBER = 4;
    public static final int INPUT_SOURCE_FIELD_NUMBER = 5;
    public static final int DELAY_FIELD_NUMBER = 6;
    public static final int SLOTS_FIELD_NUMBER = 7;

    /**
     * Shared empty instance, frozen in the static block. Builders, parsers and
     * GET_DEFAULT_INSTANCE all start from it, so it must never be changed.
     */
    public static final ZoneState defaultInstance;
    /**
     * Created lazily in GET_PARSER. It is volatile so the double-checked lock there publishes a
     * fully built parser.
     */
    private static volatile Parser<ZoneState> parser;

    static {
        defaultInstance = new ZoneState();
        defaultInstance.makeImmutable();
    }

    public int number;
    public int state;
    public int mode;
    public boolean enabled;
    public int inputSource;
    public int delay;
    /**
     * Starts as the shared empty list. Parsing or ZoneStateBuilder.addSlot replaces it with a
     * modifiable copy before the first add.
     */
    public SirenSettingsMessage<TimeSlot> slots = SirenSettingsMessage.emptyList();

    public int getNumber() {
        return number;
    }

    public int getStateValue() {
        return state;
    }

    public int getModeValue() {
        return mode;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getInputSourceValue() {
        return inputSource;
    }

    /**
     * A number with no InputChannel constant comes back as UNRECOGNIZED, never null.
     * getInputSourceValue keeps the raw number.
     */
    public InputChannel getInputSource() {
        InputChannel result = InputChannel.forNumber(inputSource);
        return result == null ? InputChannel.UNRECOGNIZED : result;
    }

    public int getDelay() {
        return delay;
    }

    /**
     * Each builder starts from the frozen default, so its first setter copies it before writing.
     */
    public static ZoneStateBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static ZoneState getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ZoneState> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Throws InvalidProtocolBufferException on malformed bytes. An empty array gives an instance
     * with every field at its default.
     */
    public static ZoneState parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // proto3 leaves zero and false off the wire, so a reader sees those fields at their
        // defaults. Each slot is written as its own field-7 entry.
        if (number != 0) {
            output.writeInt32(1, number);
        }
        if (state != 0) {
            output.writeInt32(2, state);
        }
        if (mode != 0) {
            output.writeInt32(3, mode);
        }
        if (enabled) {
            output.writeBool(4, enabled);
        }
        if (inputSource != 0) {
            output.writeInt32(5, inputSource);
        }
        if (delay != 0) {
            output.writeInt32(6, delay);
        }
        for (int i = 0; i < slots.size(); i++) {
            output.writeMessage(7, slots.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed. The cached result relies on the message not changing
        // after it is first measured.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Must stay in step with writeTo: each field counted here must be written there under the
        // same condition, or the length prefixes of enclosing messages would be wrong.
        if (number != 0) {
            size += CodedOutputStream.computeInt32Size(1, number);
        }
        if (state != 0) {
            size += CodedOutputStream.computeInt32Size(2, state);
        }
        if (mode != 0) {
            size += CodedOutputStream.computeInt32Size(3, mode);
        }
        if (enabled) {
            size += CodedOutputStream.computeBoolSize(4, enabled);
        }
        if (inputSource != 0) {
            size += CodedOutputStream.computeInt32Size(5, inputSource);
        }
        if (delay != 0) {
            size += CodedOutputStream.computeInt32Size(6, delay);
        }
        for (int i = 0; i < slots.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, slots.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ZoneState();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Only the slot list needs freezing; the scalar fields cannot be shared.
                slots.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ZoneStateBuilder();
            // Merges or compares with other. For ints, a side counts as present only when nonzero,
            // so merging a zero from other keeps this value. enabled is its own presence flag, and
            // the list visitor combines the slot lists.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ZoneState other = (ZoneState) arg1;
                number = visitor.visitInt(number != 0, number, other.number != 0, other.number);
                state = visitor.visitInt(state != 0, state, other.state != 0, other.state);
                mode = visitor.visitInt(mode != 0, mode, other.mode != 0, other.mode);
                enabled = visitor.visitBoolean(enabled, enabled, other.enabled, other.enabled);
                inputSource = visitor.visitInt(inputSource != 0, inputSource, other.inputSource != 0, other.inputSource);
                delay = visitor.visitInt(delay != 0, delay, other.delay != 0, other.delay);
                slots = (SirenSettingsMessage<TimeSlot>) visitor.visitList(slots, other.slots);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        // parseUnknownField skips unknown tags, and a false return from it also
                        // stops the loop.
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
                            case 8:
                                number = stream.readInt32();
                                break;
                            case 16:
                                state = stream.readInt32();
                                break;
                            case 24:
                                mode = stream.readInt32();
                                break;
                            case 32:
                                enabled = stream.readBool();
                                break;
                            case 40:
                                inputSource = stream.readInt32();
                                break;
                            case 48:
                                delay = stream.readInt32();
                                break;
                            case 58:
                                // A repeated field 7 appends rather than replaces. While the list
                                // is still frozen or shared, it is first copied with ten spare
                                // places.
                                if (!slots.isModifiable()) {
                                    slots = slots.mutableCopyWithCapacity(slots.size() + 10);
                                }
                                slots.add(stream.readMessage(TimeSlot.parser(), registry));
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so parse errors leave wrapped
                    // in RuntimeException with the partly filled message attached. I/O errors are
                    // first turned into InvalidProtocolBufferException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking: only the first caller builds the parser, and later calls
                // return it without locking.
                if (parser == null) {
                    synchronized (ZoneState.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ZoneState>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        // Any MethodToInvoke not handled above is rejected.
        throw new UnsupportedOperationException();
    }
}
