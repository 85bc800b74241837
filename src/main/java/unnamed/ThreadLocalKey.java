/*
 * Uses a ThreadLocal as its identity: two keys are equal when ObjectUtils.areEqual finds their
 * ThreadLocal references equal, and the hash comes from the ThreadLocal. Keys for the same
 * ThreadLocal therefore match in hashed collections.
 */
package unnamed;

public final class ThreadLocalKey implements Args {
    public final ThreadLocal threadLocal;

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadLocalKey)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.threadLocal, ((ThreadLocalKey) obj).threadLocal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null threadLocal makes hashCode throw a NullPointerException.
        return this.threadLocal.hashCode();
    }

    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }
}
