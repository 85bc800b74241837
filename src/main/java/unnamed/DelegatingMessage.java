/*
 * Wraps a GeneratedMessage by handing it to the AbstractSource constructor and adds nothing else.
 */
package unnamed;

public final class DelegatingMessage extends AbstractSource {
    public DelegatingMessage(GeneratedMessage messageliteGeneratedExtension) {
        super(messageliteGeneratedExtension);
    }
}
