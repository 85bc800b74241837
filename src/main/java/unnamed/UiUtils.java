/*
 * Both public methods go through show, which takes the foreground activity from IomaxApplication.
 * It then posts an AlertDialogBuilder popup of the matching type onto that activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.IomaxApplication;

/**
 * Success and error popups for the device's replies. Callers hold only an application context, so
 * the popup opens on the activity in front; with none in front the text is shown as a toast.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static void showSuccess(Context context, String title, String message) {
        show(context, AlertDialogBuilder.SUCCESS_TYPE, title, message);
    }

    public static void showError(Context context, String title, String message) {
        show(context, AlertDialogBuilder.ERROR_TYPE, title, message);
    }

    private static void show(Context context, final int type, final String title, final String message) {
        final Activity activity = IomaxApplication.currentActivity();
        if (activity == null) {
            // Title and message share one long toast, separated by a line break.
            Toast.makeText(context.getApplicationContext(), title + "\n" + message, Toast.LENGTH_LONG).show();
            return;
        }
        // Posting to the UI thread lets callers run on any thread. The finishing check happens
        // inside the posted code because the activity may close before it runs, and in that case
        // the popup is dropped.
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            AlertDialogBuilder dialog = new AlertDialogBuilder(activity, type);
            dialog.setTitleText(title);
            dialog.setContentText(message);
            dialog.show();
        });
    }
}
