/*
 * A function type taking three objects and returning one object.
 */
package unnamed;

public interface TriFunction extends BaseFunction {
   Object apply(Object first, Object second, Object third);
}
