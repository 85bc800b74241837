/*
 * Adapts a single iterator to IterableSource.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements IterableSource {
    public final Iterator iterator;

    public IterableWrapper(Iterator it) {
        this.iterator = it;
    }

    /**
     * Every call returns the same iterator, so a second pass resumes where the first stopped.
     */
    @Override // unnamed.IterableSource
    public final Iterator iterator() {
        return this.iterator;
    }
}
