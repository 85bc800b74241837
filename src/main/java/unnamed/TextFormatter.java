/*
 * Static helpers only. apply asks in one dialog for any missing SMS permissions, plus the
 * notification permission from API 33. shake animates a view's horizontal offset, and format turns
 * null into empty label text.
 */
package unnamed;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;

/**
 * Text and view helpers: the start-up step of the main screen once the lock is passed, the shake
 * of a wrong PIN, and null-safe text for labels.
 */
public final class TextFormatter {
    /**
     * Request code passed to requestPermissions; the result comes back with this code to the
     * activity's onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST = 1;

    private TextFormatter() {
    }

    /**
     * Asks for the runtime permissions the app needs to send and receive the device's SMS (and,
     * from Android 13, to post alarm notifications) when they are not granted yet.
     */
    public static void apply(Activity activity) {
        // Below API 23, permissions are granted at install, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        ArrayList<String> missing = new ArrayList<>();
        String[] wanted = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.POST_NOTIFICATIONS}
                : new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS};
        for (String permission : wanted) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing is requested when every permission is granted, so repeated calls show no dialog
        // after that.
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    /** Shakes the view sideways, as feedback for a rejected input. */
    public static void shake(View view) {
        // The amplitude is 12 dp in pixels, e.g. 24 px at density 2. The keyframes swing to ±d
        // three times, then to ±d/2, and settle at 0 over 400 ms.
        float d = 12f * view.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, d, -d, d, -d, d / 2, -d / 2, 0f);
        animator.setDuration(400);
        animator.start();
    }

    /** The text to show for a value the device sent; a missing value shows as empty. */
    public static CharSequence format(String text) {
        return text == null ? "" : text;
    }
}
