/*
 * Wraps an ArrayList behind the protobuf-lite ProtobufList interface. Reads pass straight through,
 * while every write first checks the modifiable flag and bumps modCount so AbstractList iterators
 * fail fast. Empty fields share one immutable EMPTY list, so code that adds to a field must first
 * take mutableCopyWithCapacity.
 */
package unnamed;

import com.google.protobuf.Internal;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/**
 * The list type of the repeated message fields of the protocol messages (protobuf-lite
 * ProtobufList): mutable until makeImmutable(), after which every change throws. Two lists are
 * equal when they hold equal messages in the same order.
 */
public final class SirenSettingsMessage<E> extends AbstractList<E> implements Internal.ProtobufList<E>, RandomAccess {

    /**
     * Created with capacity 0 and frozen in the static block before any caller can reach it
     * through emptyList.
     */
    private static final SirenSettingsMessage<Object> EMPTY = new SirenSettingsMessage<Object>(new ArrayList<Object>(0));

    static {
        EMPTY.makeImmutable();
    }

    private final List<E> items;
    private boolean modifiable = true;

    public SirenSettingsMessage() {
        // Starts mutable with room for ten items.
        this(new ArrayList<E>(10));
    }

    private SirenSettingsMessage(List<E> items) {
        // Keeps the given list itself without copying; every caller in this class passes a freshly
        // made one.
        this.items = items;
    }

    /** The shared empty, immutable list every message field starts with. */
    @SuppressWarnings("unchecked")
    public static <E> SirenSettingsMessage<E> emptyList() {
        return (SirenSettingsMessage<E>) EMPTY;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        E previous = items.set(index, element);
        modCount++;
        return previous;
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        items.add(index, element);
        modCount++;
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        E removed = items.remove(index);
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
    public SirenSettingsMessage<E> mutableCopyWithCapacity(int capacity) {
        // Capacity must cover the current items: a list of 3 with capacity 2 throws, while with
        // capacity 8 it returns a new mutable list of the same 3 items and leaves this one
        // unchanged.
        if (capacity < items.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<E> copy = new ArrayList<E>(capacity);
        copy.addAll(items);
        return new SirenSettingsMessage<E>(copy);
    }

    private void ensureIsMutable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }
}
