/*
 * Runs the users screen and the shortcut configs screen on the main activity set up by
 * CallUssdSmsAlertsTest, whose broker lives for the whole class and whose app state is reset
 * around every test. Over MQTT the users reach the DeviceStandIn as a UserList and come back in
 * its config reply. Over SMS the list arrives as numbered text lines and changes leave as text
 * commands, each sent after confirm() presses the alert's confirm button. openUsers, confirm and
 * user are package-visible helpers that build these flows.
 */
package ir.evdadex.smarthomecontrol;

import static ir.evdadex.smarthomecontrol.CallUssdSmsAlertsTest.device;
import static ir.evdadex.smarthomecontrol.CallUssdSmsAlertsTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import unnamed.InputChannel;
import unnamed.LongClickHandler;
import unnamed.RequestMessage;
import unnamed.UserEntry;
import unnamed.UserList;

/** Jobs 16-17: users settings (list, add, delete) and the shortcut configs. */
@RunWith(RobolectricTestRunner.class)
public class UsersShortcutsTest {

    @BeforeClass
    public static void startBroker() throws Exception {
        // One broker serves all tests in the class. The main activity and device of
        // CallUssdSmsAlertsTest are reused rather than built here.
        CallUssdSmsAlertsTest.startBroker();
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        CallUssdSmsAlertsTest.stopBroker();
    }

    @Before
    public void reset() {
        // Each test starts from a reset app and picks MQTT or SMS itself through startMain.
        CallUssdSmsAlertsTest.resetApp();
    }

    @After
    public void close() {
        CallUssdSmsAlertsTest.closeApp();
    }

    /**
     * Goes through the main screen's user row, as a user would. It checks that the started intent
     * targets UsersSettingsActivity, then builds the activity from that intent.
     */
    static UsersSettingsActivity openUsers() {
        CallUssdSmsAlertsTest.main.userRow.performClick();
        Intent next = shadowOf(CallUssdSmsAlertsTest.main).getNextStartedActivity();
        assertEquals(UsersSettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UsersSettingsActivity.class, next).setup().get();
    }

    /**
     * Presses confirm on the newest dialog, which the SMS commands checked below follow.
     */
    static void confirm() {
        ((AlertDialogBuilder) ShadowDialog.getLatestDialog()).confirmButton.performClick();
    }

    /**
     * The phone number goes in the name field; call and the other flags stay unset, so false.
     */
    static UserEntry user(String phone, boolean admin, boolean sms) {
        return UserEntry.newBuilder().setName(phone).setAdmin(admin).setSms(sms).build();
    }

    @Test
    public void usersListFromTheDeviceAThirdAddedOverMqttComesBackInItsList() throws Exception {
        startMain(true);
        // The device gets two users before the screen opens: the first is admin and SMS, the
        // second SMS only.
        device.setUsers(UserList.newBuilder().addUser(user("+989121111111", true, true)).addUser(user("+989122222222", false, true)).build());
        UsersSettingsActivity users = openUsers();
        // The screen waits behind a dialog until a config reply with the users arrives, which the
        // drawer click below triggers.
        assertTrue("waits for the device's list", UsersSettingsActivity.progressDialog.isShowing());
        // the drawer's device row asks the device again; its config reply carries the users
        ListView drawer = CallUssdSmsAlertsTest.main.findViewById(R.id.deviceListView);
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        Await.until("the device's two users", () -> UsersSettingsActivity.nameInputs[1].getText().toString().equals("+989122222222"));
        assertFalse("the list closes the wait", UsersSettingsActivity.progressDialog.isShowing());
        // The third slot stays empty, and the new user is typed there.
        assertEquals("", UsersSettingsActivity.nameInputs[2].getText().toString());

        UsersSettingsActivity.nameInputs[2].setText("+989121234567");
        UsersSettingsActivity.adminChecks[2].setChecked(true);
        UsersSettingsActivity.smsChecks[2].setChecked(true);
        users.primaryButton.performClick();
        device.awaitRequest(RequestMessage.TYPE_USERS);
        // The device now keeps three users. The third has admin and SMS from the boxes, and call
        // false because it was never checked.
        UserList kept = (UserList) device.users();
        assertEquals(3, kept.users.size());
        assertEquals("+989121234567", kept.users.get(2).name);
        assertTrue(kept.users.get(2).admin && kept.users.get(2).sms && !kept.users.get(2).call);
        Await.until("the device's reply closes the wait", () -> !UsersSettingsActivity.progressDialog.isShowing());
        assertEquals("+989121234567", UsersSettingsActivity.nameInputs[2].getText().toString());
        assertTrue(UsersSettingsActivity.adminChecks[2].isChecked());
    }

