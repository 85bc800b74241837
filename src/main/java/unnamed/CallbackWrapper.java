package unnamed;

/**
 * TaskWrapper under the name some listeners use: runs the internet check and hands the Boolean
 * result to the consumer on the UI thread.
 */
public final class CallbackWrapper implements Runnable {
    public final ValueConsumer consumer;

    public CallbackWrapper(ValueConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void run() {
        new TaskWrapper(consumer).run();
    }
}
