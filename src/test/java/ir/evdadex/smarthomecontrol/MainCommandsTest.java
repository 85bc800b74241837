/*
 * Checks that the main screen's commands reach the device as RequestMessages over MQTT, or as one
 * Base64 SMS to the device number when internet mode is off. It also checks that the device's
 * state reports come back onto the switches. Tests press views, confirm dialogs where a command
 * asks first, and wait with Await.until for the device or screen to catch up. The echo guard on
 * defaultTimestamps is driven by hand: subtracting 9 from a switch's entry makes its last touch
 * older than the eight-second window, so the next report may overwrite it.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SmsManager;
import android.util.Base64;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import unnamed.ControlMessage;
import unnamed.RequestMessage;
import unnamed.RfDeviceMessage;

/** Job 6: commands from the main screen reach the device over MQTT, or go as SMS when internet is off. */
@RunWith(RobolectricTestRunner.class)
public class MainCommandsTest extends MainScreenFixture {
    /**
     * An output counts as shown on only when its button's drawable was created from ic_toggle_on;
     * the switch's checked state is asserted separately.
     */
    static boolean shownOn(int output) {
        return shadowOf(MainActivity.toggleButtons[output].getDrawable()).getCreatedFromResId() == R.drawable.ic_toggle_on;
    }

    @Test
    public void outputSwitchAndButtonReachTheDeviceAndItsReportShowsTheOutputOn() {
        start(true);
        MainActivity.toggleSwitches[2].performClick();
        RequestMessage on = device.awaitRequest(RequestMessage.TYPE_OUTPUT_SWITCH);
        // Output index 2 is sent as bit 2, value 4, with the flag true for on; the device's inputs
        // then become 4.
        assertEquals(4, on.getValue());
        assertTrue(on.getFlag());
        Await.until("the device turns output 3 on", () -> device.state().inputs == 4);
        MainActivity.defaultTimestamps[2] -= 9; // the touch is now older than the echo guard
        device.publishState();
        Await.until("the screen shows output 3 on", () -> shownOn(2));
        assertTrue(MainActivity.toggleSwitches[2].isChecked());

        MainActivity.toggleButtons[4].performClick();
        // The pulse button of output index 4 sends bit 4, value 16.
        assertEquals(16, device.awaitRequest(RequestMessage.TYPE_OUTPUT_PULSE).getValue());
    }

    @Test
    public void echoGuardKeepsATouchedSwitchForEightSecondsAgainstOlderReports() {
        start(true);
        device.setSilent(true);
        MainActivity.toggleSwitches[2].performClick();
        device.awaitRequest(RequestMessage.TYPE_OUTPUT_SWITCH);
        // Inputs 8 is bit 3, so output 4 is on while bit 2 for output 3 stays clear.
        device.update(s -> s.setInputs(8)).publishState(); // output 3 still off, output 4 on
        Await.until("the report shows output 4 on", () -> shownOn(3));
        // The report updates output 4, but the switch touched less than eight seconds ago keeps
        // its checked state.
        assertTrue("a report within 8 s leaves the touched switch", MainActivity.toggleSwitches[2].isChecked());
        // Moving the touch 9 seconds back puts it past the guard, so the same report now turns the
        // switch off.
        MainActivity.defaultTimestamps[2] -= 9;
        device.publishState();
        Await.until("after 8 s the report turns the switch back off", () -> !MainActivity.toggleSwitches[2].isChecked());
    }

    @Test
    public void remoteKeysTurnAllOutputsOnThenAllOff() {
        start(true);
        MainActivity.remoteKeyA.performClick();
        confirm();
        RequestMessage allOn = device.awaitRequest(RequestMessage.TYPE_OUTPUT_SWITCH);
        // Key A sends bits 0 to 7 set, 255, with the flag on, and all seven switches on the screen
        // follow.
        assertEquals(255, allOn.getValue());
        assertTrue(allOn.getFlag());
        Await.until("all seven shown on", () -> {
            for (int i = 0; i < 7; i++) if (!MainActivity.toggleSwitches[i].isChecked()) return false;
            return true;
        });
        MainActivity.remoteKeyB.performClick();
        confirm();
        // Key B's command is the second output-switch request, with the flag off; the device ends
        // with no outputs on.
        assertFalse(device.awaitRequest(RequestMessage.TYPE_OUTPUT_SWITCH, 1).getFlag());
        Await.until("all seven shown off", () -> {
            for (int i = 0; i < 7; i++) if (MainActivity.toggleSwitches[i].isChecked()) return false;
            return true;
        });
        assertEquals(0, device.state().inputs);
    }

