/*
 * Handles incoming push messages. Each message's string extras become a key/value map, and the
 * known fields are saved to the "NOTIFICATIONS_DATA" preferences as the latest notification. The
 * type field then decides what is shown. "default" and "alarm" post one notification with the
 * sender's title and body, while "device_alarm" walks the locally stored devices and posts one
 * notification per device whose imei matches. Every notification opens MainActivity when tapped,
 * and any other type is only saved, not shown.
 */
package ir.evdadex.smarthomecontrol;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import unnamed.DeviceEntry;
import unnamed.MultiWrapper;

import java.util.Map;
import java.util.Random;

public class PushNotificationMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Build the data map once from the message extras, skipping reserved keys
        if (remoteMessage.data == null) {
            Bundle extras = remoteMessage.bundle;
            ArrayMap<String, String> map = new ArrayMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    // Keys with the messaging system's reserved prefixes and names are left out,
                    // so only the sender's own payload fields reach the map; values that are not
                    // strings are dropped as well.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        map.put(key, stringValue);
                    }
                }
            }
            // Stored on the message so that later reads of data reuse this map instead of rebuilding
            // it.
            remoteMessage.data = map;
        }
        Map<String, String> data = remoteMessage.data;
        // A field absent from the payload reads as null here and is passed on as null below.
        String type = data.get("type");
        String imei = data.get("imei");
        String title = data.get("title");
        String body = data.get("body");
        String icon = data.get("icon");
        String imageUrl = data.get("image_url");
        String action = data.get("action");
        String actionUrl = data.get("action_url");
        try {
            // Saved before any notification is built, so other code reading these preferences sees
            // the latest message even when its type shows nothing. A null value given to putString
            // removes that key. A failure here is only logged and does not stop the notification.
            SharedPreferences ePref = getSharedPreferences("NOTIFICATIONS_DATA", MODE_PRIVATE);
            SharedPreferences.Editor ePrefEdit = ePref.edit();
            ePrefEdit.putBoolean("has_push_notification", true);
            ePrefEdit.putString("type", type);
            ePrefEdit.putString("imei", imei);
            ePrefEdit.putString("title", title);
            ePrefEdit.putString("body", body);
            ePrefEdit.putString("icon", icon);
            ePrefEdit.putString("image_url", imageUrl);
            ePrefEdit.putString("action", action);
            ePrefEdit.putString("action_url", actionUrl);
            ePrefEdit.apply();
        } catch (Exception e) {
            Log.e("devicehub", e.toString());
        }

        // Both types take exactly the same path and differ only in the stored type value.
        if ("default".equals(type) | "alarm".equals(type)) {
            // The id is 1 to 1000 and serves both as the notification id and the PendingIntent
            // request code, so two messages drawing the same number replace each other's
            // notification.
            int id = new Random().nextInt(1000) + 1;

            // Zero means no large icon. Only an icon field of "default" puts the launcher resource
            // id here, which the branch below then decodes into the large icon.
            int resourceImage = 0;
            if ("default".equals(icon))
                resourceImage = R.mipmap.ic_launcher;

            // FLAG_ONE_SHOT lets the tap fire once, and FLAG_IMMUTABLE is required for
            // PendingIntents on recent Android versions.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, id, new Intent(getApplicationContext(), MainActivity.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // The channel id here must match the channel created below, or the notification is not
            // shown on API 26 and above.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "channel_name");
            notification.setSmallIcon(R.mipmap.ic_launcher);
            notification.setContentTitle(title);
            notification.setContentText(body);
            NotificationCompat.BigTextStyle bigtext = new NotificationCompat.BigTextStyle();
            bigtext.bigText(body);
            notification.setStyle(bigtext);
            notification.setAutoCancel(true);
            notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notification.setContentIntent(pendingIntent);

            if (resourceImage == 1) {
                Bitmap bitImg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                notification.setLargeIcon(bitImg);
            } else if (resourceImage > 1) {
                Bitmap bitImg = BitmapFactory.decodeResource(getResources(), resourceImage);
                notification.setLargeIcon(bitImg);
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // From API 26 a notification needs an existing channel, so it is created just before
            // notify; creating a channel that already exists leaves its settings as they are.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("channel_name", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }

            notificationManager.notify(id, notification.build());
        } else if ("device_alarm".equals(type)) {
            // A random starting id, counted upward below so that each matching device gets its own
            // notification.
            int id = new Random().nextInt(1000) + 1;

            int resourceImage = 0;
            if ("default".equals(icon))
                resourceImage = R.mipmap.ic_launcher;


            // Each stored device is checked with a substring match on its imei, so one message can
            // produce several notifications, or none if nothing matches.
            for (DeviceEntry device : new MultiWrapper(getApplicationContext()).queryAllDevices()) {

                try {
                    if (!device.imei.contains(imei)) {
                        continue;
                    }

                    // For this type the sender's title is replaced by a fixed prefix plus the
                    // device's name, rebuilt for each matching device.
                    title = "هشدار برای دستگاه " + device.deviceName;

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // The request code is the current id, so each device's PendingIntent stays
                    // distinct instead of being merged with the previous one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                    NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "channel_name");
                    notification.setSmallIcon(R.mipmap.ic_launcher);
                    notification.setContentTitle(title);
                    notification.setContentText(body);
                    NotificationCompat.BigTextStyle bigtext = new NotificationCompat.BigTextStyle();
                    bigtext.bigText(body);
                    notification.setStyle(bigtext);
                    notification.setAutoCancel(true);
                    notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    notification.setContentIntent(pendingIntent);

                    if (resourceImage == 1) {
                        Bitmap bitImg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        notification.setLargeIcon(bitImg);
                    } else if (resourceImage > 1) {
                        Bitmap bitImg = BitmapFactory.decodeResource(getResources(), resourceImage);
                        notification.setLargeIcon(bitImg);
                    }

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationChannel channel = new NotificationChannel("channel_name", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(channel);
                    }

                    // The post-increment gives consecutive ids: starting at 417 with two matching
                    // devices, they get 417 and 418 and both stay visible.
                    notificationManager.notify(id++, notification.build());

                } catch (Exception e) {
                    // A failure for one device is shown as a toast, and the loop moves on to the
                    // next device.
                    // Messages are handled on a worker thread without a looper, so the toast is made on the main one.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The exception is captured from the enclosing catch and shown as its
                            // class name and message.
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        }
    }
}
