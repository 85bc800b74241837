/*
 * Robolectric tests of the inactive-zones screen, the 24-hour-zones screen and zone renaming, run
 * once over MQTT against a local broker and a simulated device, and once over SMS. resetApp runs
 * before each test and clears the app's static state, and closeDevice runs after each one.
 * startOnline starts the broker and the device with a given config, then builds the main screen.
 * startMain seeds the Paper settings and one device row before building MainActivity. open taps a
 * dialog row, checks which activity the app asked for, and builds that activity from the same
 * intent. The screens keep their views in static fields, so the tests read and tap those fields
 * directly.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import io.paperdb.Paper;
import ir.evdadex.device.DeviceStandIn;
import unnamed.Constants;
import unnamed.NetworkAvailability;
import unnamed.StatusMessageBuilder;
import unnamed.RequestMessage;
import unnamed.MultiWrapper;

/** Jobs 18, 19 and 23: inactive zones, 24-hour zones and zone names. */
@RunWith(RobolectricTestRunner.class)
public class ZonesTest {
    /**
     * NUMBER is the phone number stored in the device row and the sender of SMS replies. IMEI
     * chooses the device's MQTT topic, and USER is written as user_phone_number.
     */
    static final String NUMBER = "09121112233";
    static final String IMEI = "861234567890123";
    static final String USER = "09350001122";

    static TestBroker broker;
    static DeviceStandIn device;

    @Before
    public void reset() {
        resetApp();
    }

    @After
    public void close() throws Exception {
        closeDevice();
    }

    /** App statics as a fresh process has them (Robolectric keeps statics across tests). */
    static void resetApp() {
        MainActivity.isDeviceListEmptyShown = false;
        MainActivity.mqttClient = null;
        MainActivity.isRefreshing = false;
        MainActivity.isClientConnecting = false;
        MainActivity.inputNames = null;
        MainActivity.settingsStore = null;
        MainActivity.dataStore = null;
        MainActivity.cacheStore = null;
        InactiveZonesActivity.dialogShown = false;
        Zones24hSettingActivity.dialogShown = false;
        RemotesSettingActivity.remoteBusy = false;
        RfZonesSettingActivity.waitDialogShown = false;
        RfDevicesSettingActivity.autoRefresh = true;
        NetworkAvailability.cached = null;
        // INTERNET is granted before any activity is built, so the app finds the permission
        // already held when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // A fresh process: Paper not initialised, no book cached from an earlier test.
        ReflectionHelpers.setStaticField(Paper.class, "mContext", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(Paper.class, "mBookMap")).clear();
    }

    /** The main screens a test started: their 2-second connect loops end with the test. */
    static final List<MainActivity> mains = new ArrayList<>();

    static void closeDevice() throws Exception {
        // Cancelling each main screen's statusTask first means no connect loop is still running
        // while the broker goes away.
        for (MainActivity main : mains) main.statusTask.cancel(true);
        mains.clear();
        // The device is closed before the broker. close shuts the device's worker, so the lost
        // connection that follows queues no rejoin attempts.
        if (device != null) device.close();
        if (broker != null) broker.stop();
        // Nulling both means the next test's closeDevice does not close them a second time.
        device = null;
        broker = null;
    }

    /** The broker and the device stand-in, with the config it starts from, then the main screen joined to them. */
    static MainActivity startOnline(Consumer<StatusMessageBuilder> config) throws Exception {
        broker = TestBroker.start();
        // brokerUrl is set before the main screen is built, so the app connects to this broker and
        // not to any other.
        Constants.brokerUrl = broker.url();
        // The config is applied before the app starts, so the very first state the device reports
        // already carries it.
        device = DeviceStandIn.start(broker.url(), IMEI).update(config);
        MainActivity main = startMain(true);
        // This blocks while running the main looper until the app's state request reaches the
        // device, which proves the app has joined the broker.
        device.awaitRequest(RequestMessage.TYPE_STATE);
        return main;
    }

