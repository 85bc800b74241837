/*
 * Sets up a fresh Paper book, two devices in the database (Home, then Office) and one widget built
 * from its layout. The tests drive the widget by clicking views of the RemoteViews that
 * Robolectric renders for it. Each tap runs the main looper so the click reaches
 * SecurityRemoteControlAppWidget, then returns the last SMS sent. Sounds are checked through every
 * MediaPlayer the app creates. The last test starts MainActivity against a local broker to show
 * that choosing a device there changes the widget.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;
import unnamed.Constants;
import unnamed.DeviceDbHelper;
import unnamed.MultiWrapper;

/** Job 26: the home-screen widget sends arm, disarm, OK and report by SMS to its device; tapping the name cycles it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private static final String HOME = "09121111111";
    private static final String OFFICE = "09122222222";
    /**
     * Every MediaPlayer shadow the app creates, in creation order; the last one is the sound just
     * played.
     */
    private final List<ShadowMediaPlayer> played = new ArrayList<>();
    private ShadowAppWidgetManager widgets;
    /**
     * The widget id returned by createWidget, used for every view lookup.
     */
    private int widget;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Paper.init(app);
        // Wipes stored values left by earlier tests before the devices are inserted.
        Paper.book().destroy();
        new MultiWrapper(app).insertDevice("Home", HOME, "861234567890123", "7");
        new MultiWrapper(app).insertDevice("Office", OFFICE, "869999999999999", "7");
        // Robolectric's MediaPlayer needs media info for each data source. Each sound is
        // registered with a 300 ms duration so it can prepare and start.
        for (int sound : new int[] {R.raw.widget_action_beep, R.raw.widget_freedom, R.raw.widget_beep_confirmation}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // A launcher rebuilds the widget from each RemoteViews it is given, so a view without click intents is dead.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        // Created after the settings above, so its first views already carry click intents.
        widget = widgets.createWidget(SecurityRemoteControlAppWidget.class, R.layout.security_remote_control_app_widget);
    }

    private String name() {
        // Read from the current view, which is rebuilt on every update.
        return ((TextView) widgets.getViewFor(widget).findViewById(R.id.appwidget_text)).getText().toString();
    }

    private ShadowSmsManager.TextSmsParams tap(int button) {
        widgets.getViewFor(widget).findViewById(button).performClick();
        // Idles the main looper so the click's broadcast, the widget's update and its SMS all run
        // before the last SMS is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing has been sent since the params were last cleared.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    private void assertPlayed(int sound) {
        // Checks the newest player: its source is the raw resource URI under the app's package,
        // and it was started.
        ShadowMediaPlayer last = played.get(played.size() - 1);
        assertEquals(DataSource.toDataSource("android.resource://ir.evdadex.smarthomecontrol/" + sound), last.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }

    @Test
    public void buttonsSendToTheShownDeviceAndTappingTheNameMovesToTheNext() {
        assertEquals("Home", name());
        // Arm sends DZ1 to the shown device's number and plays the action beep.
        ShadowSmsManager.TextSmsParams sms = tap(R.id.btn_armWid);
        assertEquals(HOME, sms.getDestinationAddress());
        assertEquals("DZ1", sms.getText());
        assertPlayed(R.raw.widget_action_beep);

        // Tapping the name moves the widget to the next device in insertion order.
        tap(R.id.appwidget_text);
        assertEquals("Office", name());
        sms = tap(R.id.btn_ReportStatusWid);
        assertEquals(OFFICE, sms.getDestinationAddress());
        assertEquals("REP", sms.getText());
        // Disarm sends DZ0 with the freedom sound; OK sends OK with the confirmation beep.
        sms = tap(R.id.btn_disarmWid);
        assertEquals("DZ0", sms.getText());
        assertPlayed(R.raw.widget_freedom);
        sms = tap(R.id.btn_ok);
        assertEquals(OFFICE, sms.getDestinationAddress());
        assertEquals("OK", sms.getText());
        assertPlayed(R.raw.widget_beep_confirmation);

        // Tapping past Office wraps back to the first device.
        tap(R.id.appwidget_text);
        assertEquals("after the last device the first comes again", "Home", name());
    }

    @Test
    public void withItsDeviceDeletedAButtonSaysNothingWasSent() {
        // Deletes every row of devicesTable directly, leaving the widget showing a device that no
        // longer exists.
        new DeviceDbHelper(RuntimeEnvironment.getApplication(), "SmartDeviceDataBase", null, 1).getWritableDatabase()
                .delete("devicesTable", null, null);
        // Cleared so that a null result proves the arm tap sent no SMS.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        assertNull(tap(R.id.btn_armWid));
        assertEquals("پیامک ارسال نشد!", ShadowToast.getTextOfLatestToast());
        assertTrue("no success sound", played.isEmpty());
    }

    @Test
    public void selectingADeviceOnTheMainScreenShowsItOnTheWidget() throws Exception {
        // A local broker serves the main screen and is stopped in finally, even when an assertion
        // fails.
        TestBroker broker = TestBroker.start();
        try {
            Constants.brokerUrl = broker.url();
            // Resets MainActivity's static fields so values left by other code in this process do
            // not change how it starts.
            MainActivity.isDeviceListEmptyShown = false;
            MainActivity.mqttClient = null;
            Paper.book().write("internet_communication", false);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView devices = main.findViewById(R.id.deviceListView);
            // Clicks the second row, Office, since the list shows the devices in insertion order.
            devices.performItemClick(devices.getAdapter().getView(1, null, devices), 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Office", name());
            // After the selection, the widget's report button sends to Office's number.
            assertEquals(OFFICE, tap(R.id.btn_ReportStatusWid).getDestinationAddress());
        } finally {
            broker.stop();
        }
    }
}
