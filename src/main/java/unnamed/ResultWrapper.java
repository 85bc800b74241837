package unnamed;

/**
 * TaskWrapper under the name the siren screen uses: runs the internet check and hands the Boolean
 * result to the consumer on the UI thread.
 */
public final class ResultWrapper implements Runnable {
    public final ValueConsumer consumer;

    public ResultWrapper(ValueConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void run() {
        new TaskWrapper(consumer).run();
    }
}
