/*
 * Adds nothing to AbstractSource; its constructor only passes the config up.
 */
package unnamed;

public final class RetainedState extends AbstractSource {
    public RetainedState(SourceConfig config) {
        super(config);
    }
}
