/*
 * Finishes an action bar animation for ActionBarImpl, with mode choosing the work: mode 0 tears
 * down the hidden container and ends the pending action mode, while any other mode only clears the
 * running animation and relayouts the container.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionModeHideAnimatorListener extends AnimationEndAdapter {
    public final int mode;

    public final ActionBarImpl host;

    public ActionModeHideAnimatorListener(ActionBarImpl host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override
    public final void onEnd() {
        switch (this.mode) {
            case 0: {
                ActionBarImpl actionBar = this.host;
                // Translations left by the animation are zeroed only when content animations were
                // on and a content view exists.
                if (actionBar.contentAnimations) {
                    View view = actionBar.contentView;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        actionBar.containerView.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE.
                actionBar.containerView.setVisibility(8);
                actionBar.containerView.setTransitioning(false);
                actionBar.currentAnimation = null;
                ModeCallback callback = actionBar.pendingCallback;
                // The callback hears onModeDestroyed once, since both pending fields are nulled
                // right after; with no callback nothing is ended.
                if (callback != null) {
                    callback.onModeDestroyed(actionBar.pendingMode);
                    actionBar.pendingMode = null;
                    actionBar.pendingCallback = null;
                }
                ActionBarOverlayLayout overlayLayout = actionBar.overlayLayout;
                if (overlayLayout != null) {
                    WeakHashMap viewMap = ViewStateHelper.viewMap;
                    // Insets are requested again only when an overlay layout is attached.
                    InsetsHelper.requestApplyInsets(overlayLayout);
                    return;
                }
                return;
            }
            default:
                ActionBarImpl actionBar = this.host;
                actionBar.currentAnimation = null;
                actionBar.containerView.requestLayout();
                return;
        }
    }
}
