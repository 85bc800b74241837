/*
 * Forwards drawable invalidate, schedule and unschedule requests according to kind. Kind 0 sends
 * them to a DrawableHolder's own self methods, so the holder acts as the drawable. Kind 1 forwards
 * scheduling to whatever Drawable.Callback is held in delegate and ignores invalidation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackDelegate implements Drawable.Callback {
    // 0 forwards to a DrawableHolder, 1 forwards to an optional wrapped callback.
    public final int kind;
    /**
     * Not final; the no-argument constructor leaves it null, and kind 1 drops scheduling calls
     * while it stays null.
     */
    public Object delegate;

    public DrawableCallbackDelegate(DrawableHolder delegate) {
        this.kind = 0;
        this.delegate = delegate;
    }

    public DrawableCallbackDelegate() {
        this.kind = 1;
    }

    private final void onDrawableUpdate(Drawable drawable) {
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        switch (this.kind) {
            // Kind 1 never reacts to invalidation, even when a wrapped callback is present.
            case 0:
                ((DrawableHolder) this.delegate).invalidateSelf();
                return;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        switch (this.kind) {
            case 0:
                ((DrawableHolder) this.delegate).scheduleSelf(runnable, j);
                return;
            default:
                Drawable.Callback callback = (Drawable.Callback) this.delegate;
                if (callback != null) {
                    callback.scheduleDrawable(drawable, runnable, j);
                    return;
                }
                return;
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((DrawableHolder) this.delegate).unscheduleSelf(runnable);
                return;
            default:
                Drawable.Callback callback = (Drawable.Callback) this.delegate;
                if (callback != null) {
                    callback.unscheduleDrawable(drawable, runnable);
                    return;
                }
                return;
        }
    }
}
