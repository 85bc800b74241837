/*
 * Static pass-throughs to platform calls: the app's own PackageInfo requested with empty
 * PackageInfoFlags, and an accessibility node's unique id and text-selectable state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class SystemInfoHelper {
    /**
     * Throws NameNotFoundException if the package manager has no entry for the context's package
     * name.
     */
    public static PackageInfo getAppPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    public static String getNodeUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isNodeTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }
}
