/*
 * Drives the device screens end to end under Robolectric: the main screen's no-device dialog, its
 * drawer list and IMEI field, the device manager reached from it, and the add-device screen, which
 * sends a request SMS and waits for the device's reply. Devices are read back from the
 * MultiWrapper store and selections from Paper, so each test starts from reset(), which puts back
 * the static fields the activities share. The helpers follow the app's own flow: an activity is
 * opened only from the intent the previous one launched. A dialog is confirmed and the main looper
 * drained before results are checked.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Base64;
import android.widget.Adapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import io.paperdb.Paper;
import unnamed.Constants;
import unnamed.DeviceEntry;
import unnamed.ControlMessage;
import unnamed.DeviceInfo;
import unnamed.RequestMessage;
import unnamed.MultiWrapper;

/** Jobs 4 and 8: devices on the main screen (drawer, selection, adding by IMEI), the device manager and the add-device screen. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    /**
     * Title of the dialog the main screen shows when no device is stored; tests compare against it
     * to tell that dialog from the others.
     */
    private static final String NO_DEVICE_TITLE = "هیچ دستگاهی معرفی نشده";
    private Application app;

    /**
     * Static fields are shared by every activity instance in the test JVM, so they are put back
     * here before each test to keep one test's dialog flag, IMEI or loading dialog from reaching
     * the next.
     */
    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        Paper.init(app);
        MainActivity.isDeviceListEmptyShown = false;
        MainActivity.mqttClient = null;
        AddDeviceActivity.loadingDialog = null;
        Constants.imei = "";
        Constants.adminPhoneOne = null;
        // Clearing the last sent SMS lets a later null check prove that nothing was sent during
        // the current test.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    /**
     * setup() runs create, start and resume, so the returned activity has already loaded its
     * devices and shown any dialog.
     */
    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes the next intent from the starting activity's queue, so each call uses up one launch;
     * the class check fails the test when a different screen was opened.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The latest dialog must be the app's AlertDialogBuilder and still showing; a closed or
     * different dialog fails the cast or the assertion.
     */
    private static AlertDialogBuilder latestDialog() {
        AlertDialogBuilder dialog = (AlertDialogBuilder) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Draining the main looper after the click runs the work the confirm handler posts, such as
     * the save and the list refresh, before the caller asserts.
     */
    private static void confirm() {
        latestDialog().confirmButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    private DeviceEntry[] rows() {
        return new MultiWrapper(app).queryAllDevices();
    }

    /**
     * Copies the adapter's items into a list so they can be compared with List.of in one
     * assertion.
     */
    private static List<Object> items(Adapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i));
        return items;
    }

    @Test
    public void noDeviceDialogThenAdminAddsTwoByImeiAndTheSelectionSurvivesARestart() {
        Constants.adminPhoneOne = "09127777777";
        Paper.book().write("user_phone_number", "09127777777");
        MainActivity main = startMain();
        assertEquals(android.view.View.VISIBLE, main.adminRow.getVisibility());
        // With no rows stored the dialog appears at start, and the admin row is visible because
        // the stored user number matches adminPhoneOne.
        assertEquals(NO_DEVICE_TITLE, latestDialog().titleText);
        latestDialog().confirmButton.performClick();
        open(DeviceManagerActivity.class, main);
        // A second start in the same process must not show the dialog again, because the static
        // shown-flag is still set from the first start.
        startMain();
        assertFalse("once per start", ShadowDialog.getLatestDialog() instanceof AlertDialogBuilder
                && NO_DEVICE_TITLE.equals(((AlertDialogBuilder) ShadowDialog.getLatestDialog()).titleText));

        // An IMEI typed in the search field and sent adds a device named from its last six digits:
        // 861234567890123 becomes Device-890123.
        main.searchInput.setText("861234567890123");
        main.sendButton.performClick();
        main.searchInput.setText("861234567890456");
        main.sendButton.performClick();

        main = startMain();
        ListView drawer = main.findViewById(R.id.deviceListView);
        assertEquals(List.of("Device-890123", "Device-890456"), items(drawer.getAdapter()));
        // Clicking the second drawer row stores index 1, shows that device's name, makes its IMEI
        // current and also writes the index the widget reads.
        shadowOf(drawer).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, (int) Paper.book().read("selected_device_index", 0));
        assertEquals("Device-890456", main.deviceNameView.getText().toString());
        assertEquals("861234567890456", Constants.imei);
        assertEquals("the widget follows", 1, (int) Paper.book().read("currentDestinationIndex", 0));

        // Clearing the current IMEI and starting again shows that the selection comes back from
        // the stored index, not from memory.
        Constants.imei = "";
        main = startMain();
        assertEquals("Device-890456", main.deviceNameView.getText().toString());
        assertEquals("861234567890456", Constants.imei);
    }

    @Test
    public void anImeiOfTenCharactersOrFewerAddsNothing() {
        new MultiWrapper(app).insertDevice("Home", "09121111111", "861234567890123", "7");
        MainActivity main = startMain();
        // Five and then ten characters are both refused, so the store still holds only the one row
        // inserted above.
        main.searchInput.setText("86123");
        main.sendButton.performClick();
        main.searchInput.setText("8612345678");
        main.sendButton.performClick();
        assertEquals(1, rows().length);
    }

    /** Types the device on the add-device screen, confirms, and answers as the device does: its IMEI by SMS. */
    private static void addThroughTheScreen(DeviceManagerActivity manager, String name, String number, String imei) throws Exception {
        manager.addButton.performClick();
        AddDeviceActivity add = open(AddDeviceActivity.class, manager).get();
        assertTrue(add.name.isShown());
        add.name.setText(name);
        AddDeviceActivity.number.setText(number);
        AddDeviceActivity.save.performClick();
        confirm();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(number, sms.getDestinationAddress());
        // The request SMS body is NO_WRAP Base64 of a RequestMessage, and its type must be the
        // add-device request.
        assertEquals(RequestMessage.TYPE_ADD_DEVICE, RequestMessage.parseFrom(Base64.decode(sms.getText(), Base64.NO_WRAP)).getType());
        assertTrue(AddDeviceActivity.loadingDialog.isShowing());

        // The device's answer is a ControlMessage with category 2, device type 19 and its
        // DeviceInfo, sent back from the same number.
        DeviceInfo info = DeviceInfo.newBuilder().setImei(imei).setPhone("09125555555").setPlan(2).build();
        ControlMessage reply = ControlMessage.newBuilder().setCategory(2).setDeviceType(19).setDeviceInfo(info).build();
        TestSms.receive(number, Base64.encodeToString(reply.toByteArray(), Base64.NO_WRAP));
        // Receiving that reply must close the loading dialog and put the device's IMEI into the
        // add screen.
        assertFalse(AddDeviceActivity.loadingDialog.isShowing());
        assertEquals(imei, AddDeviceActivity.imeiText.getText().toString());
    }

    @Test
    public void addTwoDevicesThroughTheAddScreenListsThemInTheManagerAndTheDrawer() throws Exception {
        MainActivity main = startMain();
        latestDialog().confirmButton.performClick();
        addThroughTheScreen(open(DeviceManagerActivity.class, main).get(), "Home", "09121111111", "861234567890123");
        MainActivity.isDeviceListEmptyShown = false; // the app starts again, with a device stored
        main = startMain();
        // This button opens the device manager, as the class check in open confirms.
        main.logoutButton.performClick();
        ActivityController<DeviceManagerActivity> manager = open(DeviceManagerActivity.class, main);
        // The manager is paused while the add screen is on top and resumed afterwards, as Android
        // does; the list checks below run after that resume.
        addThroughTheScreen(manager.pause().get(), "Shop", "09122222222", "861234567890456");
        manager.resume();

        assertEquals(List.of("Home", "Shop"), items(DeviceManagerActivity.deviceSpinner.getAdapter()));
        DeviceEntry shop = rows()[1];
        assertEquals("09122222222", shop.simNumber);
        assertEquals("861234567890456", shop.imei);
        assertEquals(List.of("Home", "Shop"), items(((ListView) startMain().findViewById(R.id.deviceListView)).getAdapter()));
    }

    @Test
    public void anEmptyNumberSendsAndAddsNothingAndCancelKeepsTheNameAsTheUserName() {
        // Marks the no-device dialog as already shown, so the only dialog is the save
        // confirmation.
        MainActivity.isDeviceListEmptyShown = true;
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        add.name.setText("Ali");
        AddDeviceActivity.save.performClick();
        confirm();
        // With an empty number no SMS goes out and no loading dialog is created, since reset left
        // it null.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertNull(AddDeviceActivity.loadingDialog);
        assertEquals(0, rows().length);
        // Cancel still keeps the typed name, stored as the user's name, and closes the screen.
        add.cancel.performClick();
        assertEquals("Ali", Paper.book().read("user_name", ""));
        assertTrue(add.isFinishing());
    }

    /** Two stored devices; the device manager opened from the main screen's button, one device chosen in its list. */
    private DeviceManagerActivity managerWithHomeAndShop(int selected) {
        new MultiWrapper(app).insertDevice("Home", "09121111111", "861234567890123", "7");
        new MultiWrapper(app).insertDevice("Shop", "09122222222", "861234567890456", "3");
        MainActivity main = startMain();
        main.logoutButton.performClick();
        DeviceManagerActivity manager = open(DeviceManagerActivity.class, main).get();
        // Draining the looper after setSelection lets the spinner's selection listener run and
        // fill the manager's fields.
        DeviceManagerActivity.deviceSpinner.setSelection(selected);
        ShadowLooper.idleMainLooper();
        return manager;
    }

    @Test
    public void editRenamesTheSelectedDeviceAfterConfirming() {
        DeviceManagerActivity manager = managerWithHomeAndShop(1);
        assertEquals("Shop", manager.nameInput.getText().toString());
        // The name field stays disabled until edit is pressed.
        assertFalse(manager.nameInput.isEnabled());
        manager.editButton.performClick();
        manager.nameInput.setText("Office");
        // Cancelling the edit must put back the stored name before the second attempt.
        manager.cancelButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cancel puts back the selected device's values", "Shop", manager.nameInput.getText().toString());
        manager.editButton.performClick();
        manager.nameInput.setText("Office");
        manager.saveButton.performClick();
        confirm();
        assertEquals(List.of("Home", "Office"), items(DeviceManagerActivity.deviceSpinner.getAdapter()));
        // Only the name changes; the SIM number and IMEI of the renamed row are kept, and the
        // field is disabled again after saving.
        DeviceEntry office = rows()[1];
        assertEquals("Office", office.deviceName);
        assertEquals("09122222222", office.simNumber);
        assertEquals("861234567890456", office.imei);
        assertFalse(manager.nameInput.isEnabled());
    }

    @Test
    public void deleteRemovesTheSelectedDeviceOnlyAfterConfirming() {
        DeviceManagerActivity manager = managerWithHomeAndShop(0);
        manager.deleteButton.performClick();
        // Cancelling the dialog leaves both rows; only confirming deletes the selected first row,
        // leaving Shop.
        latestDialog().cancelButton.performClick();
        assertEquals(2, rows().length);
        manager.deleteButton.performClick();
        confirm();
        assertEquals(List.of("Shop"), items(DeviceManagerActivity.deviceSpinner.getAdapter()));
        assertEquals("Shop", rows()[0].deviceName);
    }
}
