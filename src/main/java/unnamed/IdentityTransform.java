/*
 * MessageTransformer that returns each message unchanged, as the same reference.
 */
package unnamed;

public final class IdentityTransform implements MessageTransformer {
    @Override
    public final MessageData transform(MessageData message) {
        return message;
    }
}
