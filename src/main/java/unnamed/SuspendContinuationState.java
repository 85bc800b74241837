/*
 * Saves the resumed value, sets the sign bit of label, and re-enters MapUtils.suspendStep with
 * itself. Its owner, reader and flag fields are not set in this class and carry values between
 * steps.
 */
package unnamed;

public final class SuspendContinuationState extends ContinuationBase {
    public SuspendOwner owner;
    public Mapper reader;

    public boolean fromStart;
    public boolean isInit;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MapUtils.suspendStep(null, false, false, null, this);
    }

    public SuspendContinuationState(ContinuationHandle continuation) {
        super(continuation);
    }
}
