/*
 * Returns every recorded exit reason for this app's processes: any pid, no count limit.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;

public abstract class ProcessExitHistory {
    public static List getExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
