/*
 * Dispatcher built on an array of names; when handed a set, it runs a task for its data target on
 * the main thread.
 */
package unnamed;

import android.os.Looper;

import java.util.Set;

public final class MainThreadSetDispatcher extends DispatcherBase {
    public final DataTarget target;

    @Override // unnamed.DispatcherBase
    public final void applyOnMainThread(Set set) {
        // A null set throws a NullPointerException before any work is done.
        set.getClass();
        AppRuntime runtime = AppRuntime.getInstance();
        MainThreadTask task = new MainThreadTask(8, this.target);
        runtime.delegate.getClass();
        // Run directly when already on the main thread, otherwise post it there
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
            return;
        }
        runtime.postExecutionWork(task);
    }

    public MainThreadSetDispatcher(String[] strArr, DataTarget dataTarget) {
        super(strArr);
        this.target = dataTarget;
    }
}
