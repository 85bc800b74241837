/*
 * Scrolls a list on its own while a touch rests near an edge of a view. Each down or move event is
 * turned into a signed velocity per axis by computeTargetVelocity and computeEdgeValue. The
 * velocities are stored in the shared ScrollState, and a ScrollRunnable starts once canScroll
 * finds room in the vertical direction. Up and cancel events go to runAnimation, which records the
 * elapsed ramp time and samples the velocity. The flags mActive and mScrolling are set when a run
 * starts and decide whether later events start another.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

public final class AutoScrollTouchListener implements View.OnTouchListener {
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final ScrollState mScrollState;
    public final AccelerateInterpolator mInterpolator = new AccelerateInterpolator();
    public final ScrollableListView mHost;
    /**
     * Fraction of the view size per axis, x at index 0 and y at index 1, that counts as the edge
     * zone. mMaximumEdges caps it in pixels.
     */
    public final float[] mRelativeEdges = {0, 0};
    public final float[] mMaximumEdges = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Multiplied by the host size to give the full-speed velocity. The magnitude is then kept
     * between mMinimumVelocity and mMaximumVelocity.
     */
    public final float[] mRelativeVelocity = {0, 0};
    public final float[] mMinimumVelocity = {0, 0};
    public final float[] mMaximumVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    public final ScrollableListView mListView;
    public final int mDelayMillis;
    public final int mEdgeType;
    public boolean mAnimating;
    public boolean mEnabled;
    public boolean mDown;
    public boolean mActive;
    public boolean mScrolling;
    public ScrollRunnable scrollRunnable;

    public AutoScrollTouchListener(ScrollableListView scrollableListView) {
        ScrollState scrollState = new ScrollState();
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.lastTime = -1L;
        scrollState.deltaTime = 0L;
        mScrollState = scrollState;
        mHost = scrollableListView;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Density-scaled speeds are rounded to whole pixels and then divided by 1000. At density
        // 2, 1575 gives 3150, so the maximum is 3.15, and 315 below gives 630, so the minimum is
        // 0.63.
        int maxSpeed = (int) (1575 * density + 0.5f);
        mMaximumVelocity[0] = maxSpeed / 1000f;
        mMaximumVelocity[1] = maxSpeed / 1000f;
        int minSpeed = (int) (density * 315 + 0.5f);
        mMinimumVelocity[0] = minSpeed / 1000f;
        mMinimumVelocity[1] = minSpeed / 1000f;
        mEdgeType = 1;
        mMaximumEdges[0] = Float.MAX_VALUE;
        mMaximumEdges[1] = Float.MAX_VALUE;
        mRelativeEdges[0] = 0.2f;
        mRelativeEdges[1] = 0.2f;
        mRelativeVelocity[0] = 1 / 1000f;
        mRelativeVelocity[1] = 1 / 1000f;
        mDelayMillis = tapTimeout;
        mScrollState.rampUpDuration = 500;
        mScrollState.rampDownDuration = 500;
        mListView = scrollableListView;
    }

    /**
     * Returns n bounded to [min, max]. NaN comes back unchanged, because both comparisons are
     * false for it.
     */
    public static float clamp(float n, float min, float max) {
        if (n > max) {
            return max;
        } else if (n < min) {
            return min;
        }
        return n;
    }

    /**
     * Worked example with targetSize 1000 and referenceSize 1000 at density 2. maxEdge is 0.2 ×
     * 1000 = 200. A touch at 50 gives a start value of 0.75 and an end value of 0 (950 is past
     * 200), so the difference is -0.75. The default AccelerateInterpolator squares this to 0.5625,
     * giving -0.5625. The full speed is 0.001 × 1000 = 1, so the target is -0.5625. Its magnitude
     * is below the 0.63 minimum, so the result is -0.63.
     */
    public final float computeTargetVelocity(float touchPosition, float targetSize, float referenceSize, int axis) {
        float maxEdge = clamp(mRelativeEdges[axis] * targetSize, 0, mMaximumEdges[axis]);
        float valueStart = computeEdgeValue(touchPosition, maxEdge);
        float valueEnd = computeEdgeValue(targetSize - touchPosition, maxEdge);

        float valueDiff = valueEnd - valueStart;
        float simpleInterpolation;
        // The sign picks the direction: negative when the touch is nearer the start edge, positive
        // when it is nearer the end. The interpolator works on the magnitude, so the curve is the
        // same in both directions.
        if (valueDiff < 0) {
            simpleInterpolation = -mInterpolator.getInterpolation(-valueDiff);
            simpleInterpolation = clamp(simpleInterpolation, -1, 1);
        } else if (valueDiff > 0) {
            simpleInterpolation = mInterpolator.getInterpolation(valueDiff);
            simpleInterpolation = clamp(simpleInterpolation, -1, 1);
        } else {
            simpleInterpolation = 0;
        }

        if (simpleInterpolation == 0) {
            return 0;
        }

        float maxVelocity = mRelativeVelocity[axis] * referenceSize;
        float minVelocity = mMinimumVelocity[axis];
        float maximumVelocity = mMaximumVelocity[axis];
        float targetVelocity = maxVelocity * simpleInterpolation;
        // Clamping the magnitude keeps any nonzero target at least mMinimumVelocity, even in the
        // slow part of the curve.
        if (simpleInterpolation > 0) {
            targetVelocity = clamp(targetVelocity, minVelocity, maximumVelocity);
        } else {
            targetVelocity = -clamp(-targetVelocity, minVelocity, maximumVelocity);
        }

        return targetVelocity;
    }

    // Edge types 0 and 1 measure from inside the view (1 keeps scrolling once past the edge); 2 measures outside it.
    public final float computeEdgeValue(float pos, float maximumEdge) {
        // An edge size of zero returns 0, which also avoids a division by zero. Inside the zone
        // the value falls linearly from 1 at the edge to 0 at the inner boundary, so pos 50 of 200
        // gives 0.75. mEdgeType is fixed at 1 by the constructor.
        if (maximumEdge != 0) {
            int edgeType = mEdgeType;
            if (edgeType != 0 && edgeType != 1) {
                if (edgeType == 2 && pos < 0) {
                    return pos / -maximumEdge;
                }
            } else if (pos < maximumEdge) {
                if (pos >= 0) {
                    return 1 - pos / maximumEdge;
                }
                if (mScrolling && edgeType == 1) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Called on up and cancel. While mActive is set it only clears mScrolling. Otherwise it stores
     * the elapsed time, clamped to 0..rampDownDuration, and samples the current velocity.
     */
    public final void runAnimation() {
        if (mActive) {
            mScrolling = false;
            return;
        }

        long systemCurrentMillis = AnimationUtils.currentAnimationTimeMillis();
        ScrollState scroller = mScrollState;
        int systemElapsedMillis = (int) (systemCurrentMillis - scroller.startTime);
        int rampDownDuration = scroller.rampDownDuration;
        int nonMirroredSystemElapsedMillis = 0;
        if (systemElapsedMillis > rampDownDuration) {
            nonMirroredSystemElapsedMillis = rampDownDuration;
        } else if (systemElapsedMillis >= 0) {
            nonMirroredSystemElapsedMillis = systemElapsedMillis;
        }
        scroller.elapsed = nonMirroredSystemElapsedMillis;
        scroller.velocity = scroller.computeVelocity(systemCurrentMillis);
        scroller.lastTime = systemCurrentMillis;
    }


    /**
     * Checks only the vertical axis. A zero deltaY gives 0/0, which is NaN and casts to 0, so the
     * method returns false. Scrolling down needs rows beyond the visible ones or a last child
     * reaching below the list. Scrolling up needs a first position above 0 or a first child cut
     * off at the top.
     */
    public final boolean canScroll() {
        float deltaY = mScrollState.deltaY;
        float absDeltaY = Math.abs(deltaY);
        int direction = (int)(deltaY / absDeltaY);
        float absDeltaX = Math.abs(mScrollState.deltaX);
        if (direction != 0) {
            ScrollableListView listView = mListView;
            int count = listView.getCount();
            if (count == 0) {
                return false;
            }
            int childCount = listView.getChildCount();
            int firstPosition = listView.getFirstVisiblePosition();
            if (direction > 0) {
                return firstPosition + childCount < count || listView.getChildAt((childCount - 1)).getBottom() > listView.getHeight();
            }
            else if (direction < 0) {
                return firstPosition > 0 || listView.getChildAt(0).getTop() < 0;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!mEnabled) {
            return false;
        }
        float x;
        int action = motionEvent.getActionMasked();
        switch (action) {
            // Action codes are the MotionEvent constants: 0 is down, 2 is move, 1 is up and 3 is
            // cancel. Down clears mAnimating and then falls through to the move handling.
            case 0: {
                mDown = true;
                mAnimating = false;
            }
            case 2: {
                x = motionEvent.getX();
                float width = view.getWidth();
                float deltaX = computeTargetVelocity(x, width, mHost.getWidth(), 0);
                float y = motionEvent.getY();
                float height = view.getHeight();
                float deltaY = computeTargetVelocity(y, height, mHost.getHeight(), 1);
                ScrollState s = mScrollState;
                s.deltaX = deltaX;
                s.deltaY = deltaY;
                // Once scrolling has started, later moves only update the stored velocities.
                if (mScrolling || !canScroll()) {
                    break;
                }
                if (scrollRunnable == null) {
                    scrollRunnable = new ScrollRunnable(0, this);
                }
                mScrolling = true;
                mActive = true;
                // The first start in a gesture is posted after mDelayMillis. A start made while
                // mAnimating is still set runs at once.
                if (!mAnimating && mDelayMillis > 0) {
                    ScrollableListView host = mHost;
                    host.postOnAnimationDelayed(scrollRunnable, mDelayMillis);
                } else {
                    scrollRunnable.run();
                }
                mAnimating = true;
                break;
            }
            case 1:
            case 3: {
                runAnimation();
                break;
            }
        }
        // Always returns false, so the view still receives the event.
        return false;
    }

}
