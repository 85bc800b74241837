/*
 * Builds TimeSlot values. Each setter first calls copyOnWrite, so a message already returned by
 * build() is never changed, and then writes its field straight into message.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of TimeSlot. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class TimeSlotBuilder extends GeneratedMessageLite.Builder<TimeSlot, TimeSlotBuilder> {

    public TimeSlot message;

    public TimeSlotBuilder() {
        super(TimeSlot.defaultInstance);
        // message mirrors the inherited instance and must be reassigned whenever instance is
        // replaced.
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // super.copyOnWrite may swap instance for a fresh copy. Without this line, message would
        // still point at the message that was already built.
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    public TimeSlotBuilder setSlotNumber(int value) {
        copyOnWrite();
        message.slotNumber = value;
        return this;
    }

    public TimeSlotBuilder setStart(int value) {
        copyOnWrite();
        message.startTime = value;
        return this;
    }

    public TimeSlotBuilder setEnd(int value) {
        copyOnWrite();
        message.endTime = value;
        return this;
    }

    /**
     * The value is stored as given with no range check. For example, Saturday plus Monday is bits
     * 0 and 2, which is 5.
     */
    public TimeSlotBuilder setWeekDays(int value) {
        copyOnWrite();
        message.days = value;
        return this;
    }

    public TimeSlotBuilder setTimeZone(int value) {
        copyOnWrite();
        message.timeZone = value;
        return this;
    }
}
