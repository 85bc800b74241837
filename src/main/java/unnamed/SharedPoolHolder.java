/*
 * Subclass that passes its host upward, plus one static EditorHelper created with 24.
 */
package unnamed;

public final class SharedPoolHolder extends PoolHolderBase {
    public static final EditorHelper pool = new EditorHelper(24);

    public SharedPoolHolder(PoolHost host) {
        super(host);
    }

}
