/*
 * Continuation state for a suspending ConstraintTrackingWorker call: it keeps the resume label,
 * the last result and the worker state, and re-enters the worker's static method with itself on
 * each resume.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class WorkerContinuation extends BaseContinuation {
    public WorkerState state;
    public Object result;
    public final ConstraintTrackingWorker worker;
    /**
     * Tells the worker's method which suspension point to continue from.
     */
    public int label;

    public WorkerContinuation(ConstraintTrackingWorker constraintTrackingWorker, BaseContinuation baseContinuationImpl) {
        super(baseContinuationImpl);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation back lets the method read label and result and pick up where
        // it suspended.
        return ConstraintTrackingWorker.e(this.worker, this);
    }
}
