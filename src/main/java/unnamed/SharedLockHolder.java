/*
 * Holds a single static LockObject, created when the class loads and shared by every user of this
 * field.
 */
package unnamed;

public abstract class SharedLockHolder {
    public static final LockObject sharedLock = new LockObject();
}
