/*
 * Holds the log tag created for the storage-not-low tracker.
 */
package unnamed;

public abstract class StorageTags {
    public static final String TAG = LevelLogger.createTag("StorageNotLowTracker");
}
