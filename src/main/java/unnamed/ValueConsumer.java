/*
 * Single-method callback through which a result is handed to its receiver.
 */
package unnamed;

/**
 * Receives one value, typically a Boolean result handed back on the UI thread.
 */
public interface ValueConsumer {
    void accept(Object obj);
}
