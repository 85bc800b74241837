/*
 * Lazily creates one event loop per thread and caches it in a thread-local, so later calls on the
 * same thread return the same instance.
 */
package unnamed;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal threadInstances = new ThreadLocal();

    public static EventLoopBase getInstance() {
        ThreadLocal threadLocal = threadInstances;
        EventLoopBase current = (EventLoopBase) threadLocal.get();
        if (current != null) {
            return current;
        }
        // The first call on a thread builds a ThreadEventLoop bound to that thread; no lock is
        // needed because the thread-local is per thread.
        EventLoopBase created = new ThreadEventLoop(Thread.currentThread());
        threadLocal.set(created);
        return created;
    }
}
