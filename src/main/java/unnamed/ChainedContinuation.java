/*
 * Saves the value a suspended step resumes with, then hands this object back to its
 * ContinuationOwner so the owner's resume method continues from the recorded label.
 */
package unnamed;

public final class ChainedContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final ContinuationOwner host;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.host.resume(null, this);
    }

    public ChainedContinuation(ContinuationOwner continuationOwner, ContinuationHandle continuation) {
        super(continuation);
        this.host = continuationOwner;
    }
}
