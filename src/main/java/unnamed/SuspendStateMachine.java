package unnamed;

public final class SuspendStateMachine extends sf {
    public Worker worker;
    public Object result;
    /**
     * Bit 31 is set on each resume; OR leaves the lower bits unchanged.
     */
    public int state;

    public SuspendStateMachine(rf continuation) {
        super(continuation);
    }

    // Stores the resumed value, flags the call as resumed and re-enters the suspend function.
    @Override
    public final Object o(Object p1) {
        this.result = p1;
        this.state |= 0x80000000;
        return SuspendCalls.execute(null, null, this);
    }
}
