/*
 * Tests the remotes, RF devices and RF zones settings screens, both online and by SMS, on top of
 * ZonesTest's shared helpers and device. Online tests seed the device's status through the lambda
 * given to startOnline, open a screen from the alarms dialog, tap its add and remove buttons and
 * await the matching request type on the device; the main screen and the stored device row are
 * then checked for the device's reply. SMS tests read the last request sent to ZonesTest.NUMBER
 * and inject the device's answer with receiveStatusSms. Between two taps that send, later() moves
 * the clock past the one-tap-a-second send guard.
 */
package ir.evdadex.smarthomecontrol;

import static ir.evdadex.smarthomecontrol.ZonesTest.alarmsDialog;
import static ir.evdadex.smarthomecontrol.ZonesTest.device;
import static ir.evdadex.smarthomecontrol.ZonesTest.startMain;
import static ir.evdadex.smarthomecontrol.ZonesTest.open;
import static ir.evdadex.smarthomecontrol.ZonesTest.startOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.telephony.SmsManager;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import unnamed.ControlMessage;
import unnamed.InputChannel;
import unnamed.RemoteMessage;
import unnamed.RequestMessage;
import unnamed.RfDeviceMessage;
import unnamed.RfZoneMessage;
import unnamed.StatusMessage;
import unnamed.StatusMessageBuilder;
import unnamed.MultiWrapper;

/** Jobs 20, 21 and 22: remotes, RF devices and RF zones. */
@RunWith(RobolectricTestRunner.class)
public class RfTest {

    @Before
    public void reset() {
        // ZonesTest owns the shared app reset and device, so these tests start and end the same
        // way as the zone tests.
        ZonesTest.resetApp();
    }

    @After
    public void close() throws Exception {
        ZonesTest.closeDevice();
    }

