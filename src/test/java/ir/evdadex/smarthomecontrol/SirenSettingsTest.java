/*
 * Drives the siren settings screen, opened from the settings dialog, once against a DeviceStandIn
 * over MQTT and once over SMS. Both tests reuse OutputsSettingsTest's app setup, screen-opening
 * helper and teardown. Each test reads the screen filled from a reported config, changes sensor
 * 1's box and seconds, saves, and checks the RemoteConfig list that reaches the device. sensor1
 * builds every expected entry, so the packing of seconds and box into one value is fixed in one
 * place. The SMS test also checks that every message is a Base64 protobuf and that a config too
 * long for one SMS is refused before sending.
 */
package ir.evdadex.smarthomecontrol;

import static ir.evdadex.smarthomecontrol.OutputsSettingsTest.online;
import static ir.evdadex.smarthomecontrol.OutputsSettingsTest.openFromSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import io.paperdb.Paper;
import ir.evdadex.device.DeviceStandIn;
import unnamed.ControlMessage;
import unnamed.InputChannel;
import unnamed.RemoteConfig;
import unnamed.RequestMessage;
import unnamed.StatusMessage;

/** Job 12: siren settings, opened from the settings dialog, over MQTT and SMS. */
@RunWith(RobolectricTestRunner.class)
public class SirenSettingsTest {
    @Before
    public void setUp() {
        // Reuses OutputsSettingsTest's app setup, so a change there changes what these tests start
        // from.
        OutputsSettingsTest.setUpApp();
    }

    @After
    public void tearDown() throws Exception {
        // Undoes the shared setup through the same helper class, so one test's screens do not
        // carry into the next.
        OutputsSettingsTest.closeAll();
    }

    /**
     * Puts the seconds above four low bits that hold the box value. For example, sensor1(10, 1) is
     * 10 << 4 | 1 = 161 and sensor1(20, 2) is 322. A box value above 15 would spill into the
     * seconds bits. The input is always IN1.
     */
    private static RemoteConfig sensor1(int seconds, int boxes) {
        return RemoteConfig.newBuilder().setInput(InputChannel.IN1).setValue(seconds << 4 | boxes).build();
    }

    @Test
    public void theConfigFillsTheScreenAndSensor1OnChannel2IsSavedAndShown() throws Exception {
        DeviceStandIn device = online();
        // The device gets its siren setting before the screen opens, so the first config it
        // reports already carries 161.
        device.update(s -> s.addSirenSetting(sensor1(10, 1)));
        openFromSettings(R.id.moreSwitchesRow, SirenSettingsActivity.class);
        // An enabled save button is the sign that the reply filled the screen. The wait dialog
        // closes separately, so both are awaited before the boxes are read.
        Await.until("filled from the config", () -> SirenSettingsActivity.saveButton.isEnabled());
        Await.until("the wait dialog closed", () -> !SirenSettingsActivity.loadingDialog.isShowing());
        assertTrue(SirenSettingsActivity.checkBox1.isChecked());
        assertFalse(SirenSettingsActivity.checkBox7.isChecked());
        assertEquals("10", SirenSettingsActivity.editText1.getText().toString());
        // Once the config has arrived, every sensor box and both boxes of all 24 channels must be
        // clickable. The SMS test shows they start locked.
        for (CheckBox box : new CheckBox[]{SirenSettingsActivity.checkBox1, SirenSettingsActivity.checkBox2, SirenSettingsActivity.checkBox3,
                SirenSettingsActivity.checkBox4, SirenSettingsActivity.checkBox5, SirenSettingsActivity.checkBox6, SirenSettingsActivity.checkBox7,
                SirenSettingsActivity.checkBox8, SirenSettingsActivity.checkBox9, SirenSettingsActivity.checkBox10, SirenSettingsActivity.checkBox11,
                SirenSettingsActivity.checkBox12, SirenSettingsActivity.checkBox13, SirenSettingsActivity.checkBox14}) {
            assertTrue(box.isClickable());
        }
        for (int i = 0; i < 24; i++) {
            assertTrue(SirenSettingsActivity.channelFirstChecks[i].isClickable() && SirenSettingsActivity.channelSecondChecks[i].isClickable());
        }

        // Unchecking box 1, checking box 7 and entering 20 seconds is expected to go out as the
        // single entry sensor1(20, 2).
        SirenSettingsActivity.checkBox1.performClick();
        SirenSettingsActivity.checkBox7.performClick();
        SirenSettingsActivity.editText1.setText("20");
        SirenSettingsActivity.saveButton.performClick();
        List<RemoteConfig> sent = device.awaitRequest(RequestMessage.TYPE_SIREN_SETTINGS).config.sirenSettings;
        assertEquals(1, sent.size());
        assertEquals(sensor1(20, 2), sent.get(0));
        // awaitingResponse clears on the device's answer to the save, and the screen then shows
        // the saved values.
        Await.until("the device's reply", () -> !SirenSettingsActivity.awaitingResponse);
        assertTrue(SirenSettingsActivity.checkBox7.isChecked());
        assertFalse(SirenSettingsActivity.checkBox1.isChecked());
        assertEquals("20", SirenSettingsActivity.editText1.getText().toString());

        // nothing checked: the siren settings are cleared on the device, with the wait dialog
        SirenSettingsActivity.checkBox7.performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        android.app.Dialog shownBefore = SirenSettingsActivity.loadingDialog;
        SirenSettingsActivity.saveButton.performClick();
        // Index 1 asks for the second siren request of this test; with no box checked it carries
        // an empty list.
        assertTrue(device.awaitRequest(RequestMessage.TYPE_SIREN_SETTINGS, 1).config.sirenSettings.isEmpty());
        // Compares references: the save must create a new wait dialog rather than reuse the one
        // from the first save.
        assertTrue("a new wait dialog", shownBefore != SirenSettingsActivity.loadingDialog);
    }

