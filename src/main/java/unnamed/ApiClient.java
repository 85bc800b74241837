package unnamed;

/**
 * The background scheduler under the name the settings listeners use: enqueue and addListener
 * queue a task like execute does.
 */
public class ApiClient extends NetworkTask {
    public void enqueue(Runnable task) {
        execute(task);
    }

    public void addListener(Runnable task) {
        execute(task);
    }

    public void submit(Runnable task) {
        execute(task);
    }
}
