/*
 * Int-keyed trie: store walks a KeyPath down through SparseArray children, one level per key
 * position, and leaves the whole path on the deepest node it reaches.
 */
package unnamed;

import android.util.SparseArray;

public final class IntTreeNode {
    public final SparseArray<IntTreeNode> children;
    public KeyPath value;

    public IntTreeNode(int i) {
        this.children = new SparseArray<>(i);
    }

    /**
     * Example: keys 5,9 stored with depth 0 and maxDepth 1 builds root→5→9 and sets value only on
     * node 9; missing nodes are created with capacity 1.
     */
    public final void store(KeyPath keys, int depth, int maxDepth) {
        int intKey = keys.keyAt(depth);
        SparseArray<IntTreeNode> children = this.children;
        IntTreeNode child = children == null ? null : children.get(intKey);
        if (child == null) {
            child = new IntTreeNode(1);
            children.put(keys.keyAt(depth), child);
        }
        if (maxDepth > depth) {
            child.store(keys, depth + 1, maxDepth);
        } else {
            child.value = keys;
        }
    }
}
