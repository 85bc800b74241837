/*
 * Base for closable flow components that process a TimerStore and report the outcome through a
 * callback.
 */
package unnamed;

public abstract class AbstractFlowProcessor implements FlowComponent, AutoCloseable {

    public abstract void process(TimerStore broadcastMessage, ProcessCallback callback);
}
