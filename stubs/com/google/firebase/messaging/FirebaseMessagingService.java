// Stand-in for Firebase's FirebaseMessagingService: Firebase is not served; delivers push messages to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that hands each delivered message to onMessageReceived. A message arrives as an intent
 * with action com.google.firebase.MESSAGING_EVENT whose extras are the message fields (the way
 * the push transport delivers them); each is handled on the main thread, after which the
 * service stops itself once no later start is pending.
 */
public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /** Called for every received message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            // Calls onMessageReceived on the main thread inside onStartCommand, unlike Firebase,
            // which calls it on a background worker thread.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