    /** The send guard takes one tap a second; a user's next tap comes later. */
    static void later() {
        // Two seconds is past the one-second guard, so the next tap sends.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /**
     * A remote with only its number set.
     */
    static RemoteMessage remote(int number) {
        return RemoteMessage.newBuilder().setNumber(number).build();
    }

    /**
     * An RF zone with only its input channel set.
     */
    static RfZoneMessage rfZone(InputChannel input) {
        return RfZoneMessage.newBuilder().setInput(input).build();
    }

    /**
     * The numbers keep the list's order, so comparing with a list checks both which remotes were
     * sent and their order.
     */
    static List<Integer> numbers(List<RemoteMessage> remotes) {
        List<Integer> numbers = new ArrayList<>();
        for (RemoteMessage remote : remotes) numbers.add(remote.number);
        return numbers;
    }

    /**
     * Remotes 1 and 2 exist; adding remote 3 sends an add request, and removing remote 1 sends the
     * whole remaining list.
     */
    @Test
    public void addRemote3ThenRemoveRemote1() throws Exception {
        MainActivity main = startOnline(s -> s.addRemote(remote(1)).addRemote(remote(2)));
        alarmsDialog(main);
        open(main, MainActivity.scheduleRow7, RemotesSettingActivity.class);
        // The button arrays are zero-based: an enabled removeButtons[1] means remote 2 is listed,
        // and addButtons[2] adds remote 3.
        Await.until("remotes 1 and 2 listed", () -> RemotesSettingActivity.removeButtons[1].isEnabled());
        assertFalse(RemotesSettingActivity.removeButtons[2].isEnabled());
        RemotesSettingActivity.addButtons[2].performClick();
        assertEquals(3, device.awaitRequest(RequestMessage.TYPE_ADD_REMOTE).getValue());
        Await.until("three remotes listed", () -> RemotesSettingActivity.removeButtons[2].isEnabled());
        assertFalse("the reply closes the wait dialog", RemotesSettingActivity.waitDialog.isShowing());
        later();
        RemotesSettingActivity.removeButtons[0].performClick();
        // Removing is sent as the full list that stays, here remotes 2 and 3.
        assertEquals(List.of(2, 3), numbers(device.awaitRequest(RequestMessage.TYPE_REMOTES).getConfig().remotes));
        Await.until("remote 1 can be added again", () -> RemotesSettingActivity.addButtons[0].isEnabled());
        assertFalse(RemotesSettingActivity.removeButtons[0].isEnabled());
    }

    /**
     * RF device 4 is configured from the dialog, which shows its room card on the main screen, and
     * is then removed, which hides the card.
     */
    @Test
    public void configureRfDevice4ShowsItsRoomCardThenRemoveIt() throws Exception {
        MainActivity main = startOnline(s -> { });
        alarmsDialog(main);
        open(main, MainActivity.scheduleRow8, RfDevicesSettingActivity.class);
        Await.until("the device's RF devices", () -> !RfDevicesSettingActivity.waitDialog.isShowing());
        // addButtons[3] is RF device 4.
        RfDevicesSettingActivity.addButtons[3].performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spn_device_types)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spn_logic)).setSelection(8);
        ((EditText) dialog.findViewById(R.id.edit_blink_time)).setText("5");
        // Worked case: type position 1, logic position 8 and blink time 5 are sent as features 4,
        // logic IN_RF2's code and blinkTime 5 for device number 4.
        dialog.findViewById(R.id.btn_continue_dialog).performClick();
        RfDeviceMessage sent = device.awaitRequest(RequestMessage.TYPE_RF_DEVICES).getConfig().rfDevices.get(0);
        assertEquals(4, sent.number);
        assertEquals(4, sent.features);
        assertEquals(InputChannel.IN_RF2.code, sent.logic);
        assertEquals(5, sent.blinkTime);
        // Room cards are zero-based, so card 3 belongs to device 4.
        Await.until("room card 4 on the main screen", () -> MainActivity.roomCards[3].getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, MainActivity.roomButtons[3][4].getVisibility());
        assertFalse(dialog.isShowing());
        // The device row keeps the RF devices as Base64 of a StatusMessage, which decodes back to
        // device 4.
        String kept = new MultiWrapper(RuntimeEnvironment.getApplication()).queryDeviceAt(0).rfDeviceSettings;
        assertEquals(4, StatusMessage.parseFrom(Base64.decode(kept, Base64.DEFAULT)).rfDevices.get(0).number);

        later();
        RfDevicesSettingActivity.removeButtons[3].performClick();
        // Index 1 is the second RF devices request, the removal, which sends an empty list.
        assertTrue(device.awaitRequest(RequestMessage.TYPE_RF_DEVICES, 1).getConfig().rfDevices.isEmpty());
        Await.until("room card 4 gone", () -> MainActivity.roomCards[3].getVisibility() == View.GONE);
    }

    /**
     * With zone 2 seeded, learning zone 5 sends a learn request, and deleting zone 2 sends the
     * list that stays.
     */
    @Test
    public void learnRfZone5AndDeleteRfZone2() throws Exception {
        MainActivity main = startOnline(s -> s.addRfZone(rfZone(InputChannel.IN_RF2)));
        alarmsDialog(main);
        open(main, MainActivity.scheduleRow10, RfZonesSettingActivity.class);
        // A hidden addButtons[1] means zone 2 is already present.
        Await.until("zone 2 listed", () -> RfZonesSettingActivity.addButtons[1].getVisibility() == View.GONE);
        RfZonesSettingActivity.addButtons[4].performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkBox_button_dialog)).setChecked(true);
        // The ticked checkbox is sent as the learn request's flag, with IN_RF5's code as input for
        // the fifth zone.
        dialog.findViewById(R.id.btnAnswerCall_dialog).performClick();
        RequestMessage learn = device.awaitRequest(RequestMessage.TYPE_RF_ZONE_LEARN);
        assertEquals(InputChannel.IN_RF5.code, learn.getInput());
        assertTrue(learn.getFlag());
        Await.until("zone 5 listed", () -> RfZonesSettingActivity.addButtons[4].getVisibility() == View.GONE);
        assertFalse("the reply closes the wait dialog", RfZonesSettingActivity.waitDialog.isShowing());
        later();
        RfZonesSettingActivity.removeButtons[1].performClick();
        ((AlertDialogBuilder) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // After the delete only zone 5 is left, so the list holds just IN_RF5.
        List<RfZoneMessage> left = device.awaitRequest(RequestMessage.TYPE_RF_ZONES).getConfig().rfZones;
        assertEquals(1, left.size());
        assertEquals(InputChannel.IN_RF5.code, left.get(0).input);
        Await.until("zone 2 can be learnt again", () -> RfZonesSettingActivity.addButtons[1].getVisibility() == View.VISIBLE);
    }

    /** The device's SMS reply: Base64 of its status message (category 2) with the given config. */
    static void receiveStatusSms(StatusMessageBuilder config) {
        // NO_WRAP keeps the Base64 text on one line with no line breaks, so the whole status
        // travels as one message.
        TestSms.receive(ZonesTest.NUMBER, Base64.encodeToString(ControlMessage.newBuilder().setCategory(2).setStatus(config.build()).build().toByteArray(),
                Base64.NO_WRAP));
    }

    /**
     * By SMS the remotes screen asks for the config, is filled from the reply, sends an add, and
     * ignores a second tap inside the guard window.
     */
    @Test
    public void remotesBySmsRefreshReplyAndAddGuardedAgainstDoubleTap() throws Exception {
        MainActivity main = startMain(false);
        alarmsDialog(main);
        RemotesSettingActivity screen = open(main, MainActivity.scheduleRow7, RemotesSettingActivity.class);
        // The action button sends a config request by SMS.
        screen.actionButton.performClick();
        assertEquals(RequestMessage.TYPE_CONFIG, TestSms.lastRequest(ZonesTest.NUMBER).getType());
        receiveStatusSms(StatusMessage.newBuilder().addRemote(remote(1)).addRemote(remote(2)));
        assertTrue(RemotesSettingActivity.removeButtons[1].isEnabled());
        assertFalse(RemotesSettingActivity.removeButtons[2].isEnabled());
        // later lets the add pass the guard; the second tap right after it does not.
        later();
        RemotesSettingActivity.addButtons[2].performClick();
        RequestMessage add = TestSms.lastRequest(ZonesTest.NUMBER);
        assertEquals(RequestMessage.TYPE_ADD_REMOTE, add.getType());
        assertEquals(3, add.getValue());
        // The last sent SMS is cleared so that any text sent by the second tap would show up.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        RemotesSettingActivity.addButtons[2].performClick();
        assertNull("a double tap sends once", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    /**
     * By SMS the RF zones buttons stay disabled until the reply, and then learn and delete send
     * their requests as texts.
     */
    @Test
    public void rfZonesBySmsReplyLearnAndDelete() throws Exception {
        MainActivity main = startMain(false);
        alarmsDialog(main);
        open(main, MainActivity.scheduleRow10, RfZonesSettingActivity.class);
        // Before any reply, adding zone 5 and removing zone 2 are both disabled.
        assertFalse(RfZonesSettingActivity.addButtons[4].isEnabled());
        assertFalse(RfZonesSettingActivity.removeButtons[1].isEnabled());
        receiveStatusSms(StatusMessage.newBuilder().addRfZone(rfZone(InputChannel.IN_RF2)));
        assertEquals(View.GONE, RfZonesSettingActivity.addButtons[1].getVisibility());
        assertTrue(RfZonesSettingActivity.removeButtons[1].isEnabled());
        RfZonesSettingActivity.addButtons[4].performClick();
        // The checkbox is left unticked, so the learn request goes out with its flag false.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAnswerCall_dialog).performClick();
        RequestMessage learn = TestSms.lastRequest(ZonesTest.NUMBER);
        assertEquals(RequestMessage.TYPE_RF_ZONE_LEARN, learn.getType());
        assertEquals(InputChannel.IN_RF5.code, learn.getInput());
        assertFalse(learn.getFlag());
        later();
        RfZonesSettingActivity.removeButtons[1].performClick();
        ((AlertDialogBuilder) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // Deleting the only zone sends an empty RF zones list.
        RequestMessage delete = TestSms.lastRequest(ZonesTest.NUMBER);
        assertEquals(RequestMessage.TYPE_RF_ZONES, delete.getType());
        assertTrue(delete.getConfig().rfZones.isEmpty());
    }

    /** A device that does not answer: the wait dialog closes by itself when its time runs out. */
    @Test
    public void rfDevicesWaitDialogClosesWhenTheDeviceDoesNotAnswer() throws Exception {
        // The device is silenced after the app has connected, so the RF devices screen's request
        // gets no answer; the test waits 8 seconds of real time and then polls until the wait
        // dialog has closed itself.
        MainActivity main = startOnline(s -> { });
        device.setSilent(true);
        alarmsDialog(main);
        open(main, MainActivity.scheduleRow8, RfDevicesSettingActivity.class);
        assertTrue(RfDevicesSettingActivity.waitDialog.isShowing());
        Thread.sleep(8000);
        Await.until("the wait dialog times out", () -> !RfDevicesSettingActivity.waitDialog.isShowing());
    }
}
