/*
 * Holds the constant DEFAULT_ID, which is set to 0 when the class initializes.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        ThreadLocal[] threadLocals = new ThreadLocal[4];
        for (int i = 0; i < 4; ++i) {
            threadLocals[i] = new ThreadLocal<>();
        }
    }
}
