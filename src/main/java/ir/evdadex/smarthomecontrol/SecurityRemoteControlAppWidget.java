/*
 * Home-screen widget that sends fixed SMS commands to the phone number of a chosen device, and
 * lets the user cycle through devices by tapping the name. Each button carries a broadcast back to
 * this class with an action string. onReceive matches the action, sends the command, then gives a
 * toast, a sound and a vibration. The chosen device is kept as an index under
 * currentDestinationIndex in Paper storage; it is written when the name is tapped or when the app
 * reports a new selection. Every send reads that index, as does onUpdate, which rebuilds all
 * placed widgets.
 */
package ir.evdadex.smarthomecontrol;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import io.paperdb.Paper;

import unnamed.MultiWrapper;
import unnamed.DeviceEntry;
import unnamed.VibrationPattern;

public class SecurityRemoteControlAppWidget extends AppWidgetProvider {

    /**
     * Looks up the device at position i in the full device list; any failure, including an index
     * past the end, shows "-" instead.
     */
    public static String getDestinationName(Context context, int i) {
        try {
            MultiWrapper mkh = new MultiWrapper(context);
            DeviceEntry device = mkh.queryAllDevices()[i];
            return device.deviceName;
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * Same lookup for the SIM number. It returns "" on failure, which makes the send below throw
     * and take the error path.
     */
    public static String getDestinationPhone(Context context, int i) {
        try {
            MultiWrapper mkh = new MultiWrapper(context);
            DeviceEntry device = mkh.queryAllDevices()[i];
            return device.simNumber;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * All five buttons use request code 0, yet each gets its own PendingIntent because the intents
     * differ in action. An explicit mutability flag is one that recent Android releases require.
     */
    public final PendingIntent createActionIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super.onReceive turns the standard widget update broadcast into a call to onUpdate
        // before the Paper.init below has run.
        super.onReceive(context, intent);

        // Paper is initialized before any read below, since a broadcast can reach this receiver
        // when no app screen has run.
        Paper.init(context);

        // This check is not chained to the else-if branches below; after it runs they are still
        // tested, but none matches this action.
        if (intent.getAction().equals("update_destination_name_widget")) {
            // The app sends this after selecting a device: the widget follows that selection.
            final int currentIndex = Paper.book().read("selected_device_index", 0);
            Paper.book().write("currentDestinationIndex", currentIndex);
            // onUpdate (which looks up the widget ids itself) gives the widget its whole view again,
            // name and button intents: a view given with the name alone would leave the buttons dead.
            onUpdate(context, AppWidgetManager.getInstance(context), null);
        }

        if ("Lock".equals(intent.getAction())) {
            // Every send reads the widget's own index, not the app's selected_device_index. The
            // widget can therefore target a different device than the app until the app sends its
            // update broadcast.
            final int currentIndex = Paper.book().read("currentDestinationIndex", 0);
            String phone = getDestinationPhone(context, currentIndex);

            String command = "DZ1";
            try {
                // No sent or delivery intents are given, so a return without an exception only
                // means the message was handed to the system; the toast after it does not confirm
                // delivery.
                SmsManager.getDefault().sendTextMessage(phone, null, command, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                // No device at this index (no number) or no SMS service: nothing was sent.
                Toast.makeText(context, "پیامک ارسال نشد!", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, "فعال کردن سیستم امنیتی!", Toast.LENGTH_SHORT).show();

            // The player releases itself when playback ends, so each tap creates and frees its own
            // player.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.widget_action_beep);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();

            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Android 8.0 and later get the effect from VibrationPattern; older releases fall back
            // to a single 100 ms vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationPattern.createEffect());
            else vibrator.vibrate(100);

        } else if ("Unlock".equals(intent.getAction())) {
            final int currentIndex = Paper.book().read("currentDestinationIndex", 0);
            String phone = getDestinationPhone(context, currentIndex);

            // Same steps as Lock, with a different command, toast and sound.
            String command = "DZ0";
            try {
                SmsManager.getDefault().sendTextMessage(phone, null, command, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "پیامک ارسال نشد!", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, "غیر فعال کردن سیستم امنیتی!", Toast.LENGTH_SHORT).show();

            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.widget_freedom);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();

            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationPattern.createEffect());
            else vibrator.vibrate(100);

        } else if ("alarm_confirmation".equals(intent.getAction())) {
            final int currentIndex = Paper.book().read("currentDestinationIndex", 0);
            String phone = getDestinationPhone(context, currentIndex);

            // Same steps again: only the command text, toast and sound differ.
            String command = "OK";
            try {
                SmsManager.getDefault().sendTextMessage(phone, null, command, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "پیامک ارسال نشد!", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, "تایید هشدار دریافتی!", Toast.LENGTH_SHORT).show();

            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.widget_beep_confirmation);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();

            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationPattern.createEffect());
            else vibrator.vibrate(100);

        } else if ("Report".equals(intent.getAction())) {
            final int currentIndex = Paper.book().read("currentDestinationIndex", 0);
            String phone = getDestinationPhone(context, currentIndex);

            // Unlike the other three actions, a status request plays no sound and gives only the
            // toast and the vibration.
            String command = "REP";
            try {
                SmsManager.getDefault().sendTextMessage(phone, null, command, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "پیامک ارسال نشد!", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, "درخواست گزارش وضعیت!", Toast.LENGTH_SHORT).show();

            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationPattern.createEffect());
            else vibrator.vibrate(100);

        } else if ("selected_destination_name".equals(intent.getAction())) {
            // The count stays 0 if the device list cannot be read, and then the index resets to 0
            // below.
            int destinationsTextRoundCount = 0;
            try {
                MultiWrapper mkh = new MultiWrapper(context);
                destinationsTextRoundCount = mkh.queryAllDevices().length;
            } catch (Exception ignored) {
            }

            int currentIndex = Paper.book().read("currentDestinationIndex", 0);
            // Moves to the next device and wraps round: with 3 devices, index 2 becomes (2 + 1) %
            // 3 = 0. A stale index past the end is folded back too, so 5 with 3 devices gives 0.
            currentIndex = destinationsTextRoundCount > 0 ? (currentIndex + 1) % destinationsTextRoundCount : 0; //Circle !!

            Paper.book().write("currentDestinationIndex", currentIndex);

            // Passing null is fine because onUpdate ignores its id argument.
            onUpdate(context, AppWidgetManager.getInstance(context), null);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The ids passed in are ignored: all placed instances of this widget are looked up, and
        // each gets the same views, so callers may pass null. With no widget placed, the loop does
        // nothing.
        ComponentName currentWidget = new ComponentName(context, SecurityRemoteControlAppWidget.class);
        int[] appWidgetIds1 = appWidgetManager.getAppWidgetIds(currentWidget);

        for (int appWidgetId : appWidgetIds1) {

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.security_remote_control_app_widget);
            remoteViews.setOnClickPendingIntent(R.id.btn_armWid, createActionIntent(context, "Lock"));
            remoteViews.setOnClickPendingIntent(R.id.btn_disarmWid, createActionIntent(context, "Unlock"));
            remoteViews.setOnClickPendingIntent(R.id.btn_ReportStatusWid, createActionIntent(context, "Report"));
            remoteViews.setOnClickPendingIntent(R.id.btn_ok, createActionIntent(context, "alarm_confirmation"));
            remoteViews.setOnClickPendingIntent(R.id.appwidget_text, createActionIntent(context, "selected_destination_name"));

            // Paper is initialized here too, because the system's update broadcast reaches
            // onUpdate through super.onReceive before onReceive's own Paper.init runs.
            Paper.init(context);
            final int currentIndex = Paper.book().read("currentDestinationIndex", 0);
            remoteViews.setTextViewText(R.id.appwidget_text, getDestinationName(context, currentIndex));

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
