/*
 * Continuation that reports why an awaited job ended when it is cancelled.
 */
package unnamed;

public final class AwaitContinuation extends ContinuationBase {
    public final JobBase continuation;

    public AwaitContinuation(Resumable delegate, JobBase job) {
        super(1, delegate);
        this.continuation = job;
    }

    @Override
    public final Throwable getContinuationCancellationCause(JobBase parent) {
        Object state = this.continuation.getState();
        if (state instanceof FinishingState) {
            Throwable rootCause = ((FinishingState) state).getRootCause();
            if (rootCause != null) {
                return rootCause;
            }
        }
        if (state instanceof FailedState) {
            return ((FailedState) state).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }
}
