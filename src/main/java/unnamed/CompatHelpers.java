/*
 * Thin static wrappers around platform calls on an activity, a context, a theme and insets, plus
 * two ways to promote a work-manager foreground service. startForegroundCompat lets any exception
 * from startForeground reach the caller, while startForegroundSafely catches the two refusal
 * exceptions and only logs them.
 */
package unnamed;

import android.app.Activity;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class CompatHelpers {
    public static final void registerLifecycleCallbacks( final Activity activity,
            final ActivityLifecycleReporter.Callbacks callbacks ) {
        activity.registerActivityLifecycleCallbacks( callbacks );
    }

    public static String getOpPackageName( final Context context ) {
        return context.getOpPackageName();
    }

    public static void startForegroundCompat(
            final SystemForegroundService service, final int id,
            final Notification notification, final int foregroundServiceType ) {
        service.startForeground( id, notification, foregroundServiceType );
    }

    public static void startForegroundSafely(
            final SystemForegroundService systemForegroundService,
            final int id, final Notification notification, final int foregroundServiceType ) {
        // Both catch blocks behave alike: the service stays out of the foreground and the call
        // returns normally, so the caller cannot tell a refused start from a successful one.
        try {
            systemForegroundService.startForeground( id, notification, foregroundServiceType );
        } catch ( ForegroundServiceStartNotAllowedException e ) {
            WorkLogger logger = WorkLogger.get();
            // The warning is logged only when the logger's level is WARN or lower. For example, a
            // level of ERROR suppresses it, because Log.WARN is below Log.ERROR.
            if ( logger.loggingLevel <= Log.WARN ) {
                Log.w( SystemForegroundService.TAG, "Unable to start foreground service", e );
            }
        } catch ( SecurityException e ) {
            WorkLogger logger = WorkLogger.get();
            if ( logger.loggingLevel <= Log.WARN ) {
                Log.w( SystemForegroundService.TAG, "Unable to start foreground service", e );
            }
        }
    }

    public static void rebaseTheme( final Resources.Theme theme ) {
        theme.rebase();
    }

    public static Insets insetsOf( final int left, final int top, final int right, final int bottom ) {
        return Insets.of( left, top, right, bottom );
    }
}
