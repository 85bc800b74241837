/*
 * Before each test, resets MainActivity's and NetworkAvailability's static state and Paper's
 * static book cache, then starts a test broker and a device object connected to it under IMEI.
 * start() stores the mode and user number, inserts one device and builds the activity, returning
 * only once the device has been asked for its state. After each test the activity is torn down
 * before the device and the broker close.
 */
package ir.evdadex.smarthomecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import io.paperdb.Paper;
import ir.evdadex.device.DeviceStandIn;
import unnamed.Constants;
import unnamed.NetworkAvailability;
import unnamed.RequestMessage;
import unnamed.MultiWrapper;

/** The main screen of MainCommandsTest and MainActionsTest: a broker, the device stand-in, one device selected. */
abstract class MainScreenFixture {
    static final String NUMBER = "09121112233";
    static final String IMEI = "861234567890123";
    static final String USER = "09350001122";
    TestBroker broker;
    DeviceStandIn device;
    ActivityController<MainActivity> controller;

    @Before
    public void startDevice() throws Exception {
        // These statics live for the whole JVM, so each test clears what an earlier test's
        // activity left behind, such as echo-guard timestamps and the MQTT client.
        Arrays.fill(MainActivity.defaultTimestamps, 0L);
        MainActivity.isDeviceListEmptyShown = false;
        MainActivity.isRefreshing = false;
        MainActivity.mqttClient = null;
        MainActivity.isClientConnecting = false;
        NetworkAvailability.cached = null;
        // INTERNET is granted at install on a phone; Robolectric grants only what a test names.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // A fresh process: Paper not initialised, no book cached from an earlier test.
        Field context = Paper.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, null);
        // Clearing the cached books makes Paper.book() read the storage set up in this test, not
        // an earlier test's cache.
        Field books = Paper.class.getDeclaredField("mBookMap");
        books.setAccessible(true);
        ((Map<?, ?>) books.get(null)).clear();
        broker = TestBroker.start();
        // Constants.brokerUrl is set before any activity is built, so the screen connects to this
        // test's broker.
        Constants.brokerUrl = broker.url();
        device = DeviceStandIn.start(broker.url(), IMEI);
    }

    @After
    public void stopDevice() throws Exception {
        // The controller is null if the test never called start(). Otherwise the activity's
        // lifecycle ends first, while the device and broker are still up.
        if (controller != null) controller.pause().stop().destroy();
        device.close();
        broker.stop();
    }

    /** The main screen with one device selected, once it has joined the broker and asked the device for its state. */
    MainActivity start(boolean internet) {
        Context app = RuntimeEnvironment.getApplication();
        // Paper is initialised here, after the reflective reset, and the mode and user number are
        // written before the activity reads them.
        Paper.init(app);
        Paper.book().write("internet_communication", internet);
        Paper.book().write("user_phone_number", USER);
        new MultiWrapper(app).insertDevice("Home", NUMBER, IMEI, "7");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the state request means the activity has reached the broker and sent its
        // first request, so tests can act at once.
        device.awaitRequest(RequestMessage.TYPE_STATE);
        return controller.get();
    }

    static void confirm() {
        // The latest dialog must be an AlertDialogBuilder, otherwise the cast throws.
        AlertDialogBuilder dialog = (AlertDialogBuilder) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
    }
}
