package unnamed;

/**
 * Wraps a Scope; release touches only the owner.
 */
public final class ScopeHolder implements Releasable {
    public final Scope owner;

    public ScopeHolder(Scope owner) {
        this.owner = owner;
    }

    @Override
    public final void release() {
        // Only a null check on the owner
        owner.getClass();
    }

}
