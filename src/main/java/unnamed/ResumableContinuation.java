/*
 * Continuation that stores the resumed value and re-enters CoroutineOwner.runSuspend with itself.
 */
package unnamed;

public final class ResumableContinuation extends BaseContinuation {
    public final CoroutineOwner owner;
    public CallContext context;
    public Object result;
    public int label;

    public ResumableContinuation(CoroutineOwner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return CoroutineOwner.runSuspend(this.owner, this);
    }
}
