/*
 * Wraps a SuspendRunner as a job. Awaiting, dispatch, child iteration and handle registration are
 * forwarded straight to the delegate, while cancellation, completion and failure are applied to
 * both the delegate and this coroutine's own state.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class DelegatingJob extends BaseCoroutine implements Deferred, ContextElement {


	public final SuspendRunner delegate;

	public DelegatingJob(JobContext job, SuspendRunner delegate) {
		super(job, true);
		this.delegate = delegate;
	}

	@Override
	public void cancelInternal(CancellationException cause) {
		this.delegate.cancelWith(cause, true);
		this.cancelJob(cause);
	}

	@Override
	public void completeWith(Object value) {
		Outcome outcome = (Outcome) value;
		this.delegate.close(null);
	}

	/**
	 * A cancel on an already cancelled job does nothing; a null cause becomes a
	 * JobCancelledException carrying this job and its cancellation message, and the delegate is
	 * cancelled before this job.
	 */
	@Override
	public void cancel(CancellationException cause) {
		if (!this.isCancelled()) {
			cancelInternal(cause == null ? new JobCancelledException(cancellationMessage(), null, this) : cause);
		}
	}

	@Override
	public Object dispatch(Continuation bridge, Object result) {
		return this.delegate.dispatch(bridge, result);
	}

	@Override
	public ChildIterator iterator() {
		SuspendRunner runner = this.delegate;
		return new ChildIterator(runner);
	}

	@Override
	public Object await() {
		return this.delegate.await();
	}

	@Override
	public Object awaitValue(Object value) {
		return this.delegate.awaitValue(value);
	}

	@Override
	public Object attachHandle(CompletionHandler ff) {
		return SuspendRunner.registerHandle(this.delegate, ff);
	}


	/**
	 * The failure goes to the delegate first; only when the delegate refuses it and the caller has
	 * not handled it is it reported to the context's exception handler.
	 */
	@Override
	public void handleFailure(Throwable th, boolean handled) {
		if (!this.delegate.cancelWith(th, false) && !handled) {
			CoroutineIntrinsics.handleException(context, th);
		}
	}

}
