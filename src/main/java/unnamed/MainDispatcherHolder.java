/*
 * Chooses, once at class initialization, the delay provider published as MAIN_DISPATCHER. It uses
 * the main dispatcher when the kotlinx.coroutines.main.delay system property parses as true, and
 * the default delay executor otherwise.
 */
package unnamed;

public abstract class MainDispatcherHolder {
    public static final DelayProvider MAIN_DISPATCHER;

    static {
        int i = SystemPropsHelper.processorCount;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }

        // Unless the property is set to true, the default delay executor is used.
        boolean isFalse = property == null || !Boolean.parseBoolean(property);
        DelayProvider delayProvider;

        // Boolean.parseBoolean ignores case, so "TRUE" selects the main dispatcher while "yes" or
        // "1" do not.
        if (isFalse) {
            delayProvider = DefaultDelayExecutor.instance;
        } else {
            DispatcherBase defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            MainDispatcher mainDispatcher = MainDispatcherSource.dispatcher;
            delayProvider = mainDispatcher;
            MainDispatcher delegate = mainDispatcher.delegate;
            // A null main dispatcher falls back to the default delay executor.
            if (delayProvider == null) {
                delayProvider = DefaultDelayExecutor.instance;
            }
        }

        MAIN_DISPATCHER = delayProvider;
    }
}
