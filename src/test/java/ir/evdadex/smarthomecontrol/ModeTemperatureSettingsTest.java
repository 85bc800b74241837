/*
 * Tests the device-mode and temperature settings screens over both transports, using
 * OutputsSettingsTest's helpers for app setup, an online device and opening a screen from the
 * settings dialog. Over MQTT a screen fills from the device's config and its save sends a typed
 * RequestMessage to the device. Over SMS a refresh button sends a plain report command, a received
 * report text fills the fields, and save sends a Base64 RequestMessage as SMS. The tests treat
 * save becoming enabled as the sign that the fields have been filled.
 */
package ir.evdadex.smarthomecontrol;

import static ir.evdadex.smarthomecontrol.OutputsSettingsTest.online;
import static ir.evdadex.smarthomecontrol.OutputsSettingsTest.openFromSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;
import ir.evdadex.device.DeviceStandIn;
import unnamed.DeviceStatus;
import unnamed.ModeConfig;
import unnamed.RequestMessage;

/** Jobs 10 and 11: device mode and temperature settings, opened from the settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class ModeTemperatureSettingsTest {
    @Before
    public void setUp() {
        // Setup and teardown are delegated to OutputsSettingsTest so both classes prepare and
        // close the app the same way.
        OutputsSettingsTest.setUpApp();
    }

    @After
    public void tearDown() throws Exception {
        OutputsSettingsTest.closeAll();
    }

    @Test
    public void deviceModeIsFilledFromTheConfigAndSavedWithDelay30() throws Exception {
        DeviceStandIn device = online();
        // The device's security config has enabled and buzzer on, siren off and delay 10; the
        // screen must show these before the delay is changed to 30.
        device.update(s -> s.setSecurityState(ModeConfig.newBuilder().setEnabled(true).setBuzzer(true).setDelay(10).build()));
        openFromSettings(R.id.moreScheduleRow, DeviceModeConfigurationActivity.class);
        Await.until("filled from the config", () -> DeviceModeConfigurationActivity.saveButton.isEnabled());
        // The wait dialog checked here is OutputsSettingActivity's static one.
        Await.until("the wait dialog closed", () -> !OutputsSettingActivity.loadingDialog.isShowing());
        assertTrue(DeviceModeConfigurationActivity.buzzerSwitch.isChecked());
        assertFalse(DeviceModeConfigurationActivity.sirenSwitch.isChecked());
        assertEquals("10", DeviceModeConfigurationActivity.delayInput.getText().toString());

        DeviceModeConfigurationActivity.delayInput.setText("30");
        DeviceModeConfigurationActivity.saveButton.performClick();
        // Only the edited delay changes; enabled, buzzer and siren are sent back as they were
        // read.
        ModeConfig sent = device.awaitRequest(RequestMessage.TYPE_MODE_CONFIG).config.modeConfig();
        assertTrue(sent.enabled);
        assertTrue(sent.buzzer);
        assertFalse(sent.siren);
        assertEquals(30, sent.delay);
    }

    @Test
    public void deviceModeOverSmsRefreshesFromSecRepAndSavesAsBase64() throws Exception {
        Paper.book().write("internet_communication", false);
        DeviceModeConfigurationActivity screen = openFromSettings(R.id.moreScheduleRow, DeviceModeConfigurationActivity.class);
        // On this screen backButton sends the SEC-REP report request by SMS.
        screen.backButton.performClick();
        assertEquals("SEC-REP", TestSms.lastText());
        // Received as an SMS from the device's number, the report fills the screen at once:
        // siren:1 checks the siren switch and delay:30 fills the delay input.
        TestSms.receive(OutputsSettingsTest.PHONE, "SEC-REP: en:1 buzzer:0 siren:1 has-remote:0 notify:1 delay:30 timer:0");
        assertTrue(DeviceModeConfigurationActivity.saveButton.isEnabled());
        assertTrue(DeviceModeConfigurationActivity.sirenSwitch.isChecked());
        assertEquals("30", DeviceModeConfigurationActivity.delayInput.getText().toString());

        DeviceModeConfigurationActivity.saveButton.performClick();
        // The saved config goes as a Base64 RequestMessage, decoded here with default flags.
        // buzzer:0, siren:1, notify:1 and delay:30 from the report come back unchanged.
        ModeConfig sent = RequestMessage.parser().parseFrom(Base64.decode(TestSms.lastText(), Base64.DEFAULT)).config.modeConfig();
        assertTrue(sent.siren);
        assertTrue(sent.notify);
        assertFalse(sent.buzzer);
        assertEquals(30, sent.delay);
    }

    @Test
    public void temperatureIsFilledFromTheConfigAndTheSavedRangeComesBack() throws Exception {
        DeviceStandIn device = online();
        // Temperature 3000 and flags 1000 are shown as high 30.0 and low 10.0, that is, both are
        // hundredths of a degree.
        device.update(s -> s.setDeviceStatus(DeviceStatus.newBuilder().setTemperature(3000).setFlags(1000).build()));
        openFromSettings(R.id.moreTimingRow, TemperatureSettingsActivity.class);
        Await.until("filled from the config", () -> TemperatureSettingsActivity.saveButton.isEnabled());
        Await.until("the wait dialog closed", () -> !TemperatureSettingsActivity.loadingDialog.isShowing());
        assertEquals("30.0", TemperatureSettingsActivity.highLimitInput.getText().toString());
        assertEquals("10.0", TemperatureSettingsActivity.lowLimitInput.getText().toString());

        TemperatureSettingsActivity.highLimitInput.setText("35");
        TemperatureSettingsActivity.lowLimitInput.setText("5");
        // Inputs of 35 and 5 are sent as floats. The high field reads 35.0 only once the device's
        // reply arrives, and the low field then reads 5.0.
        TemperatureSettingsActivity.saveButton.performClick();
        RequestMessage sent = device.awaitRequest(RequestMessage.TYPE_TEMPERATURE);
        assertEquals(35f, sent.maxTemperature, 0f);
        assertEquals(5f, sent.minTemperature, 0f);
        Await.until("the device's reply shown", () -> TemperatureSettingsActivity.highLimitInput.getText().toString().equals("35.0"));
        assertEquals("5.0", TemperatureSettingsActivity.lowLimitInput.getText().toString());
    }

    @Test
    public void temperatureOverSmsIsFilledFromTempRepAndRefusesNonNumbers() {
        Paper.book().write("internet_communication", false);
        TemperatureSettingsActivity screen = openFromSettings(R.id.moreTimingRow, TemperatureSettingsActivity.class);
        // actionButton sends the TEMP-REP request by SMS.
        screen.actionButton.performClick();
        assertEquals("TEMP-REP", TestSms.lastText());
        // cur:23.50 hi:35.00 lo:5.00 fills high 35.0 and low 5.0 and turns the alarm switch on.
        TestSms.receive(OutputsSettingsTest.PHONE, "TEMP-REP: cur:23.50 hi:35.00 lo:5.00");
        assertTrue(TemperatureSettingsActivity.saveButton.isEnabled());
        assertTrue(TemperatureSettingsActivity.alarmSwitch.isChecked());
        assertEquals("35.0", TemperatureSettingsActivity.highLimitInput.getText().toString());
        assertEquals("5.0", TemperatureSettingsActivity.lowLimitInput.getText().toString());

        // A malformed expression and plain letters are both refused with a toast. The last SMS
        // stays TEMP-REP, so nothing was sent.
        for (String bad : new String[]{"10 - -2", "abc"}) {
            TemperatureSettingsActivity.highLimitInput.setText(bad);
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
            TemperatureSettingsActivity.saveButton.performClick();
            assertEquals("\u0644\u0637\u0641\u0627 \u0645\u0642\u0627\u062f\u06cc\u0631 \u0631\u0627 \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!",
                    ShadowToast.getTextOfLatestToast());
            assertEquals("TEMP-REP", TestSms.lastText());
        }
    }
}
