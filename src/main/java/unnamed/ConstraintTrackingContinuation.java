/*
 * Continuation for a suspended ConstraintTrackingWorker.d call. On resumption, invokeSuspend
 * records the incoming result and sets the sign bit of labelBits. It then re-enters d with this
 * same object, so d can pick up its saved state.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintTrackingContinuation extends BaseContinuation {
    public Object result;
    public int labelBits;
    public final ConstraintTrackingWorker worker;

    public ConstraintTrackingContinuation(ConstraintTrackingWorker constraintTrackingWorker, BaseContinuation continuation) {
        super(continuation);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelBits |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.d(this.worker, null, null, null, this);
    }
}
