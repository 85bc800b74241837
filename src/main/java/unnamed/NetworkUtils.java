package unnamed;

/**
 * NetworkHelper under the name the status loop and the settings screens use.
 */
public class NetworkUtils extends NetworkHelper {
    public static TaskExecutor getExecutor() {
        return getScheduler();
    }

    /** getConnectionState under the name the USSD screen uses. */
    public static int getNetworkType(android.content.Context context) {
        return getConnectionState(context);
    }

    public static ApiClient getApiClient() {
        return new ApiClient();
    }

    /** getConnectionState under the names the outputs and siren screens use. */
    public static int getNetworkState(android.content.Context context) {
        return getConnectionState(context);
    }

    public static int getConnectionType(android.content.Context context) {
        return getConnectionState(context);
    }

    /** The scheduler as the client the outputs screen submits its check to. */
    public static ApiClient getClient() {
        return new ApiClient();
    }
}
