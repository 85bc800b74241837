/*
 * Trie keyed by the integer positions that a KeyIndex reports. Each key is stored at the node
 * reached after its last position.
 */
package unnamed;

import android.util.SparseArray;

public final class TrieNode {
    public final SparseArray children;
    public KeyIndex value;

    /**
     * Walks positions startIndex through length inclusive, creating capacity-1 children where
     * needed. For example, startIndex 0 and length 2 descend three levels, and the key is stored
     * at the third.
     */
    public final void insertRange(KeyIndex key, int startIndex, int length) {
        TrieNode node;
        int idx = key.indexAt(startIndex);
        SparseArray children = this.children;
        if (children == null) {
            node = null;
        } else {
            node = (TrieNode) children.get(idx);
        }

        if (node == null) {
            node = new TrieNode(1);
            children.put(key.indexAt(startIndex), node);
        }

        if (length > startIndex) {
            node.insertRange(key, startIndex + 1, length);
        } else {
            node.value = key;
        }
    }

    public TrieNode(int capacity) {
        this.children = new SparseArray(capacity);
    }
}
