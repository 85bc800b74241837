// Stand-in for Firebase's RemoteMessage, the push message class: Firebase is not served.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

/**
 * One push message as delivered to FirebaseMessagingService.onMessageReceived. bundle holds the
 * message's extras (data fields plus the routing keys from, collapse_key, google.*, gcm.*); data
 * is the data map, built from bundle on first use by the receiver and cached here.
 */
public final class RemoteMessage {
    public final Bundle bundle;
    /**
     * There is no getData() here, unlike Firebase; data stays null until something sets it.
     */
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }
}
