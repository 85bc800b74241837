/*
 * Gives every NamedLock built with the same name the same process-wide ReentrantLock, and
 * optionally a FileLockHandle for that name. The static lockMap holds one lock per name, is
 * guarded by synchronizing on Companion, and is only ever added to here.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class  NamedLock {
    public static final NamedLockCompanion Companion = new NamedLockCompanion();
    public static final LinkedHashMap<String, ReentrantLock> lockMap = new LinkedHashMap<String, ReentrantLock>();
    public final ReentrantLock lock;
    public final FileLockHandle fileLock;

    public NamedLock(String name, boolean useFileLocks) {
        super();

        final ReentrantLock result;
        // Lookup and insert happen in one synchronized block, so two threads arriving with a new
        // name cannot each create their own lock.
        synchronized (Companion) {
            final LinkedHashMap<String, ReentrantLock> v0 = NamedLock.lockMap;
            if (v0.containsKey(name)) {
                result = v0.get(name);
            } else {
                final String key = name;
                ReentrantLock reentrantLock = new ReentrantLock();
                v0.put(key, reentrantLock);
                result = reentrantLock;
            }
        }
        this.lock = result;
        this.fileLock = (useFileLocks ? new FileLockHandle(name) : null);
    }
}
