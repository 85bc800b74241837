/*
 * Answers a yes-or-no network question from two local facts: whether the INTERNET permission is
 * granted and whether the connectivity system service exists.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

/**
 * Whether this phone can use the internet at all: the app holds the INTERNET permission and the
 * phone has a connectivity service. MainActivity caches the answer in cached.
 */
public final class NetworkAvailability {
    /**
     * Boxed so that null can mean "not checked yet". check itself never reads or writes it.
     */
    public static Boolean cached;

    public static Boolean check(Context context) {
        boolean permitted = context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Does not test whether any network is connected; NetworkHelper.getConnectionState does
        // that.
        return permitted && manager != null;
    }
}
