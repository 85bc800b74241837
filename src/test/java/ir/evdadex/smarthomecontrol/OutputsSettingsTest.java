/*
 * Drives the outputs settings screen end to end under Robolectric, both by SMS and through an MQTT
 * broker. Each test resets the app's static state and storage, inserts one device row, opens
 * MainActivity, taps a row in its settings dialog and builds OutputsSettingActivity from the
 * intent that tap started. It then edits an output and checks what leaves the app: in SMS mode the
 * outgoing text comes from TestSms and replies are injected with TestSms.receive; in internet mode
 * a TestBroker and a DeviceStandIn are started and requests are awaited on the device. The static
 * main, device and opened fields are shared with closeAll, which must run after every test.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import io.paperdb.Paper;
import ir.evdadex.device.DeviceStandIn;
import unnamed.Constants;
import unnamed.NetworkAvailability;
import unnamed.RequestMessage;
import unnamed.MultiWrapper;
import unnamed.ZoneState;

/** Job 9: the outputs settings screen, opened from the settings dialog, over SMS and MQTT. */
@RunWith(RobolectricTestRunner.class)
public class OutputsSettingsTest {
    /**
     * The number and IMEI of the only device row setUpApp inserts; the SMS reply is injected from
     * PHONE and the DeviceStandIn is started with IMEI, so both tie back to that row.
     */
    static final String PHONE = "+989120000001";
    static final String IMEI = "860000000000001";

    /**
     * Resources in the order they were opened; closeAll closes them newest first, so the device is
     * closed before the broker it is connected to.
     */
    static final List<AutoCloseable> opened = new ArrayList<>();
    /**
     * Static so that closeAll, a static helper, can cancel the screen's statusTask.
     */
    static MainActivity main;
    /**
     * Non-null only in internet mode; openFromSettings uses this to decide whether to wait for the
     * main screen's config exchange.
     */
    static DeviceStandIn device;

    @Before
    public void setUp() {
        setUpApp();
    }

    @After
    public void tearDown() throws Exception {
        closeAll();
    }

    /** Fresh statics, the device row and a user phone; called by each settings test's @Before. */
    static void setUpApp() {
        // MainActivity keeps its MQTT client, refresh and connecting flags and device state in
        // static fields that building a new activity does not reset, so they are cleared here to
        // stop one test's connection or config reaching the next.
        MainActivity.mqttClient = null;
        MainActivity.isRefreshing = false;
        MainActivity.isClientConnecting = false;
        MainActivity.deviceState = null;
        // The cached network result and Constants.imei are reset as well, so nothing from an
        // earlier test is carried over.
        NetworkAvailability.cached = null;
        Constants.imei = "";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        Paper.init(RuntimeEnvironment.getApplication());
        // The Paper book is wiped before the user phone is written, so each test starts from this
        // one key plus whatever it writes itself, such as internet_communication in the SMS test.
        Paper.book().destroy();
        Paper.book().write("user_phone_number", "09121234567");
        // storedNames and storedIcon read the row at index 0, so this must stay the only device
        // inserted.
        new MultiWrapper(RuntimeEnvironment.getApplication()).insertDevice("Home", PHONE, IMEI, "7");
    }

    static void closeAll() throws Exception {
        // The statusTask is cancelled with interruption before the reference is dropped, so it
        // does not keep running into the next test.
        if (main != null) main.statusTask.cancel(true);
        main = null;
        device = null;
        // Closing runs backwards through opened: with a broker at 0 and a device at 1, the device
        // is closed first and the broker last.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        opened.clear();
    }

    /** A broker and the device stand-in for the app to join (internet mode). */
    static DeviceStandIn online() throws Exception {
        // The broker is started and its URL placed in Constants.brokerUrl before the device starts
        // and before any activity is built, so both the device and the app join this broker;
        // online must therefore be called before openFromSettings.
        TestBroker broker = TestBroker.start();
        opened.add(broker);
        Constants.brokerUrl = broker.url();
        device = DeviceStandIn.start(broker.url(), IMEI);
        opened.add(device);
        return device;
    }

