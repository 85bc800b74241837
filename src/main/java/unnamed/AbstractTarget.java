/*
 * Abstract base that implements Targetable without adding members of its own.
 */
package unnamed;

public abstract class AbstractTarget implements Targetable {
}
