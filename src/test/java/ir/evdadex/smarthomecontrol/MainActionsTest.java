/*
 * Drives the main screen's non-command actions through Robolectric, on top of MainScreenFixture's
 * broker and device: switching between internet and SMS, dialling, listen-in and credit requests,
 * confirming alarms, opening every settings screen, firmware update, tabs, help links and exit.
 * Each test starts the screen with start(), clicks views and answers confirmation dialogs with
 * confirm(). It then checks the result in one of three places: the requests the device received,
 * the values Paper stored, or the activities drained by started().
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Base64;
import android.view.View;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.paperdb.Paper;
import unnamed.Constants;
import unnamed.ControlMessage;
import unnamed.HtmlMessageItem;
import unnamed.PacketParser;
import unnamed.RequestMessage;
import unnamed.SensorInfo;

/** Job 7: the main screen's actions (internet switch, call, listen-in, credit, dialogs, tabs, links, exit). */
@RunWith(RobolectricTestRunner.class)
public class MainActionsTest extends MainScreenFixture {

    /** The activities started since the last call, oldest first, by class name (or action and data for implicit intents). */
    static List<String> started() {
        List<String> names = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStartedActivity call removes one intent from the application's queue, so the
        // loop both reads and empties it. A later call to started() therefore only sees activities
        // started after this one.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            // Explicit intents are named by short class name with the leading dot removed, so
            // ".CallSettingsActivity" becomes "CallSettingsActivity". Implicit ones become action
            // plus data, e.g. "android.intent.action.DIAL tel:09121112233".
            names.add(i.getComponent() != null ? i.getComponent().getShortClassName().replaceFirst("^\\.", "") : i.getAction() + " " + i.getData());
        }
        Collections.reverse(names); // Robolectric hands back the newest first
        return names;
    }

    /**
     * Returns a sorted, mutable copy so it can be compared with a sorted started() list whatever
     * order the rows launched their screens in.
     */
    static List<String> sorted(String... names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    @Test
    public void internetSwitchStoresTheChoiceAndShowsTheSmsReportRowOnlyInSmsMode() throws Exception {
        MainActivity main = start(true);
        // The screen starts in internet mode, so one click turns it to SMS mode and stores false.
        // Reading with a default of true makes the assertion fail if nothing was written.
        main.internetSwitch.performClick();
        assertFalse(Paper.book().read("internet_communication", true));
        assertEquals(View.VISIBLE, main.reconnectButton.getVisibility());
        // In SMS mode the reconnect row sends a report request as an SMS whose text is a Base64
        // RequestMessage, decoded here without line wrapping.
        main.reconnectButton.performClick();
        String report = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        assertEquals(RequestMessage.TYPE_REPORT, RequestMessage.parseFrom(Base64.decode(report, Base64.NO_WRAP)).getType());
        // Switching back stores true, again read with the opposite default so a missing write is
        // caught, and hides the row.
        main.internetSwitch.performClick();
        assertTrue(Paper.book().read("internet_communication", false));
        assertEquals(View.GONE, main.reconnectButton.getVisibility());
    }

    @Test
    public void callDialsTheDeviceNumber() {
        MainActivity main = start(true);
        // Drops the activities started while the screen was set up, so only the dial intent is
        // left to compare.
        started();
        main.securityLayout.performClick();
        confirm();
        assertEquals(Collections.singletonList(Intent.ACTION_DIAL + " tel:" + NUMBER), started());
    }

    @Test
    public void listenInAndSimCreditReachTheDeviceAndTheCreditReplyShows() {
        MainActivity main = start(true);
        main.cameraLayout.performClick();
        // The listen-in request is sent only after the confirmation dialog is accepted; the test
        // then waits for the device to have received it.
        confirm();
        device.awaitRequest(RequestMessage.TYPE_LISTEN_IN);
        // The balance is set before the credit request so the reply carries it. The screen shows
        // it divided by ten: 125000 becomes 12500.
        device.update(s -> s.setBalance("125000"));
        main.lightLayout.performClick();
        confirm();
        device.awaitRequest(RequestMessage.TYPE_CREDIT);
        Await.until("the credit shows", () -> MainActivity.scheduleText.getText().toString().equals("12500 تومان"));
    }

    @Test
    public void alarmsDialogRowsConfirmTheirAlarmsOnTheDevice() {
        MainActivity main = start(true);
        device.update(s -> s.setClock(0x101)).publishState(); // input 1 and RF zone 1 alarms
        // Bits 0 and 8 of 0x101 are two alarms, so the counter text must read 2 before the dialog
        // is opened.
        Await.until("two alarms counted", () -> MainActivity.locationText.getText().toString().equals("2"));
        main.sirenLayout.performClick();
        assertEquals(View.VISIBLE, MainActivity.scheduleRow1.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.scheduleRows[0].getVisibility());
        MainActivity.scheduleRow1.performClick();
        // Input 1's row sends a mask with only bit 0 cleared. Together with the next mask, 0x101 &
        // 0xFFFFFFFE & 0xFFFFFEFF is 0, which the last assertion checks on the device's clock.
        assertEquals(0xFFFFFFFEL, device.awaitRequest(RequestMessage.TYPE_ALARM_COUNTERS).getValue());
        Await.until("input 1's row goes", () -> MainActivity.scheduleRow1.getVisibility() == View.GONE);
        MainActivity.scheduleRows[0].performClick();
        // This is the second alarm-counter request the device sees (index 1), and it clears only
        // bit 8, RF zone 1.
        assertEquals(0xFFFFFEFFL, device.awaitRequest(RequestMessage.TYPE_ALARM_COUNTERS, 1).getValue());
        Await.until("RF zone 1's row goes", () -> MainActivity.scheduleRows[0].getVisibility() == View.GONE);
        assertEquals(0, device.state().clock);
    }

    @Test
    public void everySettingsScreenIsOpenedFromTheMainScreenByExactlyOneRow() {
        Constants.adminPhoneOne = USER; // the advanced card shows in advanced (admin) mode
        MainActivity main;
        // The admin number is reset in finally, so a failing start does not leave advanced mode on
        // for later tests in the same JVM.
        try {
            main = start(true);
        } finally {
            Constants.adminPhoneOne = null;
        }
        // Drops the activities started during setup so only the rows' screens are collected.
        started();
        main.accountButton.performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, more.findViewById(R.id.moreAdvancedCard).getVisibility());
        // Nine rows of the more dialog plus eight rows of the siren dialog must open seventeen
        // different screens. Comparing sorted lists catches both a row that opens nothing and two
        // rows that open the same screen.
        for (int id : new int[] {R.id.moreOutputsRow, R.id.moreScheduleRow, R.id.moreTimingRow, R.id.moreSwitchesRow,
                R.id.moreInputsRow, R.id.moreSecurityRow, R.id.moreInternetRow, R.id.moreCounterRow, R.id.moreRpmRow}) {
            more.findViewById(id).performClick();
        }
        main.sirenLayout.performClick();
        for (View row : new View[] {MainActivity.scheduleRow6, MainActivity.scheduleRow7, MainActivity.scheduleRow8,
                MainActivity.scheduleRow9, MainActivity.scheduleRow10, main.logoutRow, main.userRow, main.logoutButton}) {
            row.performClick();
        }
        List<String> screens = started();
        Collections.sort(screens);
        assertEquals(sorted("CallSettingsActivity", "CustomSmsAlertActivity", "DeviceManagerActivity",
                "DeviceModeConfigurationActivity", "InactiveZonesActivity", "LockSettingsActivity", "OutputsSettingActivity",
                "RemotesSettingActivity", "RenameZonesActivity", "RfDevicesSettingActivity", "RfZonesSettingActivity",
                "ShortcutConfigsActivity", "SirenSettingsActivity", "TemperatureSettingsActivity", "UssdSettingsActivity",
                "UsersSettingsActivity", "Zones24hSettingActivity"), screens);
        // With advancedMode cleared, the same button must build a dialog whose advanced card is
        // gone, so the card follows the field at click time.
        main.advancedMode = false;
        main.accountButton.performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.moreAdvancedCard).getVisibility());
    }

    @Test
    public void firmwareUpdateIsOfferedForANewerVersionAndFollowsTheDevicesProgress() throws Exception {
        start(true);
        // A second MQTT client acts as the server and publishes the latest-version item on the
        // common topic: version 2.1 with extra text session-21, which the app keeps in
        // Constants.extraText.
        MqttClient server = new MqttClient(broker.url(), "server", new MemoryPersistence());
        server.connect();
        server.publish(Constants.commonTopic, new MqttMessage(PacketParser.newBuilder().addItems(HtmlMessageItem.newBuilder()
                .setSettings(SensorInfo.newBuilder().setMajor(2).setMinor(1).build()).setHtml("<b>2.1</b>")
                .setExtra("session-21").build()).build().toByteArray()));
        server.disconnect();
        Await.until("the latest version is known", () -> "session-21".equals(Constants.extraText));
        // The device then reports version 2.0 in a category 2, code 22 message. Since 2.1 is
        // newer, the update banner row appears.
        device.publish(ControlMessage.newBuilder().setCategory(2).setCode(22)
                .setSensorInfo(SensorInfo.newBuilder().setMajor(2).setMinor(0).build()).build());
        Await.until("the update banner shows", () -> MainActivity.rowFive.getVisibility() == View.VISIBLE);
        MainActivity.rowFive.performClick();
        assertEquals("2.1", MainActivity.firmwareNotesText.getText().toString());
        MainActivity.firmwareUpdateButton.performClick();
        confirm();
        // The update request carries the session id that came from the server item, not anything
        // the device sent.
        assertEquals("session-21", device.awaitRequest(RequestMessage.TYPE_FIRMWARE_UPDATE).getSessionId());
        // The banner hides once the device's upgrade ends, with the progress bar at 100 and the
        // cancel button disabled.
        Await.until("the upgrade ends", () -> MainActivity.rowFive.getVisibility() == View.GONE);
        assertEquals(100, MainActivity.firmwareProgressBar.getProgress());
        assertFalse(MainActivity.firmwareCancelButton.isEnabled());
        // Running the main looper lets pending layout finish before the dialog window's width is
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue("the dialog keeps its width", MainActivity.firmwareDialog.getWindow().getDecorView().getWidth() >= 280);
    }

    @Test
    public void tabsShowOneLayoutEach() {
        MainActivity main = start(true);
        View[] tabs = {main.roomsLayout, main.alarmsLayout, main.timersLayout};
        View[] layouts = {main.homeLayout, main.scenesLayout, main.settingsLayout};
        // Tab t must show layout t and hide the other two. All three tabs are checked in turn, so
        // a layout left visible by an earlier tab is caught.
        for (int t = 0; t < 3; t++) {
            tabs[t].performClick();
            for (int l = 0; l < 3; l++) {
                assertEquals(l == t ? View.VISIBLE : View.GONE, layouts[l].getVisibility());
            }
        }
    }

    @Test
    public void supportAndHelpRowsOpenTheirLinks() {
        MainActivity main = start(true);
        started();
        // Five views clicked in this order give five launches in the same order, since started()
        // returns oldest first.
        for (int id : new int[] {R.id.startRow, R.id.supportText, R.id.mailText, R.id.quickStartText, R.id.manualText}) {
            main.findViewById(id).performClick();
        }
        List<String> links = started();
        assertEquals(links.toString(), 5, links.size());
        assertEquals("WelcomeActivity", links.get(0)); // the intro pages again
        // The start row also sets first_run back to true, read with a false default so a missing
        // write fails.
        assertTrue(Paper.book().read("first_run", false));
        assertTrue(links.get(1), links.get(1).startsWith(Intent.ACTION_DIAL + " tel:"));
        // The mail link ends with the URL-encoded space and version, %201.0, the same version the
        // drawer text ends with.
        assertTrue(links.get(2), links.get(2).startsWith(Intent.ACTION_SENDTO + " mailto:") && links.get(2).endsWith("%201.0"));
        assertTrue("the drawer shows the version", main.versionText.getText().toString().endsWith(" 1.0"));
        assertTrue(links.get(3), links.get(3).matches(Intent.ACTION_VIEW + " https:.*Quick-start.pdf"));
        assertTrue(links.get(4), links.get(4).matches(Intent.ACTION_VIEW + " https:.*user-manual.pdf"));
    }

    @Test
    public void backThenConfirmFinishesTheApp() {
        MainActivity main = start(true);
        // The first back press only asks for confirmation; the activity keeps running until the
        // dialog is confirmed.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // A temporary security manager turns System.exit into a SecurityException so the JVM
        // running the tests survives. checkPermission allows everything else, including restoring
        // the previous manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            confirm();
            fail("confirming exits the process");
        } catch (SecurityException exit) {
            // The exit status travels in the exception message, and it must be 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The exception aborted confirm() at the exit call, so the activity being finishing proves
        // finish ran before exit.
        assertTrue(main.isFinishing());
    }
}
