/*
 * Follows live status over MQTT from the main screen with two stored devices, each served by its
 * own device object on a test broker. The first test checks three things: the first device's state
 * and config replies fill the screen and are saved with the device, choosing the second device in
 * the drawer shows its state, and the icons go offline while the broker is down and online after
 * it restarts. The second test connects to a broker over TLS. Every broker and device is
 * registered with open(), so close() shuts them in reverse order after each test.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import ir.evdadex.device.DeviceStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.paperdb.Paper;
import unnamed.Constants;
import unnamed.DeviceStatus;
import unnamed.StatusMessage;
import unnamed.NetworkAvailability;
import unnamed.RequestMessage;
import unnamed.MultiWrapper;

/** Job 5: live status over MQTT (issue 3). */
@RunWith(RobolectricTestRunner.class)
public class MqttStatusTest {
    private static final String IMEI = "861234567890123", IMEI2 = "861234567890456";
    private final List<AutoCloseable> opened = new ArrayList<>();
    private MainActivity main;

    @Before
    public void reset() {
        // MainActivity's client and flags are static, so they are cleared before each new
        // activity, together with the cached network check and Constants.imei.
        MainActivity.mqttClient = null;
        MainActivity.isRefreshing = false;
        MainActivity.isClientConnecting = false;
        NetworkAvailability.cached = null;
        Constants.imei = "";
        Context context = RuntimeEnvironment.getApplication();
        // granted at install on a phone (a normal permission); Robolectric starts with none
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Paper.init(context);
        Paper.book().write("user_phone_number", "09121234567");
        // Home with IMEI is stored first and Shop with IMEI2 second, matching queryDeviceAt(0) and
        // drawer item 1 below.
        new MultiWrapper(context).insertDevice("Home", "09120000001", IMEI, "7");
        new MultiWrapper(context).insertDevice("Shop", "09120000002", IMEI2, "7");
    }

    @After
    public void close() throws Exception {
        // The status task is cancelled first; then the list is walked backwards so devices close
        // before the broker they were opened on.
        if (main != null) main.statusTask.cancel(true);
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
    }

    /**
     * Registers a resource for close(); the registration order decides the close order.
     */
    private <T extends AutoCloseable> T open(T closeable) {
        opened.add(closeable);
        return closeable;
    }

    private static boolean online() {
        // Online means the lock icon shown and the wifi icon hidden. offline() is the reverse, and
        // any other mix counts as neither.
        return MainActivity.lockIcon.getVisibility() == View.VISIBLE && MainActivity.wifiIcon.getVisibility() == View.GONE;
    }

    private static boolean offline() {
        return MainActivity.lockIcon.getVisibility() == View.GONE && MainActivity.wifiIcon.getVisibility() == View.VISIBLE;
    }

    @Test
    public void mainScreenShowsTheDevicesStatusFollowsTheSecondDeviceAndReconnects() throws Exception {
        TestBroker broker = open(TestBroker.start());
        Constants.brokerUrl = broker.url();
        DeviceStandIn device = open(DeviceStandIn.start(broker.url(), IMEI));
        // Worked values: temperature 2350 shows as 23.5°C, inputs 4 turns only output 3 on,
        // balance 123450 shows as 12345, and battery voltage 10400 shows as 10.4V.
        device.update(s -> s.setTemperature(2350).setFlags(2 | 8).setInputs(4).setArmed(true).setPercent(80)
                .setBalance("123450").setBatteryVoltage(10400).setBlinking(0)
                .setDeviceStatus(DeviceStatus.newBuilder().setTemperature(3500).setFlags(500).build()));
        DeviceStandIn shop = open(DeviceStandIn.start(broker.url(), IMEI2));
        // Shop's temperature of -450 shows as -4.5°C once it is chosen.
        shop.update(s -> s.setTemperature(-450).setBlinking(1));

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The state request carries the user phone number stored in Paper.
        assertEquals("09121234567", device.awaitRequest(RequestMessage.TYPE_STATE).phoneNumber);
        device.awaitRequest(RequestMessage.TYPE_CONFIG);
        Await.until("temperature shown", () -> MainActivity.clockValueText.getText().toString().equals("23.5\u00B0C"));
        assertTrue("output 3 on", MainActivity.toggleSwitches[2].isChecked());
        assertTrue("output 1 off", !MainActivity.toggleSwitches[0].isChecked());
        assertEquals("zone 2 open", R.drawable.ic_indicator_on, shadowDrawable(MainActivity.fanIcon));
        assertEquals("zone 1 closed", R.drawable.ic_indicator_off, shadowDrawable(MainActivity.ledIcon));
        assertEquals("\u0633\u06cc\u0633\u062a\u0645 \u0627\u0645\u0646\u06cc\u062a\u06cc: \u0641\u0639\u0627\u0644", MainActivity.clockText.getText().toString());
        assertEquals("80%", MainActivity.alertText.getText().toString());
        assertEquals("12345 \u062a\u0648\u0645\u0627\u0646", MainActivity.scheduleText.getText().toString());
        assertEquals("10.4V", MainActivity.sceneLabel.getText().toString());
        assertEquals("50%", MainActivity.sirenText.getText().toString());
        assertEquals("no network time", View.VISIBLE, MainActivity.deviceListLayout.getVisibility());
        Context context = RuntimeEnvironment.getApplication();
        // The config reply is stored in the device's deviceSettings as a Base64 StatusMessage, and
        // its device-status temperature of 3500 must survive that round trip.
        Await.until("config reply stored with the device", () -> !new MultiWrapper(context).queryDeviceAt(0).deviceSettings.isEmpty());
        StatusMessage stored = StatusMessage.parseFrom(Base64.decode(new MultiWrapper(context).queryDeviceAt(0).deviceSettings, Base64.DEFAULT));
        assertEquals(3500, stored.getDeviceStatus().temperature);
        Await.until("device online", MqttStatusTest::online);

        // the second device's topic is subscribed too: choosing it in the drawer shows its reply
        ListView list = main.findViewById(R.id.deviceListView);
        // Clicking item 1 selects Shop, which then receives its own state request.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shop.awaitRequest(RequestMessage.TYPE_STATE);
        Await.until("second device's temperature", () -> MainActivity.clockValueText.getText().toString().equals("-4.5\u00B0C"));
        assertEquals(View.GONE, MainActivity.deviceListLayout.getVisibility());

        // Stopping the broker must flip the icons to offline. After the restart the screen
        // reconnects and asks Shop for its state a second time (index 1) before showing online
        // again.
        broker.stop();
        Await.until("offline while the broker is down", MqttStatusTest::offline);
        broker.restart();
        shop.awaitConnected();
        shop.awaitRequest(RequestMessage.TYPE_STATE, 1);
        Await.until("online again", MqttStatusTest::online);
    }

    /** ssl:// broker URL: the client trusts the CA in raw/ca_cert.crt (0x7f110000), which signed the broker's certificate. */
    @Test
    public void sslBrokerConnectsThroughThePinnedCa() throws Exception {
        TestBroker broker = open(TestBroker.startTls(new File("src/main/res/raw/ca_cert.crt"),
                new File("src/test/resources/tls/broker.crt"), new File("src/test/resources/tls/broker.key")));
        // The port comes from the started broker, so the URL is built only after the broker has
        // started.
        Constants.brokerUrl = "ssl://127.0.0.1:" + broker.port;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until("connected over TLS", () -> MainActivity.isRefreshing && MainActivity.mqttClient.isConnected());
    }

    private static int shadowDrawable(ImageView view) {
        // Returns the resource id the view's drawable was created from, for comparing with the
        // indicator drawables.
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
