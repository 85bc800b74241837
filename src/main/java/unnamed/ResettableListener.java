/*
 * BaseListener subtype that adds one method, reset, for implementers.
 */
package unnamed;

public interface ResettableListener extends BaseListener {
    void reset();
}
