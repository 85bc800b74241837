/*
 * Resumes suspended work in mOwner. It stores the result, sets the top bit of mLabel while keeping
 * its other bits, and re-enters mOwner.execute with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public final SuspendDelegate mOwner;
    public Job mJob;
    public int mLabel;
    public Object mResult;

    public SuspendContinuation(SuspendDelegate mOwner, Continuation continuation) {
        super(continuation);
        this.mOwner = mOwner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.mResult = object;
        this.mLabel |= Integer.MIN_VALUE;
        return this.mOwner.execute(null, this);
    }
}
