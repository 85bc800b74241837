/*
 * Drag callback that lets a view be swiped horizontally to dismiss it, using the settings of a
 * SwipeDismissBehavior. Capture records the start position and pointer. Position changes fade the
 * view between two width-based thresholds, and clamping keeps it within one width of the start in
 * the allowed direction. Release chooses between sliding back and sliding off-screen, then settles
 * the view through a SettleRunnable.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissDragCallback extends DragCallback {

    /**
     * Left edge at capture; every threshold, clamp bound and release target below is measured from
     * it.
     */
    public int originalLeft;

    public final SwipeDismissBehavior behavior;

    /**
     * -1 means no pointer is tracked. Release resets it, so any pointer may start the next drag.
     */
    public int activePointerId;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {

        this.behavior = behavior;

        this.activePointerId = -1;

    }

    @Override
    public final void onViewCaptured(View child, int activePointerId) {

        this.activePointerId = activePointerId;

        this.originalLeft = child.getLeft();

        ViewParent viewParent = child.getParent();

        if (viewParent != null) {

            // Stops ancestors such as scrolling containers from taking over the gesture mid-drag.
            viewParent.requestDisallowInterceptTouchEvent(true);

        }

    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int dx) {

        float originLeft = (float) this.originalLeft;

        // Example: originalLeft 0, width 200 and multipliers 0.1 and 0.6 give thresholds 20 and
        // 120, and left 70 yields alpha 1 - 50/100 = 0.5. Moving left of the start keeps alpha 1.
        float ratioStartThreshold = originLeft + (float) child.getWidth() * this.behavior.d;

        float ratioEndThreshold = originLeft + (float) child.getWidth() * this.behavior.e;

        float currentLeft = (float) left;

        if (currentLeft <= ratioStartThreshold) {

            child.setAlpha(1.0F);

        } else if (currentLeft >= ratioEndThreshold) {

            child.setAlpha(0.0F);

        } else {

            child.setAlpha(Math.min(Math.max(0.0F, 1.0F - (currentLeft - ratioStartThreshold) / (ratioEndThreshold - ratioStartThreshold)), 1.0F));

        }

    }

    @Override
    public final void onViewReleased(View child, float velocityX, float velocityY) {

        int targetLeft;

        boolean shouldDismiss = false;

        this.activePointerId = -1;

        int childWidth = child.getWidth();

        // A fling decides by direction alone. Setting 2 dismisses any fling, 0 only toward the end
        // edge (right in LTR, left in RTL), and 1 only the opposite way.
        if (velocityX != 0.0F) {

            WeakHashMap tags = ViewTagStore.tags;

            boolean isRtl = child.getLayoutDirection() == 1;

            int swipeDirection = this.behavior.c;

            if (swipeDirection == 2) {

                shouldDismiss = true;

            } else if (swipeDirection == 0) {

                if (isRtl) {

                    if (velocityX < 0.0F) {

                        shouldDismiss = true;

                    }

                } else if (velocityX > 0.0F) {

                    shouldDismiss = true;

                }

            } else if (swipeDirection == 1) {

                if (isRtl) {

                    if (velocityX > 0.0F) {

                        shouldDismiss = true;

                    }

                } else if (velocityX < 0.0F) {

                    shouldDismiss = true;

                }

            }

        } else {

            // Without velocity, distance decides. With width 200 the view must move at least 100
            // pixels either way, so 120 dismisses and 99 snaps back.
            int left = child.getLeft() - this.originalLeft;

            int c = Math.round((float) child.getWidth() * 0.5F);

            if (Math.abs(left) >= c) {

                shouldDismiss = true;

            }

        }

        if (shouldDismiss) {

            targetLeft = child.getLeft();

            int i = this.originalLeft;

            // Slides off on the side the view already leans to, one full width from the start.
            if (targetLeft < i) {

                targetLeft = i - childWidth;

            } else {

                targetLeft = i + childWidth;

            }

        } else {

            targetLeft = this.originalLeft;

        }

        // On a true result, the rest of the motion continues in a SettleRunnable posted for the
        // next animation frame.
        if (this.behavior.a.q(targetLeft, child.getTop())) {

            WeakHashMap tags = ViewTagStore.tags;

            child.postOnAnimation(new SettleRunnable(this.behavior, child, shouldDismiss));

        } else if (shouldDismiss) {

            // Already at the target, so nothing settles: the runnable completes the dismissal now.
            new SettleRunnable(this.behavior, child, true).run();

        }

    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {

        int i = this.activePointerId;

        // Capture is refused while another pointer owns the drag, and also when the behavior's
        // check on the child fails.
        return (i == -1 || i == pointerId) && this.behavior.r(child);

    }

    @Override
    public final int clampViewPositionHorizontal(View child, int proposedLeft) {

        int min;

        int max;

        WeakHashMap tags = ViewTagStore.tags;

        boolean isRtl = child.getLayoutDirection() == 1;

        int swipeDirection = this.behavior.c;

        // Example with originalLeft 0 and width 200: setting 0 allows [0, 200] in LTR and [-200,
        // 0] in RTL, setting 1 the mirror of that, and any other setting [-200, 200]. A proposed
        // -30 in LTR with setting 0 clamps to 0.
        if (swipeDirection == 0) {

            if (isRtl) {

                min = this.originalLeft - child.getWidth();

                max = this.originalLeft;

            } else {

                min = this.originalLeft;

                max = min + child.getWidth();

            }

        } else {

            if (swipeDirection != 1) {

                min = this.originalLeft - child.getWidth();

                max = this.originalLeft + child.getWidth();

            } else if (isRtl) {

                min = this.originalLeft;

                max = min + child.getWidth();

            } else {

                min = this.originalLeft - child.getWidth();

                max = this.originalLeft;

            }

        }

        return Math.min(Math.max(min, proposedLeft), max);

    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {

        // Returning the current top keeps the drag purely horizontal.
        return child.getTop();

    }

    @Override
    public final int getViewHorizontalDragRange(View child) {

        return child.getWidth();

    }

}
