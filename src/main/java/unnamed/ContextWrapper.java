/*
 * Pairs one context entry with a parent context, keeping only the innermost delegate that is not a
 * wrapper.
 */
package unnamed;

public final class ContextWrapper implements ContextPart {

    public final ContextEntry element;
    public final ContextPart delegate;

    public ContextWrapper(ContextPart parent, ContextEntry element) {
        this.element = element;
        ContextWrapper wrapper = parent instanceof ContextWrapper ? (ContextWrapper) parent : null;
        // A wrapper parent's own element is dropped; only its delegate is kept, so delegates never
        // chain through wrappers.
        this.delegate = wrapper != null ? wrapper.delegate : parent;
    }
}
