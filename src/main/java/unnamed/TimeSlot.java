/*
 * Holds one daily time slot as a protobuf-lite message with five int32 fields, and encodes and
 * sizes it by hand. TimeSlotBuilder sets the fields after copying the frozen default instance on
 * its first write. writeTo and getSerializedSize both skip fields equal to 0, so a 0 is never sent
 * and reads back as the field default. dynamicMethod is the hook the protobuf runtime calls to
 * create, freeze, merge and parse instances. getSerializedSize caches its result in
 * memoizedSerializedSize.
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
 * A daily time slot of an output (protobuf-lite message): slotNumber (1) 1..3; startTime (2) and
 * endTime (3) in minutes after midnight; days (4) day bit mask (bit 0 Saturday .. bit 6 Friday);
 * timeZone (5) the offset of the local time from UTC in minutes.
 */
public final class TimeSlot extends GeneratedMessageLite<TimeSlot, TimeSlotBuilder> {

    public static final int SLOT_NUMBER_FIELD_NUMBER = 1;
    public static final int START_TIME_FIELD_NUMBER = 2;
    public static final int END_TIME_FIELD_NUMBER = 3;
    public static final int DAYS_FIELD_NUMBER = 4;
    public static final int TIME_ZONE_FIELD_NUMBER = 5;

    public static final TimeSlot defaultInstance;
    /**
     * GET_PARSER creates this lazily under double-checked locking, and volatile makes the new
     * parser visible to other threads.
     */
    private static volatile Parser<TimeSlot> parser;

    static {
        defaultInstance = new TimeSlot();
        // Freezing the shared default means every builder and parser starts from an all-zero
        // message that cannot change.
        defaultInstance.makeImmutable();
    }

    public int slotNumber;
    public int startTime;
    public int endTime;
    public int days;
    public int timeZone;

    public int getSlotNumber() {
        return slotNumber;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getDays() {
        return days;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public static TimeSlotBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static TimeSlot getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<TimeSlot> parser() {
        return defaultInstance.getParserForType();
    }

    public static TimeSlot parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order. A slot that starts at midnight has startTime
        // 0, so that field is left out and reads back as 0.
        if (slotNumber != 0) {
            output.writeInt32(1, slotNumber);
        }
        if (startTime != 0) {
            output.writeInt32(2, startTime);
        }
        if (endTime != 0) {
            output.writeInt32(3, endTime);
        }
        if (days != 0) {
            output.writeInt32(4, days);
        }
        if (timeZone != 0) {
            output.writeInt32(5, timeZone);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed. After the first call the cached value is returned, so
        // the fields must not change once the size has been taken.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (slotNumber != 0) {
            size += CodedOutputStream.computeInt32Size(1, slotNumber);
        }
        if (startTime != 0) {
            size += CodedOutputStream.computeInt32Size(2, startTime);
        }
        if (endTime != 0) {
            size += CodedOutputStream.computeInt32Size(3, endTime);
        }
        if (days != 0) {
            size += CodedOutputStream.computeInt32Size(4, days);
        }
        if (timeZone != 0) {
            // A negative offset west of UTC, such as -60, takes ten varint bytes plus one tag
            // byte, 11 in all. By contrast 480 takes 1 + 2 = 3.
            size += CodedOutputStream.computeInt32Size(5, timeZone);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimeSlot();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new TimeSlotBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TimeSlot other = (TimeSlot) arg1;
                // A field counts as set when it is non-zero. During a merge, a set value from
                // other replaces this one, and a zero in other leaves this field as it is.
                slotNumber = visitor.visitInt(slotNumber != 0, slotNumber, other.slotNumber != 0, other.slotNumber);
                startTime = visitor.visitInt(startTime != 0, startTime, other.startTime != 0, other.startTime);
                endTime = visitor.visitInt(endTime != 0, endTime, other.endTime != 0, other.endTime);
                days = visitor.visitInt(days != 0, days, other.days != 0, other.days);
                timeZone = visitor.visitInt(timeZone != 0, timeZone, other.timeZone != 0, other.timeZone);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is the field number times 8 plus the wire type, 0 for varint.
                        // So 8, 16, 24, 32 and 40 are fields 1 to 5, and 0 means the input has
                        // ended.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Unrecognised tags are kept as unknown fields. A false return,
                                // for an end-group tag, stops the loop.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            case 8:
                                slotNumber = stream.readInt32();
                                break;
                            case 16:
                                startTime = stream.readInt32();
                                break;
                            case 24:
                                endTime = stream.readInt32();
                                break;
                            case 32:
                                days = stream.readInt32();
                                break;
                            case 40:
                                timeZone = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels with the exception. It is wrapped in a
                    // RuntimeException because dynamicMethod declares no checked exceptions.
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
                    synchronized (TimeSlot.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<TimeSlot>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
