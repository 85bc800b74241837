/*
 * A cancellation exception that carries the collector which aborted a flow. It records no stack
 * trace, which keeps creating and throwing it cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {

    public final transient ContinuationOwner collector;

    public AbortFlowException(ContinuationOwner continuationOwner) {
        super("Flow was aborted, no more elements needed");
        this.collector = continuationOwner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
