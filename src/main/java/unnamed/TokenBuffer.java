/*
 * Plain mutable record with no methods: character and token buffers, node arrays, index and offset
 * tables, a depth and a count.
 */
package unnamed;

public final class TokenBuffer {
    public char[] chars;
    public String name;
    public Marker marker;
    public int count;

    public int[] indexes;
    public int depth;
    public Token[] tokens;
    public int[] offsets;
    public Node[] children;
    public Node[] leftChildren;
    public Node[] rightChildren;
    public String text;
}
