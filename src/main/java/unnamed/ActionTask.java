/*
 * Wraps a ValueConsumer so it can be scheduled as a Runnable or called directly: run starts a
 * fresh TaskWrapper around the consumer each time, and accept passes a value straight through to
 * it.
 */
package unnamed;

/**
 * Two roles under one name: with a consumer it is the TaskWrapper task (internet check, result to
 * the consumer on the UI thread); with a screen, builder, payload and kind it is the consumer
 * itself, the ActionDispatcher of that kind.
 */
public final class ActionTask implements Runnable, ValueConsumer {
    public final ValueConsumer consumer;

    public ActionTask(ValueConsumer consumer) {
        this.consumer = consumer;
    }

    public ActionTask(BaseActivity target, MessageFactory builder, Object payload, int kind) {
        this.consumer = new ActionDispatcher(target, builder, payload, kind);
    }

    @Override
    public void run() {
        new TaskWrapper(consumer).run();
    }

    @Override
    public void accept(Object obj) {
        consumer.accept(obj);
    }
}
