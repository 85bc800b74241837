/*
 * Abstract hook that runs a Runnable; each subclass chooses the thread.
 */
package unnamed;

/**
 * Something that runs tasks off the UI thread (TaskExecutor is one).
 */
public abstract class RequestExecutor {
    public abstract void execute(Runnable task);
}
