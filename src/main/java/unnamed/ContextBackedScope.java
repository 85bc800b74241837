/*
 * Immutable scope value that wraps one ScopeContext and returns it unchanged; its string form
 * shows the context it holds.
 */
package unnamed;

public final class ContextBackedScope implements CoroutineScopeValue {
    public final ScopeContext context;

    public ContextBackedScope(ScopeContext context) {
        this.context = context;
    }

    @Override
    public final ScopeContext getContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
