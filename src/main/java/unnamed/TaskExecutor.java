/*
 * Hands each task to one background thread, so tasks run in the order they were submitted and
 * never at the same time.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the UI thread, one after another on a single background thread.
 */
public final class TaskExecutor extends RequestExecutor {
    private final ExecutorService service = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable task) {
        service.execute(task);
    }
}
