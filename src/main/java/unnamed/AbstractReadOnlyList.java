/*
 * Provides a read-only java.util.List whose size comes from the abstract computeSize and whose
 * traversal goes through ReadOnlyIterator and ReadOnlyListIterator built on this list. Every
 * mutator is final and throws UnsupportedOperationException. contains, indexOf, lastIndexOf and
 * equals walk those iterators and compare elements with DbConverters.areEqual, so each costs time
 * linear in the list size.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractReadOnlyList
        implements List,
        Collection,
        MarkerInterface {
    /**
     * Shared instance; equals and hashCode only call getClass() on it, so it has no effect on
     * their results.
     */
    public static final ReadOnlyListCompanion Companion = new ReadOnlyListCompanion();

    public AbstractReadOnlyList() {
    }

    /**
     * All mutators, this one included, are final, so a subclass cannot make the list writable;
     * each throws UnsupportedOperationException with the same message.
     */
    @Override
    public final void add(int index, Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Subclasses report the element count here. Both size() and isEmpty() call it on every use and
     * nothing caches the value.
     */
    public abstract int computeSize();

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Linear scan from the front that stops at the first element DbConverters.areEqual reports
     * equal to the argument. An empty list answers false without creating an iterator.
     */
    @Override
    public boolean contains(Object object) {
        if (this.isEmpty()) {
            return false;
        }
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!DbConverters.areEqual(next, object)) continue;
            return true;
        }
        return false;
    }

    /**
     * An empty argument is contained trivially. Otherwise each of its elements goes through
     * contains, so the worst-case cost is the product of the two sizes.
     */
    @Override
    public final boolean containsAll(Collection collection) {
        if (collection.isEmpty()) {
            return true;
        }
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (this.contains(next)) continue;
            return false;
        }
        return true;
    }

    /**
     * Accepts any List, not only read-only ones. Sizes are compared first, so once they match, the
     * other list's iterator can be advanced in step with this one without running out. The first
     * pair that DbConverters.areEqual reports unequal returns false.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        ReadOnlyListCompanion companion = Companion;
        Collection collection = (Collection) object;
        companion.getClass();
        if (!(this.size() == collection.size())) {
            return false;
        }
        Iterator iterator = collection.iterator();
        Iterator iterator2 = this.iterator();
        do {
            if (!iterator2.hasNext()) {
                return true;
            }
            Object next = iterator2.next();
            Object next2 = iterator.next();
            if (DbConverters.areEqual(next, next2)) continue;
            return false;
        } while (true);
    }

    /**
     * Follows the java.util.List contract: start at 1, then multiply by 31 and add each element's
     * hash, with null counting as 0. For the elements 1 and 2 (Integer hashes 1 and 2) this gives
     * (1*31+1)*31+2 = 994, the same as any other List holding them, which keeps it consistent with
     * equals.
     */
    @Override
    public final int hashCode() {
        Companion.getClass();
        int result = 1;
        for (Object object : this) {
            result = result * 31 + (object != null ? object.hashCode() : 0);
        }
        return result;
    }

    /**
     * Returns the 0-based position of the first match, or -1 when nothing matches or the list is
     * empty.
     */
    @Override
    public int indexOf(Object object) {
        Iterator iterator = this.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (DbConverters.areEqual(next, object)) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.computeSize() == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ReadOnlyIterator(this);
    }

    /**
     * Starts a list iterator just past the last element and walks backward. By the ListIterator
     * contract, nextIndex() after previous() is the index of the element just returned, so the
     * first match found is the last occurrence. Returns -1 when there is none.
     */
    @Override
    public int lastIndexOf(Object object) {
        ListIterator listIterator = this.listIterator(this.size());
        while (listIterator.hasPrevious()) {
            Object next = listIterator.previous();
            int index = listIterator.nextIndex();
            if (!DbConverters.areEqual(next, object)) continue;
            return index;
        }
        return -1;
    }

    /**
     * Both listIterator overloads pass the start index straight to ReadOnlyListIterator; this one
     * starts at 0.
     */
    @Override
    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.computeSize();
    }

    /**
     * Delegates to ReadOnlySubList, passing this list and both bounds.
     */
    @Override
    public List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return NetworkUtils.collectionToArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        // getClass() makes a null array fail with NullPointerException before NetworkUtils is
        // reached.
        array.getClass();
        return NetworkUtils.collectionToTypedArray(this, array);
    }

    @Override
    public final String toString() {
        // Passes ", " as the separator and "[" and "]" as prefix and postfix to
        // CollectionUtils.joinToString, along with a MultiActionHandler bound to this list.
        return CollectionUtils.joinToString(this, ", ", "[", "]", new MultiActionHandler(0, this), 24);
    }

    public AbstractReadOnlyList(int marker) {
    }
}
