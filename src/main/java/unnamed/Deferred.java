/*
 * Cancellable task contract: cancel with a cause, await a result, iterate children and attach
 * completion handlers.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface Deferred extends ContextElement
{
    void cancel(CancellationException cancellationException);

    Object await();

    ChildIterator iterator();

    Object attachHandle(CompletionHandler handler);

    Key EMPTY = Key.NONE;
}
