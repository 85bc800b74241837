package unnamed;

import android.util.Log;

/**
 * Logs through android.util.Log only at or above mLoggingLevel. Log constants rise from VERBOSE to
 * ERROR, so a level of INFO drops debug calls.
 */
public final class LevelLogger {
    // Shared instance, created lazily by getInstance().
    public static volatile LevelLogger sInstance = null;

    // Guards creation of the shared instance.
    public static final Object sLock = new Object();

    /**
     * The minimum level that is logged.
     */
    public final int mLoggingLevel;

    public LevelLogger(int loggingLevel) {
        mLoggingLevel = loggingLevel;
    }

    /**
     * Returns the shared logger, creating it with the debug level on first use.
     *
     * @return the shared logger
     */
    public static LevelLogger getInstance() {
        // Locking on every call means only one instance is ever created, even when the first calls
        // are concurrent.
        synchronized (sLock) {
            if (sInstance == null) {
                sInstance = new LevelLogger(Log.DEBUG);
            }
            return sInstance;
        }
    }

    /**
     * A helper method for debug messages.
     *
     * @param tag     The {@link String} tag to associate with the message
     * @param message The {@link String} debug message
     */
    public final void debug(String tag, String message) {
        // Example: level WARN (5) skips this call, since 5 is greater than DEBUG (3).
        if (mLoggingLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    /**
     * A helper method for debug messages.
     *
     * @param tag     The {@link String} tag to associate with the message
     * @param message The {@link String} debug message
     * @param throwable An accompanying {@link Throwable}
     */
    public final void debugWithThrowable(String tag, String message, Throwable throwable) {
        if (mLoggingLevel <= Log.DEBUG) {
            Log.d(tag, message, throwable);
        }
    }

    /**
     * A helper method for information messages.
     *
     * @param tag     The {@link String} tag to associate with the message
     * @param message The {@link String} informational message
     */
    public final void info(String tag, String message) {
        if (mLoggingLevel <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    /**
     * A helper method for error messages.
     *
     * @param tag     The {@link String} tag to associate with the message
     * @param message The  {@link String} error message
     */
    public final void error(String tag, String message) {
        if (mLoggingLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    /**
     * A helper method for error messages.
     *
     * @param tag       The {@link String} tag to associate with the message
     * @param message   The  {@link String} error message
     * @param throwable A {@link Throwable} to print with the log
     */
    public final void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (mLoggingLevel <= Log.ERROR) {
            Log.e(tag, message, throwable);
        }
    }

    /**
     * A helper method for warning messages.
     *
     * @param tag     The {@link String} tag to associate with the message
     * @param message The  {@link String} warning message
     */
    public final void warn(String tag, String message) {
        if (mLoggingLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    /**
     * Creates a tag that is prefixed with "WM-". The given tag is truncated to a maximum length.
     *
     * @param tag The tag to use in the log message
     * @return the tag prefixed with "WM-" and truncated to the maximum length
     */
    public static String createTag(String tag) {
        /**
         * Prefix added to every tag.
         */
        final String WORK_MANAGER_TAG_PREFIX = "WM-";

        /**
         * The max length for a {@code TAG}.  Note that this does not include the "WM-" prefix.
         */
        final int MAX_TAG_LENGTH = 20;

        // Example: a 25-character tag keeps its first 20 characters, giving a 23-character result.
        // A null tag throws NullPointerException here.
        String worktype = tag.length() >= MAX_TAG_LENGTH
                ? tag.substring(0, MAX_TAG_LENGTH)
                : tag;
        // Capacity 23 is the 3-character prefix plus the 20-character maximum, so appending never
        // grows the buffer.
        StringBuilder builder = new StringBuilder(23)
                .append(WORK_MANAGER_TAG_PREFIX);

        return builder.append(worktype).toString();
    }

}
