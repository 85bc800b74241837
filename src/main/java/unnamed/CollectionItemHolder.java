/*
 * Holds a lock object that other threads can synchronize on: either a fresh monitor or a wrapped
 * accessibility collection-item descriptor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemHolder {
    public static CollectionItemHolder instance;
    public final Object lock;

    public CollectionItemHolder() {
        lock = new Object();
        new Handler(Looper.getMainLooper(), new HandlerCallback(this));
    }

    /**
     * The block is empty, so the call only waits until any thread now holding the lock's monitor
     * releases it.
     */
    public void awaitLock() {
        synchronized(lock) {
        }
    }

    /**
     * z is passed as the item info's selected flag, and heading is passed as false.
     */
    public static CollectionItemHolder obtainItem(boolean z, int startRow, int rowSpan, int startColumn, int columnSpan) {
        return new CollectionItemHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(startRow, rowSpan, startColumn, columnSpan, false, z));
    }

    public CollectionItemHolder(Object o) {
        lock = o;
    }
}
