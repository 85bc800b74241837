/*
 * Iterates a span of linked nodes from a cursor node up to and including an end node. It steps
 * through next when direction is 0 and through previous otherwise. The field last is the cursor
 * that next() returns, and first is the end bound. onNodeRemoved shifts either pointer when the
 * removed node is the one it holds.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends NodeRemovalListener implements Iterator {
    public final int direction;
    public ListNode first;
    public ListNode last;

    public final ListNode getNextNode(ListNode node) {
        switch (this.direction) {
            case 0:
                return node.next;
            default:
                return node.previous;
        }
    }

    public NodeIterator(ListNode readBuffer, ListNode nodeFirst, int direction) {
        this.direction = direction;
        this.first = nodeFirst;
        this.last = readBuffer;
    }

    @Override
    public final boolean hasNext() {
        return this.last != null;
    }

    @Override
    public final Object next() {
        ListNode readBufferA = this.last;
        ListNode first = this.first;

        // Stops after yielding the end node: with cursor A and end A, next() returns A and leaves
        // last null, so hasNext is false.
        this.last = readBufferA != first && first != null ? getNextNode(readBufferA) : null;

        return readBufferA;
    }

    @Override
    public final void onNodeRemoved(ListNode node) {
        // Removing the node that is both cursor and end ends the iteration.
        if (this.first == node && node == this.last) {
            this.last = null;
            this.first = null;
        }

        if (this.first == node) {
            ListNode next;
            // The end bound steps opposite to the iteration direction, so the span shrinks toward
            // the cursor.
            switch (this.direction) {
                case 0:
                    next = node.previous;
                    break;
                default:
                    next = node.next;
                    break;
            }

            this.first = next;
        }

        if (this.last == node) {
            // The cursor moves on unless it already was the end node.
            this.last = (this.last == this.first || this.first == null) ? null : getNextNode(this.last);
        }

    }
}
