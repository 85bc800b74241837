/*
 * Stores ints in a growable array whose first size slots are valid, and exposes them both as ints
 * and as boxed Integers through AbstractList. A list stays mutable until makeImmutable; after that
 * every change throws UnsupportedOperationException, and a changeable version comes only from
 * mutableCopyWithCapacity. Insertions and removals shift the later elements and bump modCount, so
 * open iterators notice the change.
 */
package unnamed;

import com.google.protobuf.Internal;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;

/**
 * The list type of the repeated int / enum fields of the protocol messages (protobuf-lite IntList),
 * backed by an int array: mutable until makeImmutable(), after which every change throws.
 */
public final class FlagSet extends AbstractList<Integer> implements Internal.IntList, RandomAccess {

    /**
     * Every caller of emptyList gets this same object; it is immutable from class load, so adding
     * to it throws instead of affecting other messages.
     */
    private static final FlagSet EMPTY = new FlagSet(new int[0], 0);

    static {
        EMPTY.makeImmutable();
    }

    private int[] array;
    private int size;
    private boolean modifiable = true;

    public FlagSet() {
        this(new int[10], 0);
    }

    private FlagSet(int[] array, int size) {
        this.array = array;
        this.size = size;
    }

    /** The shared empty, immutable list every int list field starts with. */
    public static FlagSet emptyList() {
        return EMPTY;
    }

    @Override
    public int getInt(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public Integer get(int index) {
        return getInt(index);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void addInt(int value) {
        addInt(size, value);
    }

    private void addInt(int index, int value) {
        ensureIsMutable();
        // index equal to size is allowed and appends.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        if (size == array.length) {
            // Grows by half plus one: a full array of 10 becomes 10 * 3 / 2 + 1 = 16 slots, then
            // 25.
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        // Moves elements index to size - 1 one place right; for an append, index equals size and
        // nothing moves.
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = value;
        size++;
        modCount++;
    }

    @Override
    public void add(int index, Integer element) {
        addInt(index, element);
    }

    @Override
    public int setInt(int index, int value) {
        ensureIsMutable();
        checkIndex(index);
        // Replaces in place and leaves modCount alone, since the size does not change.
        int previous = array[index];
        array[index] = value;
        return previous;
    }

    @Override
    public Integer set(int index, Integer element) {
        return setInt(index, element);
    }

    @Override
    public Integer remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        int removed = array[index];
        // Closes the gap by moving the later elements one place left; the old last slot keeps a
        // stale value but now lies beyond size.
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        size--;
        modCount++;
        return removed;
    }

    @Override
    public void makeImmutable() {
        modifiable = false;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public FlagSet mutableCopyWithCapacity(int capacity) {
        // A capacity below size would drop elements, so it is rejected; the copy starts mutable
        // even when this list is immutable.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new FlagSet(Arrays.copyOf(array, capacity), size);
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }

    private void ensureIsMutable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }
}