    /** Starts the main screen, opens its settings dialog and taps the row; returns the screen it starts. */
    static <T extends Activity> T openFromSettings(int rowId, Class<T> type) {
        // setup() takes the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In internet mode the main screen sends its own config request first; waiting for that
        // request and for deviceState to be filled means the settings screen opens with the device
        // state already present.
        if (device != null) {
            device.awaitRequest(RequestMessage.TYPE_CONFIG);
            Await.until("the main screen's config", () -> MainActivity.deviceState != null);
        }
        // The account button opens the settings dialog, which is then the latest dialog, and
        // tapping rowId in it makes the main screen start the settings screen.
        main.findViewById(R.id.accountButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        Intent next;
        // The main screen can start other activities before the wanted one, so started intents are
        // skipped until one names the requested class.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(type.getName()));
        // The target is built from the intent the main screen sent, so any extras it carries reach
        // the screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The device row keeps every output name in one string, each name followed by ♦.
     */
    static String storedNames() {
        return new MultiWrapper(RuntimeEnvironment.getApplication()).queryDeviceAt(0).outputsNames;
    }

    static String storedIcon(int output) {
        // The icons use the same ♦ separator; the field is split and the entry at the zero-based
        // output index is returned.
        return new MultiWrapper(RuntimeEnvironment.getApplication()).queryDeviceAt(0).outputsIcons.split("\u2666")[output];
    }

    /**
     * SMS mode: selecting an output asks the device for that output's report, apply stays locked
     * until the reply arrives, and apply then sends one SET text built from the dialog's values.
     */
    @Test
    public void smsModeRefreshFillsTheDialogAndApplySendsTheSetText() {
        // The mode key is written before the screen opens, because the screen reads it when it
        // starts.
        Paper.book().write("internet_communication", false);
        OutputsSettingActivity screen = openFromSettings(R.id.moreOutputsRow, OutputsSettingActivity.class);
        // The views are zero-based, so index 1 is output 2 and shows that output's default name.
        assertEquals("خروجی 2", OutputsSettingActivity.outputNameViews[1].getText().toString());
        OutputsSettingActivity.outputLayouts[1].performClick();
        assertFalse("locked until the reply", OutputsSettingActivity.applyButton.isEnabled());
        screen.closeButton.performClick();
        // The last SMS sent by this point is output 2's report request.
        assertEquals("RL2-REP", TestSms.lastText());

        // The reply must come from PHONE; it unlocks apply, INPUT=AC selects input position 4 and
        // RETAIN=1 ticks enabledCheckBox.
        TestSms.receive(PHONE, "RL2-REP:\nMODE=LATCH,INPUT=AC,RETAIN=1");
        assertTrue(OutputsSettingActivity.applyButton.isEnabled());
        assertEquals(4, OutputsSettingActivity.inputSpinner.getSelectedItemPosition());
        assertTrue(OutputsSettingActivity.enabledCheckBox.isChecked());

        // Worked case: mode position 2 with 5 on the seconds picker becomes MODE=MOM and TIME=5,
        // while INPUT=AC from the reply is kept; the new name is stored locally at index 1 of the
        // names.
        OutputsSettingActivity.modeSpinner.setSelection(2);
        OutputsSettingActivity.secondPicker.setValue(5);
        OutputsSettingActivity.nameEditText.setText("Pump");
        OutputsSettingActivity.applyButton.performClick();
        assertEquals("RL2.SET MODE=MOM,INPUT=AC,TIME=5", TestSms.lastText());
        assertEquals("Pump", storedNames().split("♦")[1]);
    }

    /**
     * Internet mode: apply publishes output 2 to the device, the device's answer comes back into
     * MainActivity.deviceState, and reopening the output shows the values from that answer.
     */
    @Test
    public void internetApplyPublishesOutput2AndTheDevicesReplyShowsIt() throws Exception {
        DeviceStandIn device = online();
        openFromSettings(R.id.moreOutputsRow, OutputsSettingActivity.class);
        // The main screen already sent one config request, so index 1 picks the one the settings
        // screen sends.
        device.awaitRequest(RequestMessage.TYPE_CONFIG, 1);
        Await.until("the config reply closes the wait dialog", () -> !OutputsSettingActivity.loadingDialog.isShowing());
        OutputsSettingActivity.outputLayouts[1].performClick();
        OutputsSettingActivity.modeSpinner.setSelection(2);
        OutputsSettingActivity.secondPicker.setValue(5);
        OutputsSettingActivity.nameEditText.setText("Pump");
        // Save stores the name and icon in the device row and apply publishes the output; both are
        // tapped so the stored values and the request can be checked together.
        OutputsSettingActivity.saveButton.performClick();
        OutputsSettingActivity.applyButton.performClick();

        // The outputs list is zero-based but each entry carries its one-based number, so index 1
        // holds number 2, with mode 2 and the seconds picker's 5 as delay.
        ZoneState sent = device.awaitRequest(RequestMessage.TYPE_OUTPUTS).config.outputs.get(1);
        assertEquals(2, sent.number);
        assertEquals(2, sent.mode);
        assertEquals(5, sent.delay);
        assertEquals("Pump", storedNames().split("♦")[1]);
        assertEquals("FAN_ICON", storedIcon(1));
        // The wait is on the device's reply reaching deviceState; only after that are the name and
        // the reopened output's mode and seconds checked.
        Await.until("the device's reply", () -> MainActivity.deviceState.getOutput(1).delay == 5);
        assertEquals("Pump", OutputsSettingActivity.outputNameViews[1].getText().toString());
        OutputsSettingActivity.outputLayouts[1].performClick();
        assertEquals(2, OutputsSettingActivity.modeSpinner.getSelectedItemPosition());
        assertEquals(5, OutputsSettingActivity.secondPicker.getValue());

        // saving another output keeps output 2's new icon (the icons are reloaded after each save)
        OutputsSettingActivity.outputLayouts[0].performClick();
        // The send guard takes one tap a second, so the clock is moved past it before the second
        // apply.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        // Applying output 1 rewrites the stored icons; the assertion below checks that output 2's
        // icon from the earlier save is still there.
        OutputsSettingActivity.applyButton.performClick();
        device.awaitRequest(RequestMessage.TYPE_OUTPUTS, 1);
        assertEquals("FAN_ICON", storedIcon(1));
    }

    /**
     * Output 7's name is cleared and applied, then output 1 is renamed and applied; the stored
     * names must still hold seven entries.
     */
    @Test
    public void anEmptyLastOutputNameIsKeptWhenAnotherOutputIsSaved() throws Exception {
        DeviceStandIn device = online();
        openFromSettings(R.id.moreOutputsRow, OutputsSettingActivity.class);
        Await.until("the config reply closes the wait dialog", () -> !OutputsSettingActivity.loadingDialog.isShowing());
        // Index 6 is output 7, the last one.
        OutputsSettingActivity.outputLayouts[6].performClick();
        OutputsSettingActivity.nameEditText.setText("");
        OutputsSettingActivity.applyButton.performClick();
        device.awaitRequest(RequestMessage.TYPE_OUTPUTS);

        OutputsSettingActivity.outputLayouts[0].performClick();
        OutputsSettingActivity.nameEditText.setText("Pump");
        // The clock moves past the one-tap-a-second guard so the second apply is not ignored.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        OutputsSettingActivity.applyButton.performClick();
        device.awaitRequest(RequestMessage.TYPE_OUTPUTS, 1);
        // Each of the seven names is followed by ♦, so output 7's empty name shows as the final
        // lone ♦ after the ♦ that ends output 6's name, rather than being dropped.
        assertEquals("Pump♦خروجی 2♦خروجی 3♦خروجی 4♦خروجی 5♦خروجی 6♦♦", storedNames());
    }

    /**
     * Timer mode refuses a slot whose start and end are the same and sends nothing to the device.
     */
    @Test
    public void aTimerSlotEndingAsItStartsIsRefusedAndNothingIsSent() throws Exception {
        DeviceStandIn device = online();
        openFromSettings(R.id.moreOutputsRow, OutputsSettingActivity.class);
        OutputsSettingActivity.outputLayouts[0].performClick();
        // Mode position 3 is the timer mode; slot 0 is switched on for one day and given 8 as both
        // its start hour and its end hour.
        OutputsSettingActivity.modeSpinner.setSelection(3);
        OutputsSettingActivity.switches[0].setChecked(true);
        OutputsSettingActivity.dayButtons[0][0].performClick();
        OutputsSettingActivity.startHourPickers[0].setValue(8);
        OutputsSettingActivity.endHourPickers[0].setValue(8);
        OutputsSettingActivity.applyButton.performClick();
        // The error toast is shown on the same tap, before anything is published.
        assertEquals("خطا! زمان های تنظیمی نمیتوانند برابر باشند!",
                ShadowToast.getTextOfLatestToast());
        // Idling the main looper for a second lets any send that was posted run before the
        // device's outputs requests are checked to be empty.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(device.requests(RequestMessage.TYPE_OUTPUTS).isEmpty());
    }

    /**
     * The home simulation dialog needs at least one output and a window long enough for three
     * slots; with both rules met and confirmed, it publishes timer rules for the chosen outputs.
     */
    @Test
    public void atHomeSimulationPublishesTimerRulesForTheChosenOutputs() throws Exception {
        DeviceStandIn device = online();
        OutputsSettingActivity screen = openFromSettings(R.id.moreOutputsRow, OutputsSettingActivity.class);
        screen.titleLayout.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((com.shawnlin.numberpicker.NumberPicker) dialog.findViewById(2131297886)).setValue(16);
        ((com.shawnlin.numberpicker.NumberPicker) dialog.findViewById(2131296731)).setValue(23);
        // No output is ticked yet, so the tap only shows the toast and the simulation dialog stays
        // the latest dialog.
        dialog.findViewById(2131297809).performClick();
        assertEquals("حداقل یک خروجی میبایست انتخاب شود!",
                ShadowToast.getTextOfLatestToast());
        assertTrue("no confirm dialog", ShadowDialog.getLatestDialog() == dialog);

        ((android.widget.CheckBox) dialog.findViewById(2131297133)).setChecked(true);
        ((android.widget.CheckBox) dialog.findViewById(2131297149)).setChecked(true);
        // a window too short for the three slots (16:00 to 16:05) is refused too
        ((com.shawnlin.numberpicker.NumberPicker) dialog.findViewById(2131296731)).setValue(16);
        ((com.shawnlin.numberpicker.NumberPicker) dialog.findViewById(R.id.home_sim_end_minute)).setValue(5);
        // Two outputs are now ticked, but the 16:00 to 16:05 window is refused with a different
        // toast, and again no confirm dialog opens.
        dialog.findViewById(2131297809).performClick();
        assertEquals("خطا! فاصله زمان روشن و خاموش شدن کافی نیست!", ShadowToast.getTextOfLatestToast());
        assertTrue("no confirm dialog", ShadowDialog.getLatestDialog() == dialog);

        ((com.shawnlin.numberpicker.NumberPicker) dialog.findViewById(2131296731)).setValue(23);
        // With the window restored, the tap opens a confirm dialog, and confirming it publishes
        // the rules.
        dialog.findViewById(2131297809).performClick();
        ((AlertDialogBuilder) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // The two ticked outputs come back at indices 0 and 2 in timer mode with three slots each,
        // while the unticked output at index 1 is sent with mode 1.
        List<ZoneState> rules = device.awaitRequest(RequestMessage.TYPE_OUTPUTS).config.outputs;
        assertEquals(3, rules.get(0).mode);
        assertEquals(3, rules.get(0).slots.size());
        assertEquals(1, rules.get(1).mode);
        assertEquals(3, rules.get(2).mode);
        assertEquals(3, rules.get(2).slots.size());
        // Slot start times count minutes from midnight, so 16 * 60 = 960 means the first slot
        // starts no earlier than 16:00.
        assertTrue(rules.get(2).slots.get(0).startTime >= 16 * 60);
    }

    /**
     * A config whose output 1 holds an empty time slot must not stop that output from being
     * applied.
     */
    @Test
    public void anEmptyTimeSlotInTheConfigStillLetsTheOutputBeApplied() throws Exception {
        DeviceStandIn device = online();
        // The device's state is changed before the app connects, so the app's first config already
        // carries the empty slot.
        device.update(s -> {
            // copyOnWrite comes before any change, and the outputs list is replaced with a mutable
            // copy of capacity 7 so that set(0) can replace output 1.
            s.copyOnWrite();
            s.message.outputs = s.message.outputs.mutableCopyWithCapacity(7);
            s.message.outputs.set(0, ZoneState.newBuilder().setNumber(1).setMode(1).setEnabled(true)
                    .addSlot(unnamed.TimeSlot.newBuilder().build()).build());
        });
        openFromSettings(R.id.moreOutputsRow, OutputsSettingActivity.class);
        Await.until("the config reply closes the wait dialog", () -> !OutputsSettingActivity.loadingDialog.isShowing());
        OutputsSettingActivity.outputLayouts[0].performClick();
        OutputsSettingActivity.applyButton.performClick();
        // The request still carries mode 1, the mode the config gave output 1.
        assertEquals(1, device.awaitRequest(RequestMessage.TYPE_OUTPUTS).config.outputs.get(0).mode);
    }
}
