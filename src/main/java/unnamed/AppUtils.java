package unnamed;

/**
 * NetworkHelper under the name the temperature screen uses (getConnectionStatus, createApiClient).
 */
public class AppUtils extends NetworkHelper {
    public static ApiClient createApiClient() {
        return new ApiClient();
    }
}