    static MainActivity startMain(boolean internet) {
        Context app = RuntimeEnvironment.getApplication();
        // Paper.init is called again on every start because resetApp cleared Paper's context.
        Paper.init(app);
        // false makes the screens talk to the device by SMS, as the SMS tests below show.
        Paper.book().write("internet_communication", internet);
        Paper.book().write("user_phone_number", USER);
        // The row is inserted only when the table is empty. A second startMain in the same test,
        // like the restart in the rename test, therefore reuses the row and the names stored in
        // it.
        if (new MultiWrapper(app).queryAllDevices().length == 0) new MultiWrapper(app).insertDevice("Home", NUMBER, IMEI, "7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Recorded so that closeDevice can cancel this screen's statusTask.
        mains.add(main);
        return main;
    }

    /** Taps a row of a main-screen dialog and starts the screen it asks for. */
    static <T extends Activity> T open(MainActivity main, View row, Class<T> type) {
        row.performClick();
        // Robolectric records the started intent without launching the activity, so the test
        // builds the activity itself from that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Opens the alarms dialog of the main screen; its rows are then in MainActivity.scheduleRow*. */
    static void alarmsDialog(MainActivity main) {
        main.sirenLayout.performClick();
        // The click only posts the dialog, so the looper must run before the scheduleRow fields
        // are set.
        ShadowLooper.idleMainLooper();
    }

    static CompoundButton[] inactiveZoneSwitches() {
        // Index i is switch i + 1. A set bit shows as an unchecked switch, and mainSwitch7 is bit
        // 32: 0x12 becomes 0x100000012 when it is turned off.
        return new CompoundButton[]{InactiveZonesActivity.mainSwitch1, InactiveZonesActivity.mainSwitch2, InactiveZonesActivity.mainSwitch3,
                InactiveZonesActivity.mainSwitch4, InactiveZonesActivity.mainSwitch5, InactiveZonesActivity.mainSwitch6,
                InactiveZonesActivity.mainSwitch7};
    }

    static CompoundButton[] zone24hBoxes() {
        // The first six boxes are bits 0 to 5. The seventh entry, zoneCheckBoxes[0], is bit 8,
        // since 0x12 becomes 0x112 when it is ticked. zoneCheckBoxes[k] follows as bit k + 8, so
        // [23] is bit 31.
        return new CompoundButton[]{Zones24hSettingActivity.enableCheck1, Zones24hSettingActivity.enableCheck2,
                Zones24hSettingActivity.enableCheck3, Zones24hSettingActivity.enableCheck4, Zones24hSettingActivity.enableCheck5,
                Zones24hSettingActivity.enableCheck6, Zones24hSettingActivity.zoneCheckBoxes[0]};
    }

    @Test
    public void inactiveZonesFromTheDeviceConfigSavedOverMqtt() throws Exception {
        // 0x12 sets bits 1 and 4, which are zones 2 and 5.
        MainActivity main = startOnline(s -> s.setInactiveZones(0x12));
        alarmsDialog(main);
        open(main, MainActivity.scheduleRow6, InactiveZonesActivity.class);
        // applyButton stays disabled until the device's config has filled the screen.
        Await.until("the device's config", () -> InactiveZonesActivity.applyButton.isEnabled());
        CompoundButton[] zones = inactiveZoneSwitches();
        // This screen inverts the bits: zones 2 and 5, which are inactive, are the only switches
        // left unchecked.
        for (int i = 0; i < 7; i++) assertEquals("zone " + (i + 1), i != 1 && i != 4, zones[i].isChecked());
        zones[6].performClick();
        InactiveZonesActivity.applyButton.performClick();
        zones[0].performClick(); // a change not saved: the device's reply puts it back
        // 0x12 plus bit 32 from switch 7 gives 0x100000012. Zone 1's later flip is absent from the
        // value because it came after apply.
        assertEquals(0x100000012L, device.awaitRequest(RequestMessage.TYPE_INACTIVE_ZONES).getConfig().inactiveZones);
        // The screen is refilled from the device's reply, which still has zone 1 active, so its
        // switch comes back on.
        Await.until("the reply fills the screen", () -> zones[0].isChecked());
        for (int i = 0; i < 7; i++) assertEquals("zone " + (i + 1), i != 1 && i != 4 && i != 6, zones[i].isChecked());
        assertFalse("the reply closes the wait dialog", InactiveZonesActivity.waitDialog.isShowing());
    }

    @Test
    public void zones24hFromTheDeviceConfigSavedOverMqtt() throws Exception {
        MainActivity main = startOnline(s -> s.setZones24h(0x12));
        alarmsDialog(main);
        open(main, MainActivity.scheduleRow9, Zones24hSettingActivity.class);
        Await.until("the device's config", () -> Zones24hSettingActivity.saveButton.isEnabled());
        CompoundButton[] zones = zone24hBoxes();
        // Unlike the inactive-zones screen, a set bit shows here as a ticked box.
        for (int i = 0; i < 7; i++) assertEquals("zone " + (i + 1), i == 1 || i == 4, zones[i].isChecked());
        zones[6].performClick();
        Zones24hSettingActivity.saveButton.performClick();
        zones[0].performClick(); // a change not saved: the device's reply puts it back
        // 0x12 plus 0x100 from the seventh box gives 0x112.
        assertEquals(0x112L, device.awaitRequest(RequestMessage.TYPE_ZONES_24H).getConfig().zones24h);
        Await.until("the reply fills the screen", () -> !zones[0].isChecked());
        for (int i = 0; i < 7; i++) assertEquals("zone " + (i + 1), i == 1 || i == 4 || i == 6, zones[i].isChecked());
        assertFalse("the reply closes the wait dialog", Zones24hSettingActivity.loadingDialog.isShowing());
    }

    @Test
    public void inactiveZonesBySmsReplyRefreshAndSave() throws Exception {
        // No broker or device is started, so every exchange goes through TestSms.
        MainActivity main = startMain(false);
        alarmsDialog(main);
        InactiveZonesActivity screen = open(main, MainActivity.scheduleRow6, InactiveZonesActivity.class);
        // Before any reply arrives there is nothing to save, so the button starts disabled.
        assertFalse(InactiveZonesActivity.applyButton.isEnabled());
        screen.backButton.performClick();
        assertEquals("ZDIS-REP", TestSms.lastText());
        // Decimal 18 is 0x12, the same zones 2 and 5 as in the MQTT test.
        TestSms.receive(NUMBER, "ZDIS-REP:18");
        assertTrue(InactiveZonesActivity.applyButton.isEnabled());
        CompoundButton[] zones = inactiveZoneSwitches();
        for (int i = 0; i < 7; i++) assertEquals("zone " + (i + 1), i != 1 && i != 4, zones[i].isChecked());
        zones[6].performClick();
        InactiveZonesActivity.applyButton.performClick();
        RequestMessage sent = TestSms.lastRequest(NUMBER);
        assertEquals(RequestMessage.TYPE_INACTIVE_ZONES, sent.getType());
        // The SMS path must send the same 64-bit value as the MQTT path, with bit 32 set by switch
        // 7.
        assertEquals(0x100000012L, sent.getConfig().inactiveZones);
    }

    @Test
    public void zones24hBySmsReplyRefreshAndSave() throws Exception {
        MainActivity main = startMain(false);
        alarmsDialog(main);
        Zones24hSettingActivity screen = open(main, MainActivity.scheduleRow9, Zones24hSettingActivity.class);
        assertFalse(Zones24hSettingActivity.saveButton.isEnabled());
        screen.backButton.performClick();
        assertEquals("Z24-REP", TestSms.lastText());
        // The reply carries bit 32 as well, yet only the boxes for bits 1 and 4 show ticked.
        TestSms.receive(NUMBER, "Z24-REP: 0x100000012");
        assertTrue(Zones24hSettingActivity.saveButton.isEnabled());
        CompoundButton[] zones = zone24hBoxes();
        for (int i = 0; i < 7; i++) assertEquals("zone " + (i + 1), i == 1 || i == 4, zones[i].isChecked());
        assertFalse("bit 31 is clear", Zones24hSettingActivity.zoneCheckBoxes[23].isChecked());
        zones[6].performClick();
        Zones24hSettingActivity.zoneCheckBoxes[23].performClick();
        Zones24hSettingActivity.saveButton.performClick();
        RequestMessage sent = TestSms.lastRequest(NUMBER);
        assertEquals(RequestMessage.TYPE_ZONES_24H, sent.getType());
        // 0x12, plus 0x100 from the seventh box, plus 0x80000000 from box [23] (bit 31), gives
        // 0x80000112. Bit 32 from the reply is not sent back.
        assertEquals(0x80000112L, sent.getConfig().zones24h);
    }

    @Test
    public void renamedZoneShowsOnMainScreenAfterRestartAndOnZoneScreens() {
        MainActivity main = startMain(false);
        main.accountButton.performClick();
        ShadowLooper.idleMainLooper();
        // moreSecurityRow is the row of the account dialog that opens RenameZonesActivity, as open
        // asserts.
        View namesRow = ShadowDialog.getLatestDialog().findViewById(R.id.moreSecurityRow);
        RenameZonesActivity screen = open(main, namesRow, RenameZonesActivity.class);
        rename(RenameZonesActivity.actionButton1, "Front door");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        rename(RenameZonesActivity.zoneButtons[1], "Kitchen");
        assertEquals("Front door", RenameZonesActivity.zoneName1.getText().toString());

        // startMain finds the device row already present, so this second main screen shows the
        // names the renames stored.
        MainActivity again = startMain(false);
        // Zone 1's name appears on the main screen in temperatureSensorText.
        assertEquals("Front door", again.temperatureSensorText.getText().toString());
        alarmsDialog(again);
        open(again, MainActivity.scheduleRow9, Zones24hSettingActivity.class);
        assertEquals("Front door", Zones24hSettingActivity.labelZone0.getText().toString());
        // zoneCheckBoxes[1] shows zone 2's name, the one given through zoneButtons[1].
        assertEquals("Kitchen", Zones24hSettingActivity.zoneCheckBoxes[1].getText().toString());
    }

    /** Names under two characters are refused: nothing is stored and the rename dialog stays open. */
    @Test
    public void renameRefusesANameShorterThanTwoCharacters() {
        MainActivity main = startMain(false);
        main.accountButton.performClick();
        ShadowLooper.idleMainLooper();
        open(main, ShadowDialog.getLatestDialog().findViewById(R.id.moreSecurityRow), RenameZonesActivity.class);
        rename(RenameZonesActivity.actionButton1, "F");
        // The latest shown dialog is the confirm dialog, so the one before it is the rename
        // dialog, and it must still be showing.
        assertTrue(ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2).isShowing());
        String stored = new MultiWrapper(RuntimeEnvironment.getApplication()).queryDeviceAt(0).inputsNames;
        // The check looks for the refused name followed by the ♦ separator at the start of the
        // stored names.
        assertFalse(stored.startsWith("F♦"));
    }

    /** Taps the rename button of a zone, types the name, taps rename and confirms. */
    static void rename(View button, String name) {
        button.performClick();
        // The dialog that the zone's button just opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.NameOfSceneEditText)).setText(name);
        // renameButton opens a confirm dialog, which becomes the latest dialog for the next line.
        dialog.findViewById(R.id.renameButton).performClick();
        ((AlertDialogBuilder) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // The looper runs so that the work posted by the confirm tap finishes before the test
        // reads any results.
        ShadowLooper.idleMainLooper();
    }
}
