/*
 * A clickable span that turns a tap into an accessibility action: it puts the original span id in
 * a Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID and hands it, with the virtual descendant id, to
 * the provider's nodeInfo.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickSpan extends ClickableSpan {
    public final int mOriginalClickableSpanId;
    public final ProviderHost mProvider;
    public final int mVirtualDescendantId;

    public AccessibilityClickSpan(int originalClickableSpanId, ProviderHost provider,
                                  int virtualDescendantId) {
        mOriginalClickableSpanId = originalClickableSpanId;
        mProvider = provider;
        mVirtualDescendantId = virtualDescendantId;
    }

    @Override
    public final void onClick(View widget) {
        // A new Bundle is built on each click, so clicks never share arguments.
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID",
                mOriginalClickableSpanId);
        mProvider.nodeInfo.performAction(
                mVirtualDescendantId,
                arguments);
    }
}
