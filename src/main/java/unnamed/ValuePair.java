/*
 * Immutable pair of two nullable objects with value equality on both parts.
 */
package unnamed;

import java.util.Objects;

public final class ValuePair
{
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (!(o instanceof ValuePair)) {
            return false;
        }
        else {
            ValuePair other = (ValuePair) o;
            Object theirs = other.first;
            Object ours = first;
            // Objects.equals treats two nulls as equal, so (null, x) equals (null, x).
            if (Objects.equals(theirs, ours)) {
                theirs = other.second;
                ours = second;
                if (Objects.equals(theirs, ours)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        Object value = first;
        int secondHash = 0;
        int firstHash;
        if (value == null) {
            firstHash = 0;
        }
        else {
            firstHash = value.hashCode();
        }
        value = second;
        if (value != null) {
            secondHash = value.hashCode();
        }
        // XOR of the parts' hashes with null counted as 0. For example, hashes 3 and 5 give 6, and
        // swapped pairs share a hash.
        return firstHash ^ secondHash;
    }

    @Override
    public final String toString()
    {
        // Prints both parts separated by a space, for example Pair{a b}.
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
