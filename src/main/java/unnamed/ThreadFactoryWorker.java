/*
 * Passes the given ThreadFactory on to ThreadPoolBase and adds nothing else.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryWorker extends ThreadPoolBase {
    public ThreadFactoryWorker(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
