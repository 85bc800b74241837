/*
 * A coroutine completion that uses one atomic int to settle how its result is delivered: it is
 * either left for direct pickup or delivered by resuming the wrapped, intercepted continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeDecisionContinuation extends ScopedCoroutine {

    /**
     * Holds 0 until a decision is made and 2 once completion arrives first. When it holds 1,
     * completion resumes the continuation instead.
     */
    private volatile int _decision$volatile;

    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeDecisionContinuation.class, "_decision$volatile");

    public ResumeDecisionContinuation(Continuation continuation, JobContext context) {

        super(continuation, context);

    }

    @Override
    public final void afterCompletion(Object param) {

        afterResume(param);

    }

    @Override
    public final void afterResume(Object param) {

        // Loops because compareAndSet fails if another thread changed the field between the read
        // and the swap. A second completion finds 2 and reports Already resumed.
        while (true) {

            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = decisionUpdater;

            final int decision = atomicIntegerFieldUpdater.get(this);

            if (!(decision != 0)) {

                if (atomicIntegerFieldUpdater.compareAndSet(this, 0, 2)) {

                    return;

                }

            } else if (decision != 1) {

                DismissListener.illegalState("Already resumed");

                return;

            } else {

                ContinuationResumer.resumeWith(NetworkUtils.intercepted(continuation), ApiClient.toResult(param));

                return;

            }

        }

    }

}
