/*
 * Feeds SMS messages into the app through TestSms.receive, which delivers them as the SMS_RECEIVED
 * broadcast, and checks what each one changes: the main screen's labels, the notice screen for
 * alarms, registering a new device while the add screen waits, and the USSD screen's wait dialog.
 * One TestBroker is started for the whole class and its URL set before every test. reset() also
 * empties Paper's static context and book cache by reflection, so a test that skips Paper.init
 * sees Paper as a newly started process would. startMain() is the usual starting point: it
 * initialises Paper, turns internet communication off and stores one device named Home under the
 * HOME number.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import io.paperdb.Paper;
import unnamed.Constants;
import unnamed.DeviceEntry;
import unnamed.ControlMessage;
import unnamed.DeviceInfo;
import unnamed.RemoteMessage;
import unnamed.StatusMessage;
import unnamed.StatusMessageBuilder;
import unnamed.MultiWrapper;

/** Job 24: the device's SMS replies and alarms, delivered as the SMS_RECEIVED broadcast with real PDUs. */
@RunWith(RobolectricTestRunner.class)
public class IncomingSmsTest {
    private static final String HOME = "09121111111";
    /**
     * Shared by all tests in the class; started once before them and stopped once after.
     */
    private static TestBroker broker;

    @BeforeClass
    public static void startBroker() throws Exception {
        broker = TestBroker.start();
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    @Before
    public void reset() throws Exception {
        Constants.brokerUrl = broker.url();
        MainActivity.isDeviceListEmptyShown = false;
        MainActivity.mqttClient = null;
        NotificationActivity.senderName = null;
        NotificationActivity.messageBody = null;
        // A fresh process: Paper not initialised, no book cached from an earlier test.
        Field context = Paper.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, null);
        Field books = Paper.class.getDeclaredField("mBookMap");
        books.setAccessible(true);
        ((Map<?, ?>) books.get(null)).clear();
    }

