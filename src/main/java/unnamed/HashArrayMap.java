/*
 * Map built on BaseHashMap's parallel hashes and keysAndValues arrays. It adds lazily created
 * entry, key and value views, plus bulk key checks and bulk insert. Each view is made on first
 * request and cached in its field, so later calls return the same object. Bulk operations loop
 * over BaseHashMap's containsKey, remove and put one key at a time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class HashArrayMap extends BaseHashMap implements Map
{
    public EntrySetView entryView;
    public KeySetView keyView;
    public ValuesView valueView;

    public HashArrayMap(int initialCapacity)
    {
        super(initialCapacity);
    }

    public final Set entrySet()
    {
        EntrySetView entries = this.entryView;
        if (entries == null) {
            entries = new EntrySetView(this);
            this.entryView = entries;
        }
        return entries;
    }

    /**
     * Stops at the first missing key; an empty collection gives true.
     */
    public final boolean containsAllKeys(Collection keys)
    {
        for (Object key : keys) {
            if (!super.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAllKeys(Collection keys)
    {
        boolean removed = false;
        // The result is true only if modCount changed while the keys were being removed.
        int startModCount = this.modCount;
        Iterator keysIterator = keys.iterator();
        while (keysIterator.hasNext()) {
            Object key = keysIterator.next();
            super.remove(key);
        }
        if (startModCount != this.modCount) removed = true;
        return removed;
    }

    public final Set keySet()
    {
        KeySetView set = keyView;
        if (set == null) {
            set = new KeySetView(this);
            keyView = set;
        }
        return set;
    }

    public final void putAll(Map map)
    {
        int size = this.modCount + map.size();
        int beforeModCount = this.modCount;
        int[] currentHashes = this.hashes;
        if (currentHashes.length < size) {
            // keysAndValues holds two slots per hash slot, one for the key and one for the value,
            // so it is copied to twice the length.
            this.hashes = Arrays.copyOf(this.hashes, size);
            this.keysAndValues = Arrays.copyOf(this.keysAndValues, size * 2);
        }
        // Throws ConcurrentModificationException if modCount moved during the resize, before any
        // entry is copied.
        if (this.modCount != beforeModCount) {
            throw new ConcurrentModificationException();
        }
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            this.put(key, value);
        }
    }

    public final Collection values()
    {
        ValuesView values = valueView;
        if (values == null) {
            values = new ValuesView(this);
            valueView = values;
        }
        return values;
    }
}
