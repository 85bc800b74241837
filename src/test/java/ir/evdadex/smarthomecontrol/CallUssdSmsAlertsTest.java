package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Base64;
import android.widget.EditText;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import io.paperdb.Paper;
import ir.evdadex.device.DeviceStandIn;
import unnamed.CallSettingsMessage;
import unnamed.CallSettingsSource;
import unnamed.Constants;
import unnamed.ControlMessage;
import unnamed.InputChannel;
import unnamed.NetworkAvailability;
import unnamed.RequestMessage;
import unnamed.StatusMessage;
import unnamed.MultiWrapper;

/** Jobs 13-15: call settings, USSD and custom SMS alerts, opened from the main screen's settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class CallUssdSmsAlertsTest {
    /**
     * The stored device uses SIM and IMEI. ME is written both as the user's number and as
     * Constants.adminPhoneOne.
     */
    static final String SIM = "+989350000001";
    static final String IMEI = "860000000000001";
    static final String ME = "+989120000001";
    static TestBroker broker;
    static MainActivity main;
    static DeviceStandIn device;

    @BeforeClass
    public static void startBroker() throws Exception {
        broker = TestBroker.start();
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    @Before
    public void reset() {
        resetApp();
    }

    @After
    public void close() {
        closeApp();
    }

    /**
     * The screens keep state in static fields that outlive an activity, so each test clears them
     * first. The broker URL and INTERNET permission are set anew because Constants and the
     * application are shared by all tests.
     */
    static void resetApp() {
        main = null;
        device = null;
        MainActivity.mqttClient = null;
        MainActivity.isRefreshing = false;
        MainActivity.isClientConnecting = false;
        NetworkAvailability.cached = null;
        Constants.imei = "";
        MainActivity.deviceState = null;
        Constants.brokerUrl = broker.url();
        Constants.adminPhoneOne = ME;
        CallSettingsActivity.loaded = false;
        UssdSettingsActivity.ussdSent = false;
        CustomSmsAlertActivity.smsEnabled = false;
        CustomSmsAlertActivity.dialog = null;
        UsersSettingsActivity.progressShown = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    static void closeApp() {
        if (main != null) main.statusTask.cancel(true);
        if (device != null) device.close();
    }

    /** The main screen of an admin user with one device; internet mode also brings the device stand-in. */
    static MainActivity startMain(boolean internet) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Paper.init(context);
        Paper.book().write("internet_communication", internet);
        Paper.book().write("user_phone_number", ME);
        new MultiWrapper(context).insertDevice("Home", SIM, IMEI, "7");
        if (internet) device = DeviceStandIn.start(broker.url(), IMEI);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (internet) Await.until("the device's config reply", () -> MainActivity.deviceState != null);
        return main;
    }

    /**
     * Opens the settings dialog, clicks the given row and checks that the started intent names the
     * expected screen. It then builds that screen from the same intent, because Robolectric starts
     * no activity by itself.
     */
    static <T extends Activity> T openFromSettings(int row, Class<T> screen) {
        main.findViewById(R.id.accountButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The device's config section packet (category 2, the given reply code, status = its whole state). */
    static void devicePublishes(int code) {
        device.publish(ControlMessage.newBuilder().setCategory(2).setCode(code).setStatus(device.state()).build());
    }

    /**
     * Builds a call-settings message listing the given inputs in order.
     */
    static CallSettingsMessage calls(InputChannel... inputs) {
        CallSettingsSource builder = CallSettingsMessage.newBuilder();
        for (InputChannel input : inputs) builder.addInput(input);
        return builder.build();
    }

    @Test
    public void callSettingsFilledByTheDeviceSavedOverMqttAndTheReplyShows() throws Exception {
        startMain(true);
        // The device starts with IN2 and RF input 3. The asserts below show that switchcall index
        // 2 is RF3, so the index is the RF number minus 1.
        device.update(s -> s.setCallSettings(calls(InputChannel.IN2, InputChannel.IN_RF3)));
        openFromSettings(R.id.moreInputsRow, CallSettingsActivity.class);
        Await.until("filled from the device", () -> CallSettingsActivity.save.isEnabled());
        assertTrue(CallSettingsActivity.switchc2.isChecked() && CallSettingsActivity.switchcall[2].isChecked());
        assertFalse(CallSettingsActivity.switchc3.isChecked());

        // Turning c2 off, c3 on, RF3 off and RF5 on should leave exactly IN3 and IN_RF5, in that
        // order, in the device's state.
        CallSettingsActivity.switchc2.performClick();
        CallSettingsActivity.switchc3.performClick();
        CallSettingsActivity.switchcall[2].performClick();
        CallSettingsActivity.switchcall[4].performClick();
        CallSettingsActivity.save.performClick();
        device.awaitRequest(RequestMessage.TYPE_CALL_SETTINGS);
        assertEquals(List.of(InputChannel.IN3, InputChannel.IN_RF5), device.state().getCallSettings().getInputsList());
        // The device's reply both closes the wait dialog and refills the switches, so the checks
        // after it read the reply, not the clicks.
        Await.until("the device's reply closes the wait", () -> !CallSettingsActivity.dialog.isShowing());
        assertTrue(CallSettingsActivity.switchc3.isChecked() && CallSettingsActivity.switchcall[4].isChecked());
        assertFalse(CallSettingsActivity.switchcall[2].isChecked());
    }

    @Test
    public void callSettingsBySmsAskForTheReportAndGoOutAsItsBase64() throws Exception {
        startMain(false);
        CallSettingsActivity call = openFromSettings(R.id.moreInputsRow, CallSettingsActivity.class);
        // Without a report, save and the sensor switches stay locked. The intern button asks for a
        // report by SMS.
        assertFalse("locked until the device's settings come", CallSettingsActivity.save.isEnabled());
        assertFalse(CallSettingsActivity.switchcall[23].isClickable());
        call.intern.performClick();
        assertEquals(RequestMessage.TYPE_REPORT, TestSms.lastRequest().type);
        StatusMessage report = StatusMessage.newBuilder().setCallSettings(calls(InputChannel.IN3)).build();
        // The reply is a category-2 ControlMessage carrying only call settings, Base64-encoded
        // with NO_WRAP and sent from the device's SIM. Receiving it unlocks save and all 24
        // switches.
        TestSms.receive(SIM, Base64.encodeToString(ControlMessage.newBuilder().setCategory(2).setStatus(report).build().toByteArray(), Base64.NO_WRAP));
        assertTrue(CallSettingsActivity.save.isEnabled());
        assertTrue(CallSettingsActivity.switchc3.isChecked());
        assertTrue("all 24 sensor switches unlocked", CallSettingsActivity.switchcall[23].isClickable());

        // Turning c3 off and RF1 on leaves only IN_RF1 in the config of the SMS request.
        CallSettingsActivity.switchc3.performClick();
        CallSettingsActivity.switchcall[0].performClick();
        CallSettingsActivity.save.performClick();
        RequestMessage sent = TestSms.lastRequest();
        assertEquals(RequestMessage.TYPE_CALL_SETTINGS, sent.type);
        assertEquals(List.of(InputChannel.IN_RF1), sent.getConfig().getCallSettings().getInputsList());
    }

    @Test
    public void ussdCodeRunsOnTheDeviceAndItsReplyShows() throws Exception {
        startMain(true);
        device.setUssdReply("Balance 1200");
        UssdSettingsActivity ussd = openFromSettings(R.id.moreInternetRow, UssdSettingsActivity.class);
        // The code input stays locked until a config packet arrives, so the test publishes one.
        devicePublishes(DeviceStandIn.CODE_CONFIG);
        Await.until("unlocked by the config", () -> UssdSettingsActivity.codeInput.isEnabled());

        UssdSettingsActivity.codeInput.setText("*140#");
        ussd.payButton.performClick();
        Await.until("the device ran the code", () -> "*140#".equals(device.ussdCode()));
        Await.until("its reply shows", () -> UssdSettingsActivity.hintView.getText().toString().equals("Balance 1200"));
    }

    @Test
    public void ussdBySmsAsksForTheCodeFillsAPresetAndSendsTheCode() throws Exception {
        startMain(false);
        UssdSettingsActivity ussd = openFromSettings(R.id.moreInternetRow, UssdSettingsActivity.class);
        assertFalse("locked until the device answers", UssdSettingsActivity.sendButton.isEnabled());
        // In SMS mode the screen asks for the code with a plain USSD-REP SMS. The text after the
        // colon in the reply fills the input and unlocks sending.
        ussd.internetButton.performClick();
        assertEquals("USSD-REP", TestSms.lastText());
        TestSms.receive(SIM, "USSD-REP:*555#");
        assertTrue(UssdSettingsActivity.sendButton.isEnabled());
        assertEquals("*555#", UssdSettingsActivity.codeInput.getText().toString());

        // leftIcon2 fills a fixed preset. Pay sends the typed code as a TYPE_USSD request, and the
        // send button puts the phone number in the request's text.
        ussd.leftIcon2.performClick();
        assertEquals("*198*2#", UssdSettingsActivity.codeInput.getText().toString());
        UssdSettingsActivity.codeInput.setText("*140#");
        ussd.payButton.performClick();
        RequestMessage sent = TestSms.lastRequest();
        assertEquals(RequestMessage.TYPE_USSD, sent.type);
        assertEquals("*140#", sent.text);
        ussd.phoneInput.setText("09121112233");
        UssdSettingsActivity.sendButton.performClick();
        assertEquals("09121112233", TestSms.lastRequest().text);
    }

    @Test
    public void customAlertButtonsSendNothingInSmsMode() throws Exception {
        startMain(false);
        CustomSmsAlertActivity alerts = openFromSettings(R.id.moreCounterRow, CustomSmsAlertActivity.class);
        // Snapshot of the last SMS. Comparing by identity afterwards proves that no new SMS went
        // out.
        Object smsBefore = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // In SMS mode the first alert button only records IN1 as deviceHolder and opens no dialog.
        alerts.allbtn[0].performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(InputChannel.IN1, alerts.deviceHolder);
        assertSame(smsBefore, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertEquals(null, CustomSmsAlertActivity.dialog);
    }

    @Test
    public void customAlertTextEditedInItsDialogReachesTheDeviceAndItsTextsShow() throws Exception {
        startMain(true);
        CustomSmsAlertActivity alerts = openFromSettings(R.id.moreCounterRow, CustomSmsAlertActivity.class);
        // A long click opens the edit dialog. Its save button opens a confirm dialog, whose
        // confirm button puts the text into msg2.
        CustomSmsAlertActivity.msg2.performLongClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_dialog_mobi)).setText("Kitchen door");
        edit.findViewById(R.id.edit_dialog_save).performClick();
        ((AlertDialogBuilder) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertEquals("Kitchen door", CustomSmsAlertActivity.msg2.getText().toString());

        // The second alert button writes IN2's text to the device. The wait then checks that the
        // screen shows the device's stored text back.
        alerts.allbtn[1].performClick();
        RequestMessage set = device.awaitRequest(RequestMessage.TYPE_SMS_ALERT_WRITE);
        assertEquals(InputChannel.IN2.getNumber(), set.alertConfig.input);
        assertEquals("Kitchen door", device.smsTexts(InputChannel.IN2.getNumber()).primaryMessage);
        Await.until("the device's texts show", () -> CustomSmsAlertActivity.primaryMessageText.getText().toString().equals("Kitchen door"));
    }
}
