package unnamed;

/**
 * Node that records a waiting thread.
 */
public final class Waiter {
    public volatile Waiter next;
    public volatile Thread thread;

    // Built without registering the current thread
    public static final Waiter sentinel = new Waiter(0);

    public Waiter() {
        // Records the calling thread through the shared helper.
        CompletionListener.waiterHelper.setThread(this, Thread.currentThread());
    }

    /**
     * The argument is unused. It only selects the constructor that does not record a thread.
     */
    public Waiter(int ignored) {
    }
}
