/*
 * Classifies the phone's active network and owns one TaskExecutor, which is shared by every caller
 * that queues work through getScheduler.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection state of the phone and the background scheduler the network checks run on.
 * getConnectionState: 1 = no network, 2 = Wi-Fi, 3 = mobile data, 4 = another network.
 */
public class NetworkHelper {
    /**
     * Created once when the class loads and returned on every call, so all scheduled tasks share
     * it.
     */
    private static final TaskExecutor scheduler = new TaskExecutor();

    public static int getConnectionState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or a network that is not yet connected
        // all give 1. PairIndexClickListener treats 1 as offline.
        if (info == null || !info.isConnected()) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 2;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 3;
        }
        return 4;
    }

    public static TaskExecutor getScheduler() {
        return scheduler;
    }
}
