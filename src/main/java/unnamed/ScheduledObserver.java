/*
 * Runs as a task that subscribes itself to a result source and forwards the source's result or
 * error unchanged to a downstream observer. The object itself, as an AtomicReference, holds the
 * upstream handle set in onSubscribe. cancel disposes both that handle and the sequential holder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledObserver extends AtomicReference implements ResultObserver, Cancelable, Runnable {
    public final ResultObserver downstream;
    public final ResultSource source;
    public final SequentialCancelable sequential;

    public ScheduledObserver(ResultObserver downstream, ResultSource source) {
        this.downstream = downstream;
        this.source = source;
        this.sequential = new SequentialCancelable();
    }

    @Override
    public final void cancel() {
        // Cancels the upstream handle held in this reference.
        CancelableHelper.cancel(this);
        SequentialCancelable sequential = this.sequential;
        CancelableHelper.cancel(sequential);
    }

    @Override
    public final void onResult(Object obj) {
        downstream.onResult(obj);
    }

    @Override
    public final void onSubscribe(Cancelable handle) {
        // Stores the upstream handle in this reference so that cancel can reach it.
        CancelableHelper.set(this, handle);
    }

    @Override
    public final void onError(Throwable th) {
        downstream.onError(th);
    }

    @Override
    public final void run() {
        source.subscribe(this);
    }
}
