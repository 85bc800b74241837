/*
 * Contract for objects that can produce a copy of themselves, typed as Duplicable.
 */
package unnamed;

public interface Duplicable {
    Duplicable copy();
}