    @Test
    public void armThenDisarmChangesTheShownArmingState() {
        start(true);
        MainActivity.backButton.performClick();
        confirm();
        // The back button arms (flag true) and the menu button disarms (flag false), each only
        // after confirmation, and the security label changes each time.
        assertTrue(device.awaitRequest(RequestMessage.TYPE_SECURITY).getFlag());
        Await.until("shown armed", () -> MainActivity.clockText.getText().toString().equals("سیستم امنیتی: فعال"));
        MainActivity.menuButton.performClick();
        confirm();
        assertFalse(device.awaitRequest(RequestMessage.TYPE_SECURITY, 1).getFlag());
        Await.until("shown disarmed", () -> MainActivity.clockText.getText().toString().equals("سیستم امنیتی: غیر فعال"));
    }

    @Test
    public void slidingTheSirenAsksForTwoMinutesThenSoundsIt() {
        start(true);
        // The slider's completion listener is called directly, as a finished slide would call it,
        // and must first show a dialog whose title has the two-minute text.
        MainActivity.unlockSlider.getOnSlideCompleteListener().onSlideComplete(MainActivity.unlockSlider);
        assertTrue(((AlertDialogBuilder) ShadowDialog.getLatestDialog()).titleText.contains("2 دقیقه"));
        confirm();
        device.awaitRequest(RequestMessage.TYPE_SIREN);
        // After confirming, the device's siren runs for 120 seconds.
        Await.until("the device sounds the siren", () -> device.sirenSeconds() == 120);
    }

    @Test
    public void roomButtonPressesThatButtonOfThatRfDevice() {
        start(true);
        // The device's state gains RF device number 2 with features 2. A category 2, code 8
        // message then publishes that state so the screen builds its card.
        device.update(s -> s.addRfDevice(RfDeviceMessage.newBuilder().setNumber(2).setFeatures(2).build()));
        device.publish(ControlMessage.newBuilder().setCategory(2).setCode(8).setStatus(device.state()).build());
        // RF device number 2 lands at card index 1, and its button index 2 becomes visible.
        Await.until("RF device 2's card shows", () -> MainActivity.roomButtons[1][2].getVisibility() == View.VISIBLE
                && MainActivity.roomCards[1].getVisibility() == View.VISIBLE);
        MainActivity.roomButtons[1][2].performClick();
        RequestMessage press = device.awaitRequest(RequestMessage.TYPE_RF_DEVICE_COMMAND);
        // The press names the RF device by number, 2, and the button by its index plus one, 3.
        assertEquals(2, press.getValue());
        assertEquals(3, press.getInput());
    }

    @Test
    public void withInternetOffTheSwitchSendsOneSmsOfTheSameCommandAndPublishesNothing() throws Exception {
        // start(false) stores internet_communication as false, so commands go out as SMS to
        // NUMBER.
        MainActivity main = start(false);
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        MainActivity.toggleSwitches[2].performClick();
        ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
        assertEquals(NUMBER, sent.getDestinationAddress());
        // The SMS text is the same RequestMessage the MQTT path sends (output switch, value 4,
        // flag on), Base64 without line wrapping.
        RequestMessage command = RequestMessage.parseFrom(Base64.decode(sent.getText(), Base64.NO_WRAP));
        assertEquals(RequestMessage.TYPE_OUTPUT_SWITCH, command.getType());
        assertEquals(4, command.getValue());
        assertTrue(command.getFlag());
        // No multipart SMS was sent: the command fits one text.
        assertNull(sms.getLastSentMultipartTextMessageParams());
        // Back on internet, the next switch is the first output command the device sees.
        sms.clearLastSentTextMessageParams();
        // After the SMS the switch is on, so the next click turns it off. It is the only
        // output-switch request the device ever sees, which shows the SMS command was not also
        // published.
        main.internetSwitch.performClick();
        MainActivity.toggleSwitches[2].performClick();
        assertFalse(device.awaitRequest(RequestMessage.TYPE_OUTPUT_SWITCH).getFlag());
        assertEquals(1, device.requests(RequestMessage.TYPE_OUTPUT_SWITCH).size());
        assertNull(sms.getLastSentTextMessageParams());
    }

    @Test
    public void withoutNetworkOrBrokerACommandShowsTheToastAndIsNotSent() throws Exception {
        start(true);
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the command fails at once with the network toast; the original
        // network info is put back afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity.toggleSwitches[2].performClick();
        assertEquals("مشکل در اتصال به شبکه!", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back but the broker stopped, the failure comes later, so the internet
        // toast is awaited rather than read at once.
        broker.stop();
        MainActivity.toggleSwitches[3].performClick();
        Await.until("the internet toast", () -> "مشکل در اتصال به اینترنت!".equals(ShadowToast.getTextOfLatestToast()));
        broker.restart();
        // Neither failed command reached the device, even after the broker restarts.
        assertTrue(device.requests(RequestMessage.TYPE_OUTPUT_SWITCH).isEmpty());
    }
}
