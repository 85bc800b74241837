/*
 * Closable dispatcher base that exposes the Executor its work runs on.
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class ClosableExecutorBase extends DispatcherBase implements Closeable, AutoCloseable {
    static {
        // Dereferencing KEY makes class initialization fail with a NullPointerException if KEY is
        // null.
        DispatcherBase.KEY.getClass();
    }

    public abstract Executor getExecutor();
}
