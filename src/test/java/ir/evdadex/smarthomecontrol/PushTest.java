/*
 * Hands PushNotificationMessagingService intents shaped like Firebase messaging events, then
 * checks what it stored in the NOTIFICATIONS_DATA preferences and what it posted through
 * NotificationManager. message builds such an intent, and push runs the service once with it and
 * returns every notification posted so far in the test, so counts grow across pushes in one test.
 * The last test calls onMessageReceived directly on a plain thread with no looper and then counts
 * the toasts that reach the main looper.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.MultiWrapper;

/** Job 25: a push message delivered by the Firebase stand-in is stored and posted as a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Every message carries the routing extras from and google.message_id; the rest come from
     * keysAndValues two at a time, so an odd count makes keysAndValues[i + 1] throw.
     */
    private static Intent message(String... keysAndValues) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        message.putExtra("from", "/topics/alarms");
        message.putExtra("google.message_id", "0:1");
        for (int i = 0; i < keysAndValues.length; i += 2) message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        return message;
    }

    private static List<Notification> push(String... keysAndValues) {
        // The intent goes in through startCommand, the way the system delivers a Firebase
        // messaging event to the service.
        Robolectric.buildService(PushNotificationMessagingService.class, message(keysAndValues)).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        // The list holds all notifications posted in this test, not only the one from this push.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * An alarm push stores its payload keys and posts one notification carrying the title and body
     * that opens MainActivity when tapped.
     */
    @Test
    public void alarmMessageIsStoredAndPostsOneNotificationThatOpensMain() {
        List<Notification> posted = push("type", "alarm", "title", "Zone 3", "body", "Door opened", "icon", "default");

        SharedPreferences stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("NOTIFICATIONS_DATA", Context.MODE_PRIVATE);
        assertTrue(stored.getBoolean("has_push_notification", false));
        assertEquals("alarm", stored.getString("type", null));
        assertEquals("Zone 3", stored.getString("title", null));
        assertEquals("Door opened", stored.getString("body", null));
        assertEquals("default", stored.getString("icon", null));
        // Only payload keys are stored; from and the google. routing keys must not appear.
        assertTrue("routing keys are not payload", stored.getAll().keySet().stream().noneMatch(k -> k.startsWith("google.") || k.equals("from")));

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("channel_name", notification.getChannelId());
        assertEquals("Zone 3", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Door opened", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The body appears both as the notification text and as its big text.
        assertEquals("Door opened", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The tap target is an activity PendingIntent whose saved intent names MainActivity.
        PendingIntent tap = notification.contentIntent;
        assertTrue(shadowOf(tap).isActivityIntent());
        assertEquals(MainActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }

    /**
     * A device_alarm push is titled after the device whose IMEI it carries; news pushes and pushes
     * without a type post nothing more.
     */
    @Test
    public void deviceAlarmPostsForTheNamedDeviceOnlyAndOtherTypesPostNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new MultiWrapper(app).insertDevice("Home", "09121111111", "861234567890123", "7");
        new MultiWrapper(app).insertDevice("Office", "09122222222", "869999999999999", "7");

        // The IMEI matches the device named Home, so the title names Home and not Office, and the
        // body becomes the text.
        List<Notification> posted = push("type", "device_alarm", "imei", "861234567890123", "body", "IN1 alarm", "icon", "default");
        assertEquals(1, posted.size());
        assertEquals("هشدار برای دستگاه Home", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("IN1 alarm", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // push returns the running total, so a size of 1 after each later push means neither the
        // news push nor the untyped push posted anything.
        assertEquals(1, push("type", "news", "title", "t", "body", "b", "icon", "default").size());
        assertEquals("a push without a type", 1, push("title", "t", "body", "b").size());
        // The untyped push still overwrites the stored body with b.
        assertEquals("b", RuntimeEnvironment.getApplication().getSharedPreferences("NOTIFICATIONS_DATA", Context.MODE_PRIVATE)
                .getString("body", null));
    }

    /**
     * A device_alarm push without an IMEI, handled on a thread with no looper, must not throw and
     * shows one toast per stored device.
     */
    @Test
    public void aDeviceAlarmThatFailsOnFirebasesWorkerThreadIsToastedForEachDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new MultiWrapper(app).insertDevice("Home", "09121111111", "861234567890123", "7");
        new MultiWrapper(app).insertDevice("Office", "09122222222", "869999999999999", "7");
        PushNotificationMessagingService service = Robolectric.buildService(PushNotificationMessagingService.class).create().get();
        // RemoteMessage is built from the intent's extras, so it carries the same routing keys and
        // payload as a delivered push.
        RemoteMessage message = new RemoteMessage(message("type", "device_alarm", "body", "IN1 alarm", "icon", "default").getExtras());
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Firebase calls the handler on a worker thread without a looper; this push names no imei.
        Thread worker = new Thread(() -> {
            try {
                service.onMessageReceived(message);
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        // join makes the handler finish before its failure is read.
        worker.join();
        assertNull(failure.get());
        // The toasts are only counted once the main looper has run what the handler posted; two
        // devices are stored, so two toasts are expected.
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
