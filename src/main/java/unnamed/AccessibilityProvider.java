/*
 * Adapts a host to Android's AccessibilityNodeProvider: node lookups and actions go straight to
 * the NodeInfoSource, and a found NodeInfo is unwrapped to its info field, with null passed back
 * when the host finds nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityProvider extends AccessibilityNodeProvider {
    public final NodeInfoSource host;

    public AccessibilityProvider(NodeInfoSource host) {
        this.host = host;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        NodeInfo node = this.host.findSection(i);
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        // The getClass call only fails fast with NullPointerException when host is null, and text
        // search always yields null.
        this.host.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        NodeInfo node = this.host.findRow(i);
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.host.onPerform(i, i2, bundle);
    }
}
