/*
 * Receives SMS broadcasts, rebuilds each sender's possibly multipart message, and passes the text
 * to DeviceStatusUi and to MainActivity's static views so the screen shows replies from the
 * controlled device. Each body is not dispatched once but tested against every handler in turn:
 * plain-text prefixes such as DISZ-REP, Z24-REP, USSD-REP, TEMP-REP and SEC-REP, then a
 * Base64-encoded ControlMessage, then the #AMS-IOT alarm texts. The handlers share state only
 * through the static fields they write. Most of them swallow their own exceptions, so one failed
 * parse does not stop the later ones. An alarm text from a stored device's SIM number sets
 * NotificationActivity's static sender and message fields and then opens that activity.
 */
package ir.evdadex.smarthomecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.paperdb.Paper;

import unnamed.DeviceEntry;
import unnamed.ControlMessage;
import unnamed.MessageFactory;
import unnamed.DeviceStatusUi;
import unnamed.DeviceTypeResolver;
import unnamed.MessageParser;
import unnamed.MultiWrapper;

public class IncomingSms extends BroadcastReceiver {

    public Intent alarmIntent;
    public final MessageFactory guard = new MessageFactory(13);

    public IncomingSms() {
        new MainActivity();
    }

    @Override
    public final void onReceive(Context mainContext, Intent intentMain) {
        // An SMS may start the process: the status below writes Paper (registerDevice).
        Paper.init(mainContext);
        Bundle bundle = intentMain.getExtras();

        if (bundle != null) {
            // A failure that no inner handler catches ends the whole broadcast here, and the
            // remaining PDUs are not processed.
            try {
                // "pdus" holds one raw byte array per SMS part; if the key is missing, pdus is
                // null and nothing is processed.
                Object[] pdus = (Object[]) bundle.get("pdus");

                if (pdus != null) {
                    // A long SMS comes as several PDUs of one sender in one broadcast: their bodies are parsed joined.
                    String joinedBody = "";
                    for (int i = 0; i < pdus.length; i++) {
                        SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        String msgFrom = smsMessage.getDisplayOriginatingAddress();
                        // Prepends the parts collected so far. joinedBody is cleared right after,
                        // so a finished message never carries over into the next sender's text.
                        String msgBody = joinedBody + smsMessage.getDisplayMessageBody();
                        joinedBody = "";
                        // A part is held back while the next part has the same sender. Example
                        // with senders A, A, B: part 0 is stored and skipped, part 1 is processed
                        // as body0+body1, and part 2 is processed alone. The last part has no next
                        // part to compare with, so it always flushes what was collected.
                        if (i + 1 < pdus.length && TextUtils.equals(msgFrom, SmsMessage.createFromPdu((byte[]) pdus[i + 1]).getDisplayOriginatingAddress())) {
                            joinedBody = msgBody;
                            continue;
                        }

                        // Matches entries shaped as digits, colon, space, plus sign, digits,
                        // comma. parseUserSettings runs once per match, each time with the whole
                        // body, and not at all when nothing matches.
                        Pattern pattern = Pattern.compile("\\d+:\\s\\+\\d+,");
                        Matcher matcher = pattern.matcher(msgBody);
                        while (matcher.find()) {
                            unnamed.DeviceStatusUi.parseUserSettings(msgBody);
                        }

                        if (msgBody.startsWith("Set: OK")) {
                            DeviceStatusUi deviceStatusUi = new DeviceStatusUi(mainContext, (byte) 0);
                            deviceStatusUi.dismissDialogs();
                        }


                        //region وضعیت فعال بودن سیستم امنیتی
                        if (msgBody.contains("سیستم امنیتی ")) {
                            // The second phrase ends with the first, so a body holding the
                            // inactive phrase also contains the active one. The extra negative
                            // test keeps such a body from being read as armed.
                            if (msgBody.contains("فعال شد") && !msgBody.contains("غیرفعال شد")) {
                                unnamed.DeviceStatusUi.updateSecurityStatus(true);
                            } else if (msgBody.contains("غیرفعال شد")) {
                                unnamed.DeviceStatusUi.updateSecurityStatus(false);
                            }
                        }
                        //endregion


                        if (msgBody.startsWith("RL1-REP:")) {

                        }
                        if (msgBody.startsWith("RL2-REP:")) {

                        }
                        if (msgBody.startsWith("RL3-REP:")) {

                        }
                        if (msgBody.startsWith("RL4-REP:")) {

                        }
                        if (msgBody.startsWith("RL5-REP:")) {

                        }
                        if (msgBody.startsWith("RL6-REP:")) {

                        }
                        if (msgBody.startsWith("RL7-REP:")) {

                        }


                        // Runs on every body whatever its prefix, before the prefix-specific
                        // handlers below.
                        unnamed.DeviceStatusUi.parseDeviceStatus(msgBody);


                        if (msgBody.startsWith("DISZ-REP:") | msgBody.startsWith("ZDIS-REP:")) {
                            try {
                                // Only the field between the first and second colon is used.
                                // Long.decode accepts decimal, 0x or # hex and leading-zero octal,
                                // so "DISZ-REP: 0x1F" gives 31. An unparsable value, or a body
                                // without a second field, throws and is ignored, and
                                // updateInactiveZones is not called.
                                final String[] remoteSettings = msgBody.split(":");
                                Long dict = Long.decode(remoteSettings[1].trim());
                                DeviceStatusUi.updateInactiveZones(dict);
                            } catch (Exception e) {
                            }
                        }

                        if (msgBody.startsWith("Z24-REP:")) {
                            try {
                                // Parsed the same way as the disabled-zone reply: "Z24-REP: 12"
                                // passes 12 to updateZones24h.
                                final String[] remoteSettings = msgBody.split(":");
                                Long dict = Long.decode(remoteSettings[1].trim());
                                DeviceStatusUi.updateZones24h(dict);
                            } catch (Exception e) {
                            }
                        }

                        if (msgBody.startsWith("USSD-REP:")) {
                            try {
                                // The split is on every colon, so a USSD text that contains a
                                // colon is cut short: "USSD-REP: Balance: 500" passes only
                                // "Balance".
                                final String[] remoteSettings = msgBody.split(":");
                                String s = remoteSettings[1].trim();
                                DeviceStatusUi.updateUssdStatus(s);

                            } catch (Exception e) {
                            }
                        }

                        //region وضعیت دمای دستگاه
                        if (msgBody.startsWith("TEMP-REP:")) {

                            // Each value needs a decimal point, so "hi:30" does not match and hi
                            // stays 0. Example: "TEMP-REP: cur:23.50 hi:30.25" gives cur "23.50"
                            // kept as text, hi 3025 (the value times 100, rounded) and low 0. If a
                            // key repeats, its last occurrence wins.
                            String pattern2 = "(cur|hi|lo):(\\d+\\.\\d+)";
                            Pattern regex = Pattern.compile(pattern2);
                            Matcher mat = regex.matcher(msgBody);

                            String cur = "0.0";
                            int hi = 0,low = 0;
                            while (mat.find()) {
                                String key = mat.group(1);
                                String value = mat.group(2);
                                switch (key) {
                                    case "cur":
                                        cur = value;
                                        break;
                                    case "hi":
                                        hi = (int) Math.round(Double.parseDouble(value) * 100);
                                        break;
                                    case "lo":
                                        low = (int) Math.round(Double.parseDouble(value) * 100);
                                        break;
                                }
                            }

                            // Called even when nothing matched, with "0.0", 0 and 0.
                            DeviceStatusUi.updateTemperatureSettings(cur, hi, low);
                        }
                        //endregion

                        if (msgBody.startsWith("SEC-REP:")) {
                            DeviceStatusUi.parseDeviceConfig(msgBody);
                        }

                        try {
                            // Every body is also tried as a Base64 ControlMessage. Ordinary text
                            // normally fails in decoding, parsing or the cast, and the catch below
                            // drops any such exception silently.
                            final byte[] decoded = Base64.decode(msgBody, Base64.DEFAULT);
                            ControlMessage message = (ControlMessage) MessageParser.parse(ControlMessage.defaultInstance, decoded);

                            //region وضعیت ورودی های دستگاه
                            if (message.getCategory() == 3) {
                                DeviceStatusUi.updateInputIndicators(message.getStatus().inputs);
                            }
                            //endregion

                            if (message.getCategory() == 2) {
                                // Registration happens only for resolved type 18; every other
                                // category-2 report still updates the screen below.
                                if (DeviceTypeResolver.resolve(message.getDeviceType()) == 18) {
                                    DeviceStatusUi deviceStatusUi = new DeviceStatusUi(mainContext, (byte) 0);
                                    deviceStatusUi.registerDevice(message);
                                }

                                DeviceStatusUi.setBlinkingVisibility(message.getStatus().blinking);
                                DeviceStatusUi.updateOutputIcons(message.getStatus().flags);
                                DeviceStatusUi.updateInputIndicators(message.getStatus().inputs);
                                DeviceStatusUi.showTemperature(message.getStatus().temperature);


                                // The value is shown without its last digit, in toman
                                String sch = message.getStatus().balance;
                                // The balance must be digits only and at least two of them:
                                // "12345" shows "1234" plus the currency word, while "5" or "N/A"
                                // show "-". A null balance throws inside the try and leaves the
                                // text as it was.
                                try {
                                    if (sch.matches("[0-9]+") && sch.length() > 1) {
                                        MainActivity.scheduleText.setText(sch.substring(0, sch.length() - 1).concat(" تومان"));
                                    } else {
                                        MainActivity.scheduleText.setText("-");
                                    }
                                } catch (Exception e) {
                                    e.toString();
                                }

                                int level = message.getStatus().percent;
                                try {
                                    // Each write to a MainActivity static view is wrapped, so a
                                    // view that is not set yet (null) skips only that one update.
                                    MainActivity.alertText.setText(level + "%");
                                } catch (Exception e) {
                                }

                                DeviceStatusUi.updateSecurityStatus(message.getStatus().armed);

                                boolean showIndicator = message.getStatus().location;
                                try {
                                    if (showIndicator) {
                                        MainActivity.locationText.setVisibility(View.VISIBLE);
                                    } else {
                                        MainActivity.locationText.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }

                                DeviceStatusUi.updateIoVisibility(message.getStatus().clock);

                                // Tests bit 3 of flags (mask 8). For example, flags 0b1010 has it
                                // set and shows the voltage, while flags 0b0010 instead hides both
                                // scene cards and the security row.
                                if ((message.getStatus().flags & (1 << 3)) > 0) {
                                    DeviceStatusUi.updateBatteryVoltage(message.getStatus().batteryVoltage);
                                } else {
                                    MainActivity.sceneCardOne.setVisibility(View.GONE);
                                    MainActivity.sceneCardTwo.setVisibility(View.GONE);
                                    MainActivity.securityRow.setVisibility(View.GONE);
                                }

                                DeviceStatusUi.updateCallSettings(message.getConfig().getCallSettings());

                                // An empty remotes list keeps the settingsStore already held, but
                                // the empty list is still passed to updateRemotesSettings. rfZones
                                // below follow the same rule with dataStore.
                                if (message.getConfig().remotes.size() > 0)
                                    MainActivity.settingsStore = message.getConfig().remotes;
                                DeviceStatusUi.updateRemotesSettings(message.getConfig().remotes);

                                if (message.getConfig().rfZones.size() > 0)
                                    MainActivity.dataStore = message.getConfig().rfZones;
                                DeviceStatusUi.updateRfZones(message.getConfig().rfZones);

                                DeviceStatusUi.updateSirenSettings(message.getConfig().sirenSettings);
                            }
                        } catch (Exception ignored) {
                        }


                        //region نمایش پیام مربوط به دزدگیر

                        if (msgBody.contains("#AMS-IOT")) {
                            String deviceName = null;

                            // Every stored device is checked, and the last one whose SIM number
                            // matches wins. PhoneNumberUtils.compare matches numbers loosely
                            // rather than as exact strings.
                            for (DeviceEntry item : new MultiWrapper(mainContext).queryAllDevices()) {
                                if (PhoneNumberUtils.compare(msgFrom, item.simNumber)) {
                                    deviceName = item.deviceName;
                                }
                            }
                            // Only an alarm from a stored device's SIM number is shown.
                            if (deviceName == null) continue;
                            // The static fields are set before startActivity so that
                            // NotificationActivity has them when it starts. FLAG_ACTIVITY_NEW_TASK
                            // is required because the activity is started from a receiver's
                            // context, not from an activity.
                            NotificationActivity.senderName = deviceName;

                            // The checks run in this order and only the first match opens a
                            // notification, so a body reporting both IN1:ALARM and IN2:ALARM shows
                            // input 1 only, and any ALARM state wins over the NORMAL states.
                            if (msgBody.contains("IN1:ALARM")) {
                                alarmIntent = new Intent(mainContext, NotificationActivity.class);
                                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                NotificationActivity.messageBody = "هشدار ورودی 1";
                                mainContext.startActivity(alarmIntent);
                            } else if (msgBody.contains("IN2:ALARM")) {
                                alarmIntent = new Intent(mainContext, NotificationActivity.class);
                                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                NotificationActivity.messageBody = "هشدار ورودی 2";
                                mainContext.startActivity(alarmIntent);
                            } else if (msgBody.contains("IN3:ALARM")) {
                                alarmIntent = new Intent(mainContext, NotificationActivity.class);
                                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                NotificationActivity.messageBody = "هشدار ورودی 3";
                                mainContext.startActivity(alarmIntent);
                            } else if (msgBody.contains("IN1:NORMAL")) {
                                alarmIntent = new Intent(mainContext, NotificationActivity.class);
                                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                NotificationActivity.messageBody = "ورودی 1 نرمال";
                                mainContext.startActivity(alarmIntent);
                            } else if (msgBody.contains("IN2:NORMAL")) {
                                alarmIntent = new Intent(mainContext, NotificationActivity.class);
                                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                NotificationActivity.messageBody = "ورودی 2 نرمال";
                                mainContext.startActivity(alarmIntent);
                            } else if (msgBody.contains("IN3:NORMAL")) {
                                alarmIntent = new Intent(mainContext, NotificationActivity.class);
                                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                NotificationActivity.messageBody = "ورودی 3 نرمال";
                                mainContext.startActivity(alarmIntent);
                            }
                        }
                        //endregion
                    }
                }


            } catch (Exception e) {
                e.toString();
            }
        }

    }
}
