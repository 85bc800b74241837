/*
 * Changes ZoneState through the protobuf-lite copy-on-write builder. Every setter first calls
 * copyOnWrite, which swaps in a private copy when the current instance may already be shared, then
 * writes the field directly on message.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ZoneState. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class ZoneStateBuilder extends GeneratedMessageLite.Builder<ZoneState, ZoneStateBuilder> {

    /**
     * Must always point at the same object as the inherited instance. copyOnWrite refreshes it
     * after every possible swap.
     */
    public ZoneState message;

    public ZoneStateBuilder() {
        super(ZoneState.defaultInstance);
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    public ZoneStateBuilder setNumber(int value) {
        copyOnWrite();
        message.number = value;
        return this;
    }

    public ZoneStateBuilder setState(int value) {
        copyOnWrite();
        message.state = value;
        return this;
    }

    public ZoneStateBuilder setMode(int value) {
        copyOnWrite();
        message.mode = value;
        return this;
    }

    public ZoneStateBuilder setEnabled(boolean value) {
        copyOnWrite();
        message.enabled = value;
        return this;
    }

    /**
     * Stores the enum's number. setInputValue takes a raw number and can store one with no
     * InputChannel constant, which getInputSource then reports as UNRECOGNIZED.
     */
    public ZoneStateBuilder setInput(InputChannel value) {
        copyOnWrite();
        message.inputSource = value.getNumber();
        return this;
    }

    public ZoneStateBuilder setInputValue(int value) {
        copyOnWrite();
        message.inputSource = value;
        return this;
    }

    public ZoneStateBuilder setDelay(int value) {
        copyOnWrite();
        message.delay = value;
        return this;
    }

    /**
     * Appends to the slot list, first copying it with ten spare places while it is still the
     * shared immutable list.
     */
    public ZoneStateBuilder addSlot(TimeSlot value) {
        copyOnWrite();
        if (!message.slots.isModifiable()) {
            message.slots = message.slots.mutableCopyWithCapacity(message.slots.size() + 10);
        }
        message.slots.add(value);
        return this;
    }
}
