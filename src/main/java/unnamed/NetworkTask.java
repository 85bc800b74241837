package unnamed;

/**
 * Runs a network task (a TaskWrapper and the like) on the shared background scheduler.
 */
public class NetworkTask {
    public void execute(Runnable task) {
        NetworkHelper.getScheduler().execute(task);
    }
}