    @Test
    public void usersBySmsListAddAndDelete() throws Exception {
        // false selects SMS, so requests go to the device's SIM number and replies come back as
        // SMS.
        startMain(false);
        UsersSettingsActivity users = openUsers();
        // cancelButton asks the device for its list by SMS once the alert is confirmed.
        users.cancelButton.performClick();
        confirm();
        assertEquals(CallUssdSmsAlertsTest.SIM, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        // Each line is a slot, then a number, then flag letters. The second line has only s, so
        // its SMS box is checked and its admin box is not.
        TestSms.receive(CallUssdSmsAlertsTest.SIM, "1: +989121111111,a,s,c,r\n2: +989122222222,s");
        assertEquals("+989121111111", UsersSettingsActivity.nameInputs[0].getText().toString());
        assertEquals("+989122222222", UsersSettingsActivity.nameInputs[1].getText().toString());
        assertTrue(UsersSettingsActivity.smsChecks[1].isChecked() && !UsersSettingsActivity.adminChecks[1].isChecked());

        // deleteButton opens the add-user dialog.
        users.deleteButton.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.add_user_phone)).setText("+989121234567");
        ((CheckBox) add.findViewById(R.id.add_user_online)).setChecked(true);
        ((CheckBox) add.findViewById(R.id.add_user_enable)).setChecked(true);
        add.findViewById(R.id.add_user_add).performClick();
        confirm();
        // The online and enable boxes become the A and S flags of USER.ADD.
        assertEquals("USER.ADD,+989121234567,A,S", TestSms.lastText());

        // The action button at index 1 deletes user 2, numbering from 1.
        users.actionButtons[1].performClick();
        confirm();
        assertEquals("USER DEL,2", TestSms.lastText());
    }

    @Test
    public void addUserRefusesANumberWithoutPlusAndCancelOnlyClosesTheDialog() throws Exception {
        startMain(false);
        UsersSettingsActivity users = openUsers();
        users.deleteButton.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.add_user_phone)).setText("09121234567");
        // Kept by reference: finding the same params object afterwards proves no SMS was sent.
        Object smsBefore = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        add.findViewById(R.id.add_user_add).performClick();
        // A confirmation would be a newer dialog, so the add dialog still being the latest shows
        // the number was refused before any confirmation.
        assertSame("no confirmation", add, ShadowDialog.getLatestDialog());
        assertEquals("لطفا شماره تلفن را صحیح وارد نمایید!", ShadowToast.getTextOfLatestToast());
        assertSame("no SMS", smsBefore, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        // Cancel closes only the dialog and leaves the users screen open.
        add.findViewById(R.id.add_user_cancel).performClick();
        assertFalse(add.isShowing());
        assertFalse(users.isFinishing());
    }

    @Test
    public void applyRefusesARepeatedOrNonIranianNumberAndSendsNothing() throws Exception {
        startMain(true);
        UsersSettingsActivity users = openUsers();
        UsersSettingsActivity.nameInputs[0].setText("+989121111111");
        // Surrounding spaces do not hide a repeat: the padded number counts as the same as slot 0.
        UsersSettingsActivity.nameInputs[1].setText(" +989121111111 ");
        users.primaryButton.performClick();
        assertEquals("هشدار تکراری بودن شماره تلفن!", ShadowToast.getTextOfLatestToast());
        // A +1 number is refused as not Iranian.
        UsersSettingsActivity.nameInputs[1].setText("+15551234567");
        users.primaryButton.performClick();
        assertEquals("لطفا شماره ی مورد نظر را صحیح وارد نمایید!", ShadowToast.getTextOfLatestToast());
        // Neither refused save sent a users request.
        assertTrue(device.requests(RequestMessage.TYPE_USERS).isEmpty());
    }

    @Test
    public void shortcutButtonsReachTheDeviceAsTheirCommands() throws Exception {
        startMain(true);
        ShortcutConfigsActivity shortcuts = CallUssdSmsAlertsTest.openFromSettings(R.id.moreRpmRow, ShortcutConfigsActivity.class);
        // Shortcut button index 2 sends TYPE_ADD_REMOTE with value 3, the index plus one.
        shortcuts.shortcutButtons[2].performClick();
        assertEquals(3, device.awaitRequest(RequestMessage.TYPE_ADD_REMOTE).value);

        // Checking the first option box sets the learn request's flag. Action button 0 asks for RF
        // zone learning on IN_RF1.
        shortcuts.optionBoxes[0].setChecked(true);
        shortcuts.actionButtons[0].performClick();
        RequestMessage learn = device.awaitRequest(RequestMessage.TYPE_RF_ZONE_LEARN);
        assertEquals(InputChannel.IN_RF1.getNumber(), learn.input);
        assertTrue(learn.flag);

        // The exit button's command reaches the device as a users request.
        shortcuts.exitButton.performClick();
        device.awaitRequest(RequestMessage.TYPE_USERS);
        // the format writes ten blank user slots
        assertEquals(10, ((UserList) device.users()).users.size());
        assertEquals("", ((UserList) device.users()).users.get(9).name);
        // confirmOnBack is set after the exit button's command.
        assertTrue(shortcuts.confirmOnBack);

        // A long click on help is consumed and toasts LongClickHandler's help text.
        assertTrue(shortcuts.helpButton.performLongClick());
        assertEquals(LongClickHandler.HELP_TEXT, ShadowToast.getTextOfLatestToast());
    }
}
