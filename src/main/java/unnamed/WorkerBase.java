/*
 * Base for background workers that keeps the app context, the WorkManager parameters, an atomic
 * state word and a stopped flag, and leaves startWork and getForegroundInfo, each returning a
 * ResultFuture, to subclasses.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class WorkerBase {

    public final Context appContext;
    public final WorkerParameters workerParams;
    public final AtomicInteger state = new AtomicInteger(-256);
    public boolean stopped;

    public WorkerBase(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;

    }

    public abstract ResultFuture startWork();

    public abstract ResultFuture getForegroundInfo();
}