    @Test
    public void smsModeSendsAShortConfigAsOneBase64SmsAndRefusesOneTooLong() throws Exception {
        // With internet_communication false the screen talks to the device by SMS, so every
        // request is read back from the last sent SMS.
        Paper.book().write("internet_communication", false);
        SirenSettingsActivity screen = openFromSettings(R.id.moreSwitchesRow, SirenSettingsActivity.class);
        // The boxes stay unclickable until the device's report arrives.
        assertFalse("locked until the reply", SirenSettingsActivity.checkBox5.isClickable());
        assertEquals("ورودی 1", SirenSettingsActivity.sensorText1.getText().toString());
        assertEquals("زون بیسیم 1", screen.channelTitles[0].getText().toString());
        // The action button asks for a report, sent as an SMS whose body is a Base64
        // RequestMessage of type TYPE_REPORT.
        screen.actionButton.performClick();
        assertEquals(RequestMessage.TYPE_REPORT, RequestMessage.parser().parseFrom(Base64.decode(TestSms.lastText(), Base64.DEFAULT)).type);
        // The reply is built the way the device sends it: a ControlMessage of category 2 whose
        // status carries the siren setting. It is Base64 with NO_WRAP, so the text has no line
        // breaks and TestSms packs it as GSM 7-bit.
        TestSms.receive(OutputsSettingsTest.PHONE, Base64.encodeToString(ControlMessage.newBuilder().setCategory(2)
                .setStatus(StatusMessage.newBuilder().addSirenSetting(sensor1(10, 1)).build()).build().toByteArray(), Base64.NO_WRAP));
        assertTrue(SirenSettingsActivity.checkBox5.isClickable());
        assertTrue(SirenSettingsActivity.checkBox1.isChecked());

        SirenSettingsActivity.checkBox1.performClick();
        SirenSettingsActivity.checkBox7.performClick();
        SirenSettingsActivity.editText1.setText("20");
        SirenSettingsActivity.saveButton.performClick();
        RequestMessage sent = RequestMessage.parser().parseFrom(Base64.decode(TestSms.lastText(), Base64.DEFAULT));
        assertEquals(RequestMessage.TYPE_SIREN_SETTINGS, sent.type);
        assertEquals(List.of(sensor1(20, 2)), sent.config.sirenSettings);

        // Keeps the last SMS from before the oversized save, to show later that the refused save
        // sent nothing.
        String before = TestSms.lastText();
        // Checking the second box of all 24 channels with 30 seconds each makes the config too
        // long for one SMS.
        for (int i = 0; i < 24; i++) {
            SirenSettingsActivity.channelSecondChecks[i].setChecked(true);
            SirenSettingsActivity.channelTimeInputs[i].setText("30");
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        SirenSettingsActivity.saveButton.performClick();
        // The refusal shows as an alert dialog, matched here by its title text.
        assertEquals("\u0645\u062d\u062f\u0648\u062f\u06cc\u062a \u062f\u0631 \u0645\u062f \u067e\u06cc\u0627\u0645\u06a9\u06cc!",
                ((AlertDialogBuilder) ShadowDialog.getLatestDialog()).titleText);
        assertEquals(before, TestSms.lastText());
    }
}
