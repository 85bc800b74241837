/*
 * Stateless singleton lifecycle state whose string form is the fixed name Active.
 */
package unnamed;

public final class ActiveState implements LifecycleState {
    public static final ActiveState ACTIVE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
