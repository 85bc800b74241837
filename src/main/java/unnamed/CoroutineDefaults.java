package unnamed;

public abstract class CoroutineDefaults {
    public static final int DEFAULT_CONCURRENCY;

    // Reads the flow concurrency property into the constant
    static {
        // Allowed range is 1 to 2147483647, with 16 as the default.
        DEFAULT_CONCURRENCY = (int) MapUtils.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
    }
}
