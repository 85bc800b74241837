/*
 * Runs a task once, just before the view's next draw, then detaches itself. install registers one
 * listener both as a pre-draw listener and as an attach-state listener. On the first pre-draw it
 * removes both registrations and runs the task. If the view is detached first, both are removed
 * and the task never runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener
{
    public ViewTreeObserver observer;
    public final Runnable onPreDrawAction;
    public final View view;

    public PreDrawRunner(View view, Runnable task)
    {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.onPreDrawAction = task;
    }

    public static void install(View view, Runnable task)
    {
        if (view == null) {
            throw new NullPointerException("view == null");
        }
        else {
            PreDrawRunner listener = new PreDrawRunner(view, task);
            view.getViewTreeObserver().addOnPreDrawListener(listener);
            view.addOnAttachStateChangeListener(listener);
            return;
        }
    }

    @Override
    public final boolean onPreDraw()
    {
        // The saved observer may be dead after a reattach, so removal falls back to the view's
        // current observer.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        }
        else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.onPreDrawAction.run();
        // Returning true lets the current draw proceed.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view)
    {
        // Keeps observer current across reattachment, so later removal targets the live one.
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view)
    {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        }
        else {
            View ownerView = this.view;
            ownerView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
