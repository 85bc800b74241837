/*
 * List over a backing ArrayList whose add, remove and set first call ensureMutable and then bump
 * modCount. EMPTY is a shared instance with mutable set to false. copyWithCapacity gives a new
 * wrapper over a fresh ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public final class UnmodifiableArrayList extends AbstractMutableList {
    public static final UnmodifiableArrayList EMPTY;
    public final ArrayList items;

    static {
        UnmodifiableArrayList list = new UnmodifiableArrayList(new ArrayList(10));
        EMPTY = list;
        // mutable is cleared after construction, so every mutator on EMPTY reaches ensureMutable
        // with mutable false.
        list.mutable = false;
    }

    public UnmodifiableArrayList(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void add(int index, Object obj) {
        ensureMutable();
        items.add(index, obj);
        modCount++;
    }

    @Override
    public final AbstractMutableList copyWithCapacity(int newCapacity) {
        ArrayList arrayList = this.items;
        // newCapacity must be at least the size; with 3 items, a request for 2 calls
        // DismissListener.fail and returns null.
        if (newCapacity >= arrayList.size()) {
            ArrayList arrayList2 = new ArrayList(newCapacity);
            arrayList2.addAll(arrayList);
            return new UnmodifiableArrayList(arrayList2);
        }
        DismissListener.fail();
        return null;
    }

    public final Object get(int index) {
        return items.get(index);
    }

    public final Object remove(int index) {
        ensureMutable();
        Object remove = items.remove(index);
        modCount++;
        return remove;
    }

    public final Object set(int index, Object obj) {
        ensureMutable();
        Object obj2 = items.set(index, obj);
        modCount++;
        return obj2;
    }

    public final int size() {
        return items.size();
    }
}