    private static MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        Paper.init(app);
        // Turning internet communication off means these tests rely on the SMS path rather than
        // the broker.
        Paper.book().write("internet_communication", false);
        // Storing Home under this number lets replies from HOME be matched to a known device and
        // named Home.
        new MultiWrapper(app).insertDevice("Home", HOME, "861234567890123", "7");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void armingTextShowsArmedAndAnAlarmOpensTheNoticeWithSenderAndText() {
        startMain();
        TestSms.receive(HOME, "سیستم امنیتی فعال شد");
        assertEquals("سیستم امنیتی: فعال", MainActivity.clockText.getText().toString());

        TestSms.receive(HOME, "#AMS-IOT IN1:ALARM");
        // The notice is started from the application context, so the launch is read from the
        // application's queue.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), started.getComponent().getClassName());
        NotificationActivity notice = Robolectric.buildActivity(NotificationActivity.class, started).setup().get();
        assertEquals("فرستنده: Home", ((TextView) notice.findViewById(R.id.txt_top)).getText().toString());
        assertEquals("هشدار ورودی 1", ((TextView) notice.findViewById(R.id.txt_body)).getText().toString());
        notice.findViewById(R.id.btn).performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void disarmTextShowsDisarmedThoughItContainsTheArmText() {
        startMain();
        // The second text contains the first as a part, yet the label must end up disarmed, so a
        // plain check for the arming text alone would not pass.
        TestSms.receive(HOME, "سیستم امنیتی فعال شد");
        TestSms.receive(HOME, "سیستم امنیتی غیرفعال شد");
        assertEquals("سیستم امنیتی: غیر فعال", MainActivity.clockText.getText().toString());
    }

    @Test
    public void alarmFromAnUnknownNumberOpensNothingAndNormalTextsSayNormal() {
        startMain();
        // From a number not stored as a device, the alarm opens nothing, and the notice fields
        // stay null as reset left them.
        TestSms.receive("+989350001122", "#AMS-IOT IN1:ALARM");
        assertNull(NotificationActivity.senderName);
        assertNull(NotificationActivity.messageBody);

        TestSms.receive(HOME, "#AMS-IOT IN2:NORMAL");
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Home", NotificationActivity.senderName);
        assertEquals("ورودی 2 نرمال", NotificationActivity.messageBody);
    }

    private static String status(int deviceType, DeviceInfo info) {
        // Category 2 with a status part; the temperature is sent in hundredths, so 2340 is shown
        // as 23.4°C.
        ControlMessage message = ControlMessage.newBuilder().setCategory(2).setDeviceType(deviceType)
                .setStatus(StatusMessage.newBuilder().setTemperature(2340).setArmed(true).build()).setDeviceInfo(info).build();
        return Base64.encodeToString(message.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void base64StatusUpdatesTheMainScreen() {
        startMain();
        TestSms.receive(HOME, status(1, DeviceInfo.getDefaultInstance()));
        assertEquals("23.4\u00B0C", MainActivity.clockValueText.getText().toString());
        assertEquals("سیستم امنیتی: فعال", MainActivity.clockText.getText().toString());
    }

    @Test
    public void aStatusLongerThanOneSmsIsReadFromItsJoinedParts() {
        startMain();
        StatusMessageBuilder status = StatusMessage.newBuilder().setTemperature(2150).setPercent(80).setBalance("123450")
                .setFlags(8).setBatteryVoltage(10400).setArmed(true);
        // Twenty-four remote entries make the Base64 text longer than one 160-character SMS.
        for (int i = 1; i <= 24; i++) status.addRemote(RemoteMessage.newBuilder().setNumber(i).build());
        String text = Base64.encodeToString(ControlMessage.newBuilder().setCategory(2).setStatus(status.build()).build().toByteArray(),
                Base64.NO_WRAP);
        // A concatenated SMS part carries 153 characters, so the text must fit in two parts and is
        // split at 153 as a phone would split it.
        assertTrue(text.length() > 160 && text.length() <= 2 * 153);
        TestSms.receive(HOME, text.substring(0, 153), text.substring(153));
        // The values shown come from the joined text: 2150 becomes 21.5°C, 80 becomes 80%, and
        // 10400 becomes 10.4V.
        assertEquals("21.5\u00B0C", MainActivity.clockValueText.getText().toString());
        assertEquals("80%", MainActivity.alertText.getText().toString());
        assertEquals("10.4V", MainActivity.sceneLabel.getText().toString());
    }

    @Test
    public void statusOfANewDeviceRegistersItWhileTheAddScreenWaitsEvenInAFreshProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Paper is not initialised here, so the receiver must manage without an earlier
        // Paper.init.
        Robolectric.buildActivity(AddDeviceActivity.class).setup();
        AddDeviceActivity.nameInput.setText("Villa");
        AddDeviceActivity.numberInput.setText("09123334455");
        // Device type 19 from the number typed on the add screen registers a device under the
        // typed name, and the DeviceInfo phone is stored as the user's number.
        TestSms.receive("09123334455", status(19, DeviceInfo.newBuilder().setImei("861111111111111").setPhone("+989120000000").build()));
        DeviceEntry[] devices = new MultiWrapper(app).queryAllDevices();
        assertEquals(1, devices.length);
        assertEquals("Villa", devices[0].deviceName);
        assertEquals("861111111111111", devices[0].imei);
        assertEquals("+989120000000", Paper.book().read("user_phone_number"));
    }

    @Test
    public void setOkClosesTheWaitDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Paper.init(app);
        new MultiWrapper(app).insertDevice("Home", HOME, "861234567890123", "7");
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(UssdSettingsActivity.class).setup();
        // The USSD screen shows its wait dialog as soon as it opens; the Set: OK text from the
        // device must close it.
        assertTrue(UssdSettingsActivity.loadingDialog.isShowing());
        TestSms.receive(HOME, "Set: OK");
        assertFalse(UssdSettingsActivity.loadingDialog.isShowing());
    }
}
