/*
 * Base scheduler in which each direct schedule creates a fresh worker, runs the runnable wrapped
 * as a WorkerTask, and returns that task as its Cancelable.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    public abstract SchedulerWorker createWorker();

    public Cancelable schedule(Runnable runnable) {
        return scheduleDirect(runnable);
    }

    public Cancelable scheduleDirect(Runnable runnable) {
        SchedulerWorker worker = createWorker();
        WorkerTask task = new WorkerTask(runnable, worker);
        worker.schedule(task);
        return task;
    }


    static {
        // Reads the drift tolerance in minutes, defaulting to 15 when the property is absent or
        // not a valid long.
        long driftTolerance = Long.getLong("rx2.scheduler.drift-tolerance", 15L);

        TimeUnit timeUnit = TimeUnit.MINUTES;

        // The converted value is not kept.
        timeUnit.toNanos(driftTolerance);
    }
}
