/*
 * Saves the value a suspended step resumes with, then passes this object back to its
 * ContinuationOwnerTwo so the owner's resume method continues from the recorded label.
 */
package unnamed;

public final class ContinuationImpl2 extends ContinuationBase {
    public int label;
    public Object result;
    public final ContinuationOwnerTwo host;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.host.resume(null, this);
    }

    public ContinuationImpl2(ContinuationOwnerTwo continuationOwnerTwo, ContinuationHandle continuation) {
        super(continuation);
        this.host = continuationOwnerTwo;
    }
}
