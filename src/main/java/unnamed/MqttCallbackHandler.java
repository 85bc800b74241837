/*
 * Handles messages from the Paho MQTT client for the main screen. Each device payload is decoded
 * into a ControlMessage, and its category, result code and optional status block decide which
 * static views, settings screens and database rows are updated. Configuration replies are cached
 * in MainActivity's static fields and compared with the previous copy to confirm pending edits in
 * the settings screens. Full and RF configurations are also saved as Base64 in the devicesTable
 * row for the current IMEI. A timestamp shared with MainActivity limits alerts to those arriving
 * more than three seconds after the previous one.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.paperdb.Paper;

import ir.evdadex.smarthomecontrol.CallSettingsActivity;
import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RemotesSettingActivity;
import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;
import ir.evdadex.smarthomecontrol.SirenSettingsActivity;
import ir.evdadex.smarthomecontrol.UssdSettingsActivity;

import java.io.UnsupportedEncodingException;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class MqttCallbackHandler implements MqttCallback {
    /**
     * The activity whose refresh flag, retry counter, dialog and selected index this handler
     * writes.
     */
    public final MainActivity activity;

    public MqttCallbackHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void connectionLost(Throwable th) {
        th.getMessage();
        this.activity.isRefreshing = false;
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
    }

    @Override
    public void messageArrived(String str, MqttMessage mqttMessage) {
        MainActivity mainActivity = this.activity;
        MessageFactory sensorPoller = mainActivity.codec;

        // A message with an empty payload is dropped without touching any state.
        if (mqttMessage.toString().length() > 0) {
            // The single catch at the end covers the whole body. A parse error, a null static view
            // or a bad substring ends the handling of this message and skips every later block,
            // including the status update.
            try {
                // Topics are matched with contains, so one topic can satisfy both the HTML check
                // and the device check and run both branches.
                if (str.contains(Constants.htmlTopic)) {
                    PacketParser htmlMessage = PacketParser.parse(mqttMessage.getPayload());
                    mainActivity.getApplicationContext();
                    DeviceStatusUi.showHtmlMessage(htmlMessage);
                }
                // A device message is one whose topic contains the prefix followed by the current
                // IMEI. Any such message resets the activity's retry counter before parsing, even
                // if parsing then fails.
                String topicStr = Constants.topicPrefix + Constants.imei;
                if (str.contains(topicStr)) {
                    mainActivity.retryCount = 0;
                    byte[] bytes = mqttMessage.getPayload();
                    ControlMessage parsedMessage = (ControlMessage) MessageParser.parse(ControlMessage.defaultInstance, bytes);
                    // Category 2 carries alerts and configuration replies. An alert dialog is
                    // shown only when the sender phone equals the number saved in Paper under
                    // "user_phone_number" (read as "" if none was saved) and more than three
                    // seconds have passed since the last alert.
                    if (parsedMessage.getCategory() == 2) {
                        if (parsedMessage.senderPhone.contentEquals(Paper.book().read("user_phone_number", ""))) {
                            Long currentTime = Long.valueOf(System.currentTimeMillis() / 1000);
                            if (currentTime - MainActivity.defaultTimestamp > 3) {
                                DeviceStatusUi statusUi = new DeviceStatusUi(mainActivity.getApplicationContext(), (byte) 0);
                                // deviceType values 0 to 6 map to error codes 1 to 7. Any other
                                // value keeps the default of 8.
                                int errorCode = 8;
                                switch (parsedMessage.deviceType) {
                                    case 0:
                                        errorCode = 1;
                                        break;
                                    case 1:
                                        errorCode = 2;
                                        break;
                                    case 2:
                                        errorCode = 3;
                                        break;
                                    case 3:
                                        errorCode = 4;
                                        break;
                                    case 4:
                                        errorCode = 5;
                                        break;
                                    case 5:
                                        errorCode = 6;
                                        break;
                                    case 6:
                                        errorCode = 7;
                                        break;
                                }
                                statusUi.showErrorDialog(errorCode, parsedMessage.getCode());
                            }
                            // The timestamp moves on every message from the saved phone, whether
                            // or not a dialog was shown. For example, with a last alert at 90,
                            // messages at 100, 102 and 104 give only one dialog, because each
                            // later gap is 2.
                            MainActivity.defaultTimestamp = currentTime;
                        }

                        // The code is resolved to a data type that selects the handler: 10 or 11
                        // for the user list, 21 for the version banner, 22 for the USSD reply, 25
                        // or 26 for the custom SMS texts, and 1 to 7 for configuration sections.
                        // Any other value changes nothing.
                        int dataType = DeviceTypeResolver.resolveCategory(parsedMessage.getCode());
                        if (dataType != 10 && dataType != 11) {
                            if (dataType == 21) {
                                DeviceStatusUi viewModel = new DeviceStatusUi(mainActivity.getApplicationContext(), (byte) 0);
                                SensorInfo sensorInfo = parsedMessage.sensorInfo;
                                if (sensorInfo == null) {
                                    sensorInfo = SensorInfo.defaultInstance;
                                }
                                viewModel.updateVersionBanner(sensorInfo);
                            } else if (dataType == 22) {
                                mainActivity.getApplicationContext();
                                String updateUssd = parsedMessage.ussdText;
                                try {
                                    // The USSD wait dialog is closed and the waiting flag cleared
                                    // only while a request is pending.
                                    if (UssdSettingsActivity.loadingDialog != null && UssdSettingsActivity.loadingDialog.isShowing() && UssdSettingsActivity.waitingForResponse) {
                                        UssdSettingsActivity.loadingDialog.dismiss();
                                        UssdSettingsActivity.waitingForResponse = false;
                                    }
                                } catch (Exception ignored) {
                                }
                                // This second check also closes a dialog that is still showing
                                // without a pending request. Replies of four characters or fewer
                                // leave the result text unchanged.
                                try {
                                    if (UssdSettingsActivity.loadingDialog != null && UssdSettingsActivity.loadingDialog.isShowing()) {
                                        UssdSettingsActivity.loadingDialog.dismiss();
                                    }
                                    if (updateUssd.length() > 4) {
                                        UssdSettingsActivity.ussdResultText.setText(updateUssd);
                                    }
                                } catch (Exception e) {
                                    e.toString();
                                }
                            } else if (dataType == 25 || dataType == 26) {
                                mainActivity.getApplicationContext();
                                ErrorInfo errorInfo = parsedMessage.error;
                                // If the error block is missing, the default instance is used, so
                                // both text fields below are still set.
                                if (errorInfo == null) errorInfo = ErrorInfo.defaultInstance;
                                try {
                                    if (CustomSmsAlertActivity.loadingDialog != null && CustomSmsAlertActivity.loadingDialog.isShowing() && CustomSmsAlertActivity.waitingForResponse) {
                                        CustomSmsAlertActivity.loadingDialog.dismiss();
                                        CustomSmsAlertActivity.waitingForResponse = false;
                                    }
                                } catch (Exception ignored) {
                                }
                                // These two view updates have no local try, so a null text view
                                // ends the message in the outer catch.
                                CustomSmsAlertActivity.primaryMessageText.setText(TextFormatter.format(errorInfo.primaryMessage));
                                CustomSmsAlertActivity.secondaryMessageText.setText(TextFormatter.format(errorInfo.secondaryMessage));
                            } else {
                                switch (dataType) {
                                    case 1:
                                    case 2:
                                        // Full configuration: the serialized config is stored as
                                        // Base64 (NO_WRAP) in the deviceSettings column of the row
                                        // whose imei matches. If no row has that imei, the update
                                        // changes zero rows and nothing is inserted.
                                        SQLiteDatabase db = new DeviceDbHelper(mainActivity.getApplicationContext(),
                                                "SmartDeviceDataBase", null, 1).getWritableDatabase();
                                        byte[] configBytes = parsedMessage.getConfig().toBytes();
                                        sensorPoller.getClass();
                                        String encodedConfig = Base64.encodeToString(configBytes, Base64.NO_WRAP);
                                        ContentValues values = new ContentValues();
                                        values.put("deviceSettings", encodedConfig);
                                        db.update("devicesTable", values, "imei = ?", new String[]{String.valueOf(Constants.imei)});
                                        db.close();
                                        String configString = parsedMessage.getConfig().toString();
                                        sensorPoller.getClass();
                                        byte[] confBytes = new byte[0];
                                        try {
                                            confBytes = configString.getBytes("UTF-8");
                                        } catch (UnsupportedEncodingException ignored) {
                                        }
                                        Base64.encodeToString(confBytes, Base64.DEFAULT);
                                        mainActivity.getApplicationContext();
                                        DeviceStatusUi.updateInactiveZones(parsedMessage.getConfig().inactiveZones);
                                        mainActivity.getApplicationContext();
                                        DeviceStatusUi.updateZones24h(parsedMessage.getConfig().zones24h);
                                        DeviceStatusUi statusViewModel = new DeviceStatusUi(mainActivity.getApplicationContext(), (byte) 0);
                                        statusViewModel.showDeviceState(parsedMessage);
                                        MainActivity.deviceState = parsedMessage.getConfig();
                                        mainActivity.getApplicationContext();
                                        DeviceStatusUi.updateOutputSettings(parsedMessage.getConfig());
                                        mainActivity.getApplicationContext();
                                        // If deviceStatus is missing, the default instance is used
                                        // for both the temperature and the flags.
                                        DeviceStatus ds = parsedMessage.getConfig().deviceStatus;
                                        if (ds == null) ds = DeviceStatus.defaultInstance;
                                        int tempLog = ds.temperature;
                                        DeviceStatus ds1 = parsedMessage.getConfig().deviceStatus;
                                        if (ds1 == null) ds1 = DeviceStatus.defaultInstance;
                                        int flags = ds1.flags;

                                        // The clock label's text is passed on without its last two
                                        // characters, so a five-character text keeps its first
                                        // three. A text shorter than two characters throws, and
                                        // the outer catch then skips the USSD status and
                                        // everything after it.
                                        DeviceStatusUi.updateTemperatureSettings(MainActivity.clockValueText.getText().toString().substring(0,
                                                MainActivity.clockValueText.getText().toString().length() - 2), tempLog, flags);
                                        mainActivity.getApplicationContext();
                                        DeviceStatusUi.updateUssdStatus(parsedMessage.getConfig().ussdStatus);
                                        break;
                                    case 3:
                                        // Siren settings: if the new settings differ from the
                                        // cached copy while the siren screen is waiting, this is
                                        // taken as the device's confirmation. The flag is cleared
                                        // and showErrorDialog(1, 3) is shown. On the first reply
                                        // the cache is null, so no dialog appears.
                                        if ((MainActivity.keyStore != null) & (parsedMessage.getConfig().sirenSettings != null)) {
                                            if (!MainActivity.keyStore.equals(parsedMessage.getConfig().sirenSettings) && SirenSettingsActivity.waitingForResponse) {
                                                SirenSettingsActivity.waitingForResponse = false;
                                                new DeviceStatusUi(mainActivity.getApplicationContext(), (byte) 0).showErrorDialog(1, 3);
                                            }
                                        }

                                        // The cache is replaced after the comparison, so the next
                                        // reply is compared with this one.
                                        MainActivity.keyStore = parsedMessage.getConfig().sirenSettings;
                                        mainActivity.getApplicationContext();
                                        DeviceStatusUi.updateSirenSettings(parsedMessage.getConfig().sirenSettings);
                                        break;
                                    case 4:
                                        // Same compare-then-cache steps as the siren case, using
                                        // the call settings and the call settings screen's waiting
                                        // flag.
                                        if ((MainActivity.alarmSettings != null) & (parsedMessage.getConfig().getCallSettings() != null)) {
                                            if (!MainActivity.alarmSettings.equals(parsedMessage.getConfig().getCallSettings()) && CallSettingsActivity.waitingForResponse) {
                                                CallSettingsActivity.waitingForResponse = false;
                                                new DeviceStatusUi(mainActivity.getApplicationContext(), (byte) 0).showErrorDialog(1, 3);
                                            }
                                        }

                                        MainActivity.alarmSettings = parsedMessage.getConfig().getCallSettings();
                                        mainActivity.getApplicationContext();
                                        DeviceStatusUi.updateCallSettings(parsedMessage.getConfig().getCallSettings());
                                        break;
                                    case 5:
                                        // Remotes: if the remote list changed while remoteBusy is
                                        // set, the success message is shown.
                                        if ((MainActivity.settingsStore != null) & (parsedMessage.getConfig().remotes != null)) {
                                            if (!MainActivity.settingsStore.equals(parsedMessage.getConfig().remotes) && RemotesSettingActivity.remoteBusy) {
                                                // The flag stays set: updateRemotesSettings closes the wait dialog and clears it.
                                                UiUtils.showSuccess(mainActivity.getApplicationContext(), "عملیات موفق",
                                                        "ریموت جدید با موفقیت افزوده شد!");
                                            }
                                        }

                                        MainActivity.settingsStore = parsedMessage.getConfig().remotes;
                                        mainActivity.getApplicationContext();
                                        DeviceStatusUi.updateRemotesSettings(MainActivity.settingsStore);
                                        break;
                                    case 6:
                                        // RF zones: if the zone list changed while the RF zones
                                        // wait dialog is shown, the success message is shown.
                                        if ((MainActivity.dataStore != null) & (parsedMessage.getConfig().rfZones != null)) {
                                            if (!MainActivity.dataStore.equals(parsedMessage.getConfig().rfZones) && RfZonesSettingActivity.waitDialogShown) {
                                                // The flag stays set: updateRfZones closes the wait dialog and clears it.
                                                UiUtils.showSuccess(mainActivity.getApplicationContext(), "عملیات موفق",
                                                        "زون بیسیم جدید با موفقیت افزوده شد!");
                                            }
                                        }

                                        MainActivity.dataStore = parsedMessage.getConfig().rfZones;
                                        mainActivity.getApplicationContext();
                                        DeviceStatusUi.updateRfZones(MainActivity.dataStore);
                                        break;
                                    case 7:
                                        SQLiteDatabase rfDb = new DeviceDbHelper(mainActivity.getApplicationContext(),
                                                "SmartDeviceDataBase", null, 1).getWritableDatabase();
                                        // RF devices: the whole serialized config, not only its
                                        // rfDevices part, is stored as Base64 in the
                                        // rfDeviceSettings column of the same row.
                                        byte[] rfBytes = parsedMessage.getConfig().toBytes();
                                        sensorPoller.getClass();
                                        String rfConfig = Base64.encodeToString(rfBytes, Base64.NO_WRAP);
                                        ContentValues rfValues = new ContentValues();
                                        rfValues.put("rfDeviceSettings", rfConfig);
                                        rfDb.update("devicesTable", rfValues, "imei = ?", new String[]{String.valueOf(Constants.imei)});
                                        rfDb.close();
                                        String rfDevicesString = parsedMessage.getConfig().rfDevices.toString();
                                        sensorPoller.getClass();
                                        byte[] rfConfBytes = new byte[0];
                                        try {
                                            rfConfBytes = rfDevicesString.getBytes("UTF-8");
                                        } catch (UnsupportedEncodingException ignored) {
                                        }
                                        Base64.encodeToString(rfConfBytes, Base64.DEFAULT);
                                        MainActivity.cacheStore = parsedMessage.getConfig().rfDevices;
                                        mainActivity.getApplicationContext();
                                        DeviceStatusUi.updateRfDevices(MainActivity.cacheStore);
                                        break;
                                }
                            }
                        } else {
                            // Data types 10 and 11 both fill the user settings from zoneInfo,
                            // using the default instance if it is missing.
                            mainActivity.getApplicationContext();
                            UserList zoneInfo = parsedMessage.zoneInfo;
                            if (zoneInfo == null) zoneInfo = UserList.defaultInstance;
                            DeviceStatusUi.fillUserSettings(zoneInfo);
                        }
                    }

                    // Category 5 passes the light block's progress value to the progress display,
                    // using the default instance if the block is missing.
                    if (parsedMessage.getCategory() == 5) {
                        mainActivity.getApplicationContext();
                        LightInfo lightInfo = parsedMessage.light;
                        if (lightInfo == null) lightInfo = LightInfo.defaultInstance;
                        DeviceStatusUi.updateProgress(lightInfo.progress);
                    }

                    if (parsedMessage.getCategory() == 4) {
                        // Category 4: codes 0 to 8 become 1 to 9, and anything else becomes 10.
                        // That value then goes through resolveCategory, and the branches below
                        // test the resolved value, not the raw code.
                        int responseCode = 10;
                        switch (parsedMessage.code) {
                            case 0:
                                responseCode = 1;
                                break;
                            case 1:
                                responseCode = 2;
                                break;
                            case 2:
                                responseCode = 3;
                                break;
                            case 3:
                                responseCode = 4;
                                break;
                            case 4:
                                responseCode = 5;
                                break;
                            case 5:
                                responseCode = 6;
                                break;
                            case 6:
                                responseCode = 7;
                                break;
                            case 7:
                                responseCode = 8;
                                break;
                            case 8:
                                responseCode = 9;
                                break;
                        }
                        responseCode = DeviceTypeResolver.resolveCategory(responseCode);
                        // A resolved 3 or 4 only re-enables controls. A resolved 5 sets progress
                        // to 100, shows a success message, re-enables controls, hides rows five
                        // and seven and disables the cancel button at half opacity. A resolved 7
                        // or 8 shows an error message and re-enables controls. Other values do
                        // nothing.
                        if (responseCode != 3 && responseCode != 4) {
                            if (responseCode != 5) {
                                if (responseCode == 7 || responseCode == 8) {
                                    UiUtils.showError(mainActivity.getApplicationContext(), "خطا", "آپگرید دستگاه با اشکال مواجه شده!");
                                    mainActivity.getApplicationContext();
                                    DeviceStatusUi.setControlsEnabled(true);
                                }
                            } else {
                                mainActivity.getApplicationContext();
                                DeviceStatusUi.updateProgress(100);
                                UiUtils.showSuccess(mainActivity.getApplicationContext(), "عملیات موفق!", "آپگرید دستگاه با موفقیت انجام شد!");
                                mainActivity.getApplicationContext();
                                DeviceStatusUi.setControlsEnabled(true);
                                MainActivity.rowFive.setVisibility(View.GONE);
                                MainActivity.cancelButton.setEnabled(false);
                                MainActivity.cancelButton.setAlpha(0.5F);
                                MainActivity.rowSeven.setVisibility(View.GONE);
                            }
                        } else {
                            mainActivity.getApplicationContext();
                            DeviceStatusUi.setControlsEnabled(true);
                        }
                    }

                    // Category 7 uses the same three-second gap and the same shared timestamp as
                    // the category 2 alerts, so each kind can suppress the other. Reasons 2, 3 and
                    // 4 show error messages, reasons 5 and 6 show success messages, and any other
                    // reason shows nothing.
                    if (parsedMessage.getCategory() == 7) {
                        Long currentTime = System.currentTimeMillis() / 1000;
                        if (currentTime - MainActivity.defaultTimestamp > 3) {
                            Context appContext = mainActivity.getApplicationContext();
                            switch (parsedMessage.getReason()) {
                                case 3:
                                    UiUtils.showError(appContext, "خطا", "این سنسور بیسیم قبلا اضافه شد است!");
                                    break;
                                case 2:
                                    UiUtils.showError(appContext, "خطا", "این ریموت قبلا اضافه شده است!");
                                    break;
                                case 4:
                                    UiUtils.showError(appContext, "خطا", "زمان لرن ریموت به پایان رسیده است!");
                                    break;
                                case 5:
                                    UiUtils.showSuccess(appContext, "عملیات موفق", "ریموت جدید با موفقیت افزوده شد!");
                                    break;
                                case 6:
                                    UiUtils.showSuccess(appContext, "عملیات موفق", "زون بیسیم جدید با موفقیت افزوده شد!");
                                    break;
                            }
                        }

                        // The timestamp is updated even when nothing was shown.
                        MainActivity.defaultTimestamp = currentTime;
                    }

                    // The status block runs for any category whenever the status is present.
                    if (parsedMessage.status != null) {
                        // Any dialog open on the activity is closed as soon as a status arrives.
                        if (activity.dialog != null && activity.dialog.isShowing()) {
                            activity.dialog.dismiss();
                        }

                        activity.selectedIndex = parsedMessage.getStatus().selectedIndex;
                        parsedMessage.getStatus();
                        mainActivity.getApplicationContext();
                        DeviceStatusUi.setBlinkingVisibility(parsedMessage.getStatus().blinking);
                        mainActivity.getApplicationContext();
                        DeviceStatusUi.updateOutputIcons(parsedMessage.getStatus().flags);
                        mainActivity.getApplicationContext();
                        DeviceStatusUi.updateInputIndicators(parsedMessage.getStatus().inputs);
                        mainActivity.getApplicationContext();
                        DeviceStatusUi.showTemperature(parsedMessage.getStatus().getTemperature());
                        mainActivity.getApplicationContext();
                        String balance = parsedMessage.getStatus().getBalance();

                        try {
                            // The balance must be all digits and at least two characters long. Its
                            // last digit is dropped before the currency suffix is added, so
                            // "12500" shows as "1250" plus the suffix. Any other balance shows
                            // "-".
                            if (balance.matches("[0-9]+") && balance.length() > 1) {
                                String displayBalance = balance.substring(0, balance.length() - 1);
                                MainActivity.scheduleText.setText(displayBalance.concat(" تومان"));
                            } else {
                                MainActivity.scheduleText.setText("-");
                            }
                        } catch (Exception ex) {
                            ex.toString();
                        }

                        mainActivity.getApplicationContext();
                        int percent = parsedMessage.getStatus().getPercent();

                        try {
                            // The percent is shown with a trailing sign, so 57 becomes "57%".
                            MainActivity.alertText.setText(percent + "%");
                        } catch (Exception ignored) {
                        }

                        mainActivity.getApplicationContext();
                        DeviceStatusUi.updateSecurityStatus(parsedMessage.getStatus().isArmed());
                        mainActivity.getApplicationContext();
                        boolean hasLocation = parsedMessage.getStatus().hasLocation();

                        try {
                            if (hasLocation) {
                                MainActivity.locationText.setVisibility(View.VISIBLE);
                            } else {
                                MainActivity.locationText.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }

                        // After its visibility is set, the location text is overwritten with the
                        // value that updateIoVisibility returns for the status clock. This call
                        // has no local try.
                        TextView locationText = MainActivity.locationText;
                        mainActivity.getApplicationContext();
                        locationText.setText(String.valueOf(DeviceStatusUi.updateIoVisibility(parsedMessage.getStatus().getClock())));
                        // Bit 3 (value 8) of the status flags selects the battery voltage display.
                        // For example, flags 12 has it set. Flags 4 does not, and then both scene
                        // cards and the security row are hidden.
                        if ((parsedMessage.getStatus().flags & 8) > 0) {
                            mainActivity.getApplicationContext();
                            DeviceStatusUi.updateBatteryVoltage(parsedMessage.getStatus().getBatteryVoltage());
                        } else {
                            MainActivity.sceneCardOne.setVisibility(View.GONE);
                            MainActivity.sceneCardTwo.setVisibility(View.GONE);
                            MainActivity.securityRow.setVisibility(View.GONE);
                        }
                    }

                    // In debug mode, the decoded packet text is also shown as a toast.
                    if (MainActivity.debugMode) {
                        Toast.makeText(mainActivity.getApplicationContext(), parsedMessage.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception ex) {
                ex.toString();
            }
        }
    }
}
