/*
 * Stores the application context in a static field at startup and registers an
 * ActivityLifecycleTracker for activity lifecycle events.
 */
package ir.evdadex.smarthomecontrol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

import unnamed.ActivityLifecycleTracker;

public class IomaxApplication extends Application {

    public static Context appContext;
    /**
     * Held weakly, so this reference does not keep a destroyed activity in memory. It starts
     * empty, so currentActivity returns null until it is set.
     */
    public static WeakReference<Activity> currentActivityRef = new WeakReference<>(null);

    public static Activity currentActivity() {
        Activity activity = currentActivityRef.get();
        if (activity == null || activity.isFinishing()) return null;
        return activity;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }
}
