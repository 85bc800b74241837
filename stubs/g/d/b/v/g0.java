// Stand-in for the push message class (Firebase's RemoteMessage under its obfuscated name): Firebase is not served.
package g.d.b.v;

import android.os.Bundle;

import java.util.Map;

/**
 * One push message as delivered to FirebaseMessagingService.f(g0). j holds the message's extras
 * (data fields plus the routing keys from, collapse_key, google.*, gcm.*); k is the data map,
 * built from j on first use by the receiver and cached here.
 */
public final class g0 {
    public final Bundle j;
    public Map<String, String> k;

    public g0(Bundle bundle) {
        this.j = bundle != null ? bundle : new Bundle();
    }
}
