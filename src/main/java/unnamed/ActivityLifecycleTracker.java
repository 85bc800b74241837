/*
 * Tracks the foreground activity through the application-wide lifecycle callbacks. Only a weak
 * reference is stored, so a finished screen can still be garbage-collected.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import ir.evdadex.smarthomecontrol.IomaxApplication;

/**
 * Keeps IomaxApplication.currentActivityRef pointing at the activity in front, so helpers that
 * only hold the application context (the success/error popups) can show a window on it.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set as soon as the activity is created, so a popup raised while the screen is starting,
        // before onResume, still finds it.
        IomaxApplication.currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IomaxApplication.currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is still the stored one, so a newer screen
        // resumed in between is kept. The field gets an empty reference rather than null.
        if (IomaxApplication.currentActivityRef.get() == activity) {
            IomaxApplication.currentActivityRef = new WeakReference<>(null);
        }
    }
}
