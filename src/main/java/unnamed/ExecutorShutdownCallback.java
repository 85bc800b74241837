/*
 * Wraps a DbConverters callback so that the given ThreadPoolExecutor is shut down after the first
 * result or failure is forwarded. The shutdown sits in finally, so it still happens when the
 * delegate throws.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends DbConverters {
    public final DbConverters delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(DbConverters delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailure(Throwable e) {
        try {
            delegate.onFailure(e);
        } finally {
            // shutdown stops new submissions but lets tasks already queued finish.
            executor.shutdown();
        }
    }

    @Override
    public final void onResult(Outcome result) {
        try {
            delegate.onResult(result);
        } finally {
            executor.shutdown();
        }
    }

}
