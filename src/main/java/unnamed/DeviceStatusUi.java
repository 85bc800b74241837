/*
 * Writes replies from the connected device into the app's screens. Each static method takes one
 * decoded message, bit mask or text reply and sets the static view fields of MainActivity or of
 * one settings activity directly. The instance methods also use the stored context for toasts,
 * result dialogs and the device database. Many settings updaters first dismiss that screen's
 * loading dialog when its waiting flag is set and clear the flag, then re-enable the controls,
 * reset the check boxes or slots, and apply only what the reply names. Bit positions,
 * input-channel ordinals and 1-based slot numbers become 0-based indexes into view arrays, and
 * separate try blocks let a screen whose fields are still null skip a step without stopping the
 * rest.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import io.paperdb.Paper;

import ir.evdadex.smarthomecontrol.AddDeviceActivity;
import ir.evdadex.smarthomecontrol.CallSettingsActivity;
import ir.evdadex.smarthomecontrol.DeviceModeConfigurationActivity;
import ir.evdadex.smarthomecontrol.InactiveZonesActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;
import ir.evdadex.smarthomecontrol.R;
import ir.evdadex.smarthomecontrol.RemotesSettingActivity;
import ir.evdadex.smarthomecontrol.RfDevicesSettingActivity;
import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;
import ir.evdadex.smarthomecontrol.SirenSettingsActivity;
import ir.evdadex.smarthomecontrol.TemperatureSettingsActivity;
import ir.evdadex.smarthomecontrol.UsersSettingsActivity;
import ir.evdadex.smarthomecontrol.UssdSettingsActivity;
import ir.evdadex.smarthomecontrol.Zones24hSettingActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds nothing but a context. The static methods need no instance at all, and they write view
 * fields that belong to activities, so every caller has to be on the Android UI thread.
 */
public final class DeviceStatusUi {
    /**
     * Used by the instance methods for Toasts, the UiUtils result dialogs and the MultiWrapper
     * device store. The first constructor stores the application context here; the byte
     * constructor stores the given context as is.
     */
    public final Context appContext;

    /**
     * The variant argument picks a switch branch, but both branches do the same thing, so any int
     * gives the same object. Holding the application context rather than an Activity keeps this
     * object from pinning a screen in memory.
     */
    public DeviceStatusUi(Context context, int variant) {
        switch (variant) {
            case 1:
                appContext = context.getApplicationContext();
                return;
            default:
                appContext = context.getApplicationContext();
                return;
        }
    }

    // Bits 0..7, 32 and 34 toggle the fixed rows; bits 8..31 toggle the 24 room rows.
    public static int updateIoVisibility(long mask) {
        // The raw mask is stored before any view is touched, so MainActivity.lastUpdateTime is set
        // even when the view updates below fail.
        MainActivity.lastUpdateTime = mask;
        // Each bit is kept as its masked value rather than a boolean, and later tested with > 0.
        // That test works for every bit up to bit 34, because all these masks are positive long
        // values.
        long b0 = mask & 0x1L;
        long b1 = mask & 0x2L;
        long b2 = mask & 0x4L;
        long b3 = mask & 0x8L;
        long b4 = mask & 0x10L;
        long b5 = mask & 0x20L;
        long b6 = mask & 0x40L;
        long b7 = mask & 0x80L;
        long b8 = mask & 0x100L;
        long b9 = mask & 0x200L;
        long b10 = mask & 0x400L;
        long b11 = mask & 0x800L;
        long b12 = mask & 0x1000L;
        long b13 = mask & 0x2000L;
        long b14 = mask & 0x4000L;
        long b15 = mask & 0x8000L;
        long b16 = mask & 0x10000L;
        long b17 = mask & 0x20000L;
        long b18 = mask & 0x40000L;
        long b19 = mask & 0x80000L;
        long b20 = mask & 0x100000L;
        long b21 = mask & 0x200000L;
        long b22 = mask & 0x400000L;
        long b23 = mask & 0x800000L;
        long b24 = mask & 0x1000000L;
        long b25 = mask & 0x2000000L;
        long b26 = mask & 0x4000000L;
        long b27 = mask & 0x8000000L;
        long b28 = mask & 0x10000000L;
        long b29 = mask & 0x20000000L;
        long b30 = mask & 0x40000000L;
        long b31 = mask & 0x80000000L;
        long[] tmpArray;
        try {
            // Index n of this array holds bit n + 8, so roomRows[n] follows bit n + 8. For
            // example, mask 0x300 shows roomRows[0] and roomRows[1]. The array is built inside the
            // try; if that try throws, the catch returns, so the loop below never sees an unset
            // array.
            tmpArray = new long[]{b8, b9, b10, b11, b12, b13, b14, b15, b16, b17, b18,
                    b19, b20, b21, b22, b23, b24, b25, b26, b27, b28, b29, b30, b31};
            long b32 = mask & 0x100000000L;
            long b34 = mask & 0x400000000L;
            // A mask of 0 means no row is reported. In that case rowFourteen is shown and
            // retryButton hidden; any non-zero mask, even one naming only room rows, does the
            // opposite.
            if (mask == 0) {
                MainActivity.rowFourteen.setVisibility(View.VISIBLE);
                MainActivity.retryButton.setVisibility(View.GONE);
            } else {
                MainActivity.rowFourteen.setVisibility(View.GONE);
                MainActivity.retryButton.setVisibility(View.VISIBLE);
            }
            if (b0 > 0) MainActivity.rowOne.setVisibility(View.VISIBLE);
            else MainActivity.rowOne.setVisibility(View.GONE);

            if (b1 > 0) MainActivity.rowTwo.setVisibility(View.VISIBLE);
            else MainActivity.rowTwo.setVisibility(View.GONE);

            if (b2 > 0) MainActivity.rowThree.setVisibility(View.VISIBLE);
            else MainActivity.rowThree.setVisibility(View.GONE);

            // The fixed rows do not follow bit order: bit 4 drives rowFour, bit 5 drives rowSix,
            // bit 3 drives rowEight and bit 7 drives rowEleven. Keep this pairing if rows are
            // added or renamed.
            if (b4 > 0) MainActivity.rowFour.setVisibility(View.VISIBLE);
            else MainActivity.rowFour.setVisibility(View.GONE);

            if (b5 > 0) MainActivity.rowSix.setVisibility(View.VISIBLE);
            else MainActivity.rowSix.setVisibility(View.GONE);

            if (b3 > 0) MainActivity.rowEight.setVisibility(View.VISIBLE);
            else MainActivity.rowEight.setVisibility(View.GONE);

            if (b6 > 0) MainActivity.rowTen.setVisibility(View.VISIBLE);
            else MainActivity.rowTen.setVisibility(View.GONE);

            // Only bits 32 and 34 are read above bit 31; bit 33 and higher bits change nothing on
            // screen but still count in the return value.
            if (b32 > 0) MainActivity.rowTwelve.setVisibility(View.VISIBLE);
            else MainActivity.rowTwelve.setVisibility(View.GONE);

            if (b34 > 0) MainActivity.rowThirteen.setVisibility(View.VISIBLE);
            else MainActivity.rowThirteen.setVisibility(View.GONE);

            if (b7 > 0) MainActivity.rowEleven.setVisibility(View.VISIBLE);
            else MainActivity.rowEleven.setVisibility(View.GONE);

        } catch (Exception e) {
            e.toString();
            // If a fixed row is still null, the method returns here with the same popcount, and
            // none of the room rows are updated.
            return Long.bitCount(mask);
        }
        // Each room row has its own try, so a null entry in roomRows hides or shows nothing for
        // that row only, and the loop carries on with the next bit.
        for (int zone = 0; zone < 24; ++zone) {
            try {
                if (tmpArray[zone] > 0) {
                    MainActivity.roomRows[zone].setVisibility(View.VISIBLE);
                } else {
                    MainActivity.roomRows[zone].setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
        // The result is the number of set bits in the whole mask. For example, 0x100000101 gives
        // 3: rowOne, roomRows[0] and rowTwelve.
        return Long.bitCount(mask);
    }

    /**
     * The argument is hundredths of a degree. For example, 2387 becomes 23.87f, is shown as
     * "23.9°C" through the one-decimal DecimalFormat, and sets the progress circle to 23, because
     * the int cast drops the fraction.
     */
    public static void showTemperature(int degCentiCelsius) {
        float temp = (float) (degCentiCelsius / 100.0);
        try {
            DecimalFormat df = new DecimalFormat("0.0");
            MainActivity.clockValueText.setText(df.format(temp) + "\u00B0C");
            // The cast rounds toward zero, so negative temperatures such as -150 (-1.5) give
            // progress -1.
            MainActivity.progressCircle.setProgress((int) temp);
        } catch (Exception x) {
            x.toString();
        }
    }

    /**
     * Fills the temperature screen and two MainActivity labels from one reply. Both limits are
     * hundredths of a degree, and a pair of zeros means the alarm is off.
     */
    public static void updateTemperatureSettings(String name, int highTemp, int lowTemp) {
        try {
            // && keeps a null dialog from being touched, while the single & evaluates both
            // isShowing() and the waiting flag. The dialog is closed only when it is up and this
            // screen asked for the reply. Clearing the flag stops a later reply from closing a
            // dialog opened for a new request.
            if (TemperatureSettingsActivity.loadingDialog != null && TemperatureSettingsActivity.loadingDialog.isShowing() & TemperatureSettingsActivity.awaitingResponse) {
                TemperatureSettingsActivity.loadingDialog.dismiss();
                TemperatureSettingsActivity.awaitingResponse = false;
            }
        } catch (Exception ignored) {
        }
        try {
            // Controls are re-enabled in a separate try, so a failure in the dismissal step cannot
            // leave the screen greyed out.
            TemperatureSettingsActivity.saveButton.setEnabled(true);
            TemperatureSettingsActivity.panel1.setAlpha(1f);
            TemperatureSettingsActivity.panel2.setAlpha(1f);
            TemperatureSettingsActivity.alarmSwitch.setEnabled(true);
        } catch (Exception ignored) {
        }
        // Only both limits being exactly 0 hides the limit rows and unchecks the alarm switch. A
        // single zero limit, such as high 3000 and low 0, still shows both rows.
        boolean f = lowTemp == 0;
        boolean f2 = highTemp == 0;
        boolean f3 = f & f2;
        try {
            if (f3) {
                TemperatureSettingsActivity.highLimitRow.setVisibility(View.GONE);
                TemperatureSettingsActivity.lowLimitRow.setVisibility(View.GONE);
                TemperatureSettingsActivity.alarmSwitch.setChecked(false);
                TemperatureSettingsActivity.highLimitInput.setEnabled(false);
                TemperatureSettingsActivity.lowLimitInput.setEnabled(false);
            } else {
                TemperatureSettingsActivity.highLimitRow.setVisibility(View.VISIBLE);
                TemperatureSettingsActivity.lowLimitRow.setVisibility(View.VISIBLE);
                TemperatureSettingsActivity.alarmSwitch.setChecked(true);
                TemperatureSettingsActivity.highLimitInput.setEnabled(true);
                TemperatureSettingsActivity.lowLimitInput.setEnabled(true);
            }
            // Values are divided by 100.0 and printed by String.valueOf, so 3550 shows "35.5" and
            // 3000 shows "30.0". The high limit goes to MainActivity.alarmText and the low limit
            // to temperatureValueText.
            MainActivity.alarmText.setText(String.valueOf(highTemp / 100.0));
            MainActivity.temperatureValueText.setText(String.valueOf(lowTemp / 100.0));
            TemperatureSettingsActivity.nameText.setText(name);
            TemperatureSettingsActivity.highLimitInput.setText(String.valueOf(highTemp / 100.0));
            TemperatureSettingsActivity.lowLimitInput.setText(String.valueOf(lowTemp / 100.0));
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Joins the html of every item into one string and turns it into MainActivity.helpText. With
     * an empty item list, helpText is built from "" and the other fields keep their old values.
     */
    public static void showHtmlMessage(PacketParser message) {
        String str = "";
        Iterator iterator = message.items.iterator();
        while (iterator.hasNext()) {
            HtmlMessageItem htmlMessageItem = (HtmlMessageItem) iterator.next();
            SensorInfo sensorInfo = htmlMessageItem.settings;
            // A missing settings block is replaced by SensorInfo.defaultInstance. As this runs per
            // item, MainActivity.deviceSettings ends up holding the last item's settings.
            if (sensorInfo == null) {
                sensorInfo = SensorInfo.defaultInstance;
            }
            MainActivity.deviceSettings = sensorInfo;
            // Items are appended in list order. str is rebuilt each time from a builder that
            // DeviceTypeResolver.builderOf returns for the text so far.
            str = DeviceTypeResolver.builderOf(str).append(htmlMessageItem.html).toString();
            // Extra text only replaces Constants.extraText when it is longer than 3 characters.
            // Shorter or empty extras leave the previous value in place.
            if (htmlMessageItem.extra.length() > 3) {
                Constants.extraText = htmlMessageItem.extra;
            }
        }
        // From API level 24 the project's HtmlParser.fromHtml is used; older devices go through
        // the one-argument Html.fromHtml of the framework.
        MainActivity.helpText = Build.VERSION.SDK_INT >= 24 ? HtmlParser.fromHtml(str) : Html.fromHtml(str);
    }

    /**
     * Fills the 10 user rows from a UserList. First every row is reset, then rows are filled in
     * list order starting at row 0.
     */
    public static void fillUserSettings(UserList info) {
        byte b = 0;
        try {
            if (UsersSettingsActivity.loadingDialog != null && UsersSettingsActivity.loadingDialog.isShowing() & UsersSettingsActivity.awaitingResponse) {
                UsersSettingsActivity.loadingDialog.dismiss();
                UsersSettingsActivity.awaitingResponse = false;
            }
        } catch (Exception ignored) {
        }
        try {
            // Reset state has all names empty and only row 0 marked admin, so a row left unused by
            // the list keeps these defaults.
            for (byte b2 = 0; b2 < 10; b2 = (byte) (b2 + 1)) {
                UsersSettingsActivity.nameInputs[b2].setText(null);
                if (b2 == 0) {
                    UsersSettingsActivity.adminChecks[b2].setChecked(true);
                } else {
                    UsersSettingsActivity.adminChecks[b2].setChecked(false);
                }
                UsersSettingsActivity.smsChecks[b2].setChecked(false);
                UsersSettingsActivity.callChecks[b2].setChecked(false);
                UsersSettingsActivity.reportChecks[b2].setChecked(false);
            }
            // Entries go to rows 0, 1, 2 in list order, not by any number in the entry. An
            // eleventh entry indexes past the arrays and ends the method in the catch, after ten
            // rows are filled.
            Iterator<UserEntry> it = ((Iterable<UserEntry>) info.users).iterator();
            while (it.hasNext()) {
                UserEntry next = it.next();
                UsersSettingsActivity.nameInputs[b].setText(next.name);
                UsersSettingsActivity.adminChecks[b].setChecked(next.admin);
                UsersSettingsActivity.smsChecks[b].setChecked(next.sms);
                UsersSettingsActivity.callChecks[b].setChecked(next.call);
                UsersSettingsActivity.reportChecks[b].setChecked(next.report);
                b = (byte) (b + 1);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    // Lines look like "<n>: <name>,a,s,c,r" where the letters are permission flags.
    public static void parseUserSettings(String data) {
        // Lowercasing first lets "A", "S", "C" and "R" flags match the same as lowercase ones.
        String lowerCase = data.toLowerCase();
        String[] split = new String[10];
        try {
            // With a newline the array is replaced by the split lines. Without one, only element 0
            // of the 10-element array is set, so the loop reaches a null element next; that throws
            // and ends parsing in the catch after the first line is applied.
            if (lowerCase.contains("\n")) {
                split = lowerCase.split("\n");
            } else {
                split[0] = lowerCase;
            }
            int length = split.length;
            for (int i = 0; i < length; i++) {
                String[] split2 = split[i].split(",");
                // The number before ':' is the 1-based row, and the name starts two characters
                // after ':', skipping ": ". For example, "2: guest,a,s" gives row index 1 and name
                // "guest". A missing ':' or a non-number throws and stops all later lines.
                int parseInt = Integer.parseInt(split2[0].substring(0, split2[0].indexOf(":")));
                String substring = split2[0].substring(split2[0].indexOf(":") + 2);
                UsersSettingsActivity.nameInputs[parseInt - 1].setText(substring);
                // The first token still holds "n: name", so it never matches a flag. Flags only
                // set boxes to checked; boxes already checked stay checked, because nothing here
                // clears them.
                for (String str : split2) {
                    char c = 65535;
                    // For a one-letter String, hashCode is the character code, so 97, 99, 114 and
                    // 115 are 'a', 'c', 'r' and 's'. The equals check confirms the match; a is
                    // admin, c is call, s is sms and r is report.
                    switch (str.hashCode()) {
                        case 97:
                            if (str.equals("a")) {
                                c = 0;
                                break;
                            }
                            break;
                        case 99:
                            if (str.equals("c")) {
                                c = 1;
                                break;
                            }
                            break;
                        case 114:
                            if (str.equals("r")) {
                                c = 3;
                                break;
                            }
                            break;
                        case 115:
                            if (str.equals("s")) {
                                c = 2;
                                break;
                            }
                            break;
                    }
                    if (c == 0) {
                        UsersSettingsActivity.adminChecks[parseInt - 1].setChecked(true);
                    } else if (c == 1) {
                        UsersSettingsActivity.callChecks[parseInt - 1].setChecked(true);
                    } else if (c == 2) {
                        UsersSettingsActivity.smsChecks[parseInt - 1].setChecked(true);
                    } else if (c == 3) {
                        UsersSettingsActivity.reportChecks[parseInt - 1].setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Greys out the confirm and cancel buttons to alpha 0.5 and makes the loading dialog
     * non-cancelable while the app waits, or restores full alpha and cancelability. Any null field
     * ends the method quietly.
     */
    public static void setControlsEnabled(boolean enabled) {
        try {
            if (enabled) {
                MainActivity.confirmButton.setEnabled(true);
                MainActivity.confirmButton.setAlpha(1.0f);
                MainActivity.cancelButton.setEnabled(true);
                MainActivity.cancelButton.setAlpha(1.0f);
                MainActivity.loadingDialog.setCancelable(true);
                return;
            }
            MainActivity.confirmButton.setEnabled(false);
            MainActivity.confirmButton.setAlpha(0.5f);
            MainActivity.cancelButton.setEnabled(false);
            MainActivity.cancelButton.setAlpha(0.5f);
            MainActivity.loadingDialog.setCancelable(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Re-enables every control of the mode configuration screen and puts the option rows back to
     * full alpha. This method has no catch of its own, so its views must already exist;
     * updateOutputSettings calls it inside a try, parseDeviceMode calls it before its try.
     */
    public static void resetDeviceModeConfig() {
        DeviceModeConfigurationActivity.saveButton.setEnabled(true);
        DeviceModeConfigurationActivity.optionRow1.setAlpha(1.0f);
        DeviceModeConfigurationActivity.optionRow2.setAlpha(1.0f);
        DeviceModeConfigurationActivity.optionRow3.setAlpha(1.0f);
        DeviceModeConfigurationActivity.optionRow4.setAlpha(1.0f);
        DeviceModeConfigurationActivity.optionRow5.setAlpha(1.0f);
        DeviceModeConfigurationActivity.sirenSwitch.setEnabled(true);
        DeviceModeConfigurationActivity.buzzerSwitch.setEnabled(true);
        DeviceModeConfigurationActivity.remoteSwitch.setEnabled(true);
        DeviceModeConfigurationActivity.notifySwitch.setEnabled(true);
        DeviceModeConfigurationActivity.delaySwitch.setEnabled(true);
        DeviceModeConfigurationActivity.timerSwitch.setEnabled(true);
        DeviceModeConfigurationActivity.delayInput.setEnabled(true);
        DeviceModeConfigurationActivity.timerSecondPicker.setEnabled(true);
        DeviceModeConfigurationActivity.timerMinutePicker.setEnabled(true);
    }

    /**
     * Tests the bit with value 2. For example, 6 gives true and 5 gives false. It reads the second
     * flag of a siren setting.
     */
    public static boolean isBit2Set(int i) {
        return (i & 2) > 0;
    }

    /**
     * Turns a zone's input channel into the index used by the RF zone screen arrays.
     */
    public static int getZoneIndex(RfZoneMessage rfZoneMessage) {
        InputChannel source = InputChannel.forNumber(rfZoneMessage.input);
        // InputChannel.forNumber gives null for numbers it doesn't know. UNRECOGNIZED stands in so
        // ordinal() can't throw.
        switch ((source == null ? InputChannel.UNRECOGNIZED : source).ordinal()) {
            // Ordinals 10 to 32 map to ordinal minus 9, so ordinal 10 gives 1 and 32 gives 23.
            // Ordinal 9, unknown numbers and every other ordinal fall to the default 0, so they
            // all share slot 0.
            case 10: return 1;
            case 11: return 2;
            case 12: return 3;
            case 13: return 4;
            case 14: return 5;
            case 15: return 6;
            case 16: return 7;
            case 17: return 8;
            case 18: return 9;
            case 19: return 10;
            case 20: return 11;
            case 21: return 12;
            case 22: return 13;
            case 23: return 14;
            case 24: return 15;
            case 25: return 16;
            case 26: return 17;
            case 27: return 18;
            case 28: return 19;
            case 29: return 20;
            case 30: return 21;
            case 31: return 22;
            case 32: return 23;
            default: return 0;
        }
    }

    /**
     * Tests the lowest bit, the first flag of a siren setting. For example, 3 gives true and 2
     * gives false.
     */
    public static boolean isBit1Set(int i) {
        return (i & 1) > 0;
    }

    /**
     * Arithmetic right shift by 4. 0x52 (82) gives 5, but 0x123 gives 0x12 (18), because all
     * higher bits are kept, not just one nibble.
     */
    public static int getUpperNibble(int i) {
        return i >> 4;
    }

    /**
     * Bits 0 to 5 check inputCheck1 to inputCheck6 and bits 8 to 31 check rfZoneChecks[0] to [23].
     * For example, 0x301 checks inputCheck1 and the first two RF zones. Bits 6 and 7 and bits
     * above 31 have no box.
     */
    public static void updateZones24h(Long j) {
        byte b = 0;
        try {
            if (Zones24hSettingActivity.loadingDialog != null && Zones24hSettingActivity.loadingDialog.isShowing() & Zones24hSettingActivity.dialogShown) {
                Zones24hSettingActivity.loadingDialog.dismiss();
                Zones24hSettingActivity.dialogShown = false;
            }
        } catch (Exception ignored) {
        }
        try {
            // Only inputCheck1 to 3 and the RF boxes are enabled here; inputCheck4 to 6 keep
            // whatever enabled state they had.
            Zones24hSettingActivity.saveButton.setEnabled(true);
            Zones24hSettingActivity.panel1.setAlpha(1f);
            Zones24hSettingActivity.panel2.setAlpha(1f);
            Zones24hSettingActivity.panel3.setAlpha(1f);
            Zones24hSettingActivity.panel4.setAlpha(1f);
            Zones24hSettingActivity.inputCheck1.setEnabled(true);
            Zones24hSettingActivity.inputCheck2.setEnabled(true);
            Zones24hSettingActivity.inputCheck3.setEnabled(true);
            for (byte b2 = 0; b2 < 24; b2 = (byte) (b2 + 1)) {
                Zones24hSettingActivity.rfZoneChecks[b2].setEnabled(true);
            }
        } catch (Exception ignored) {
        }
        try {
            // j is a Long, so the first mask auto-unboxes it. A null argument throws there, and
            // this try's catch stops the update before any box changes.
            long longValue = j & 0x1L;
            long longValue2 = j & 0x2L;
            long longValue3 = j & 0x4L;
            long longValue4 = j & 0x8L;
            long longValue5 = j & 0x10L;
            long longValue6 = j & 0x20L;
            Long[] lArr = {Long.valueOf(j & 0x100L), Long.valueOf(j & 0x200L), Long.valueOf(j & 0x400L),
                    Long.valueOf(j & 0x800L), Long.valueOf(j & 0x1000L), Long.valueOf(j & 0x2000L),
                    Long.valueOf(j & 0x4000L), Long.valueOf(j & 0x8000L), Long.valueOf(j & 0x10000L),
                    Long.valueOf(j & 0x20000L), Long.valueOf(j & 0x40000L), Long.valueOf(j & 0x80000L),
                    Long.valueOf(j & 0x100000L), Long.valueOf(j & 0x200000L), Long.valueOf(j & 0x400000L),
                    Long.valueOf(j & 0x800000L), Long.valueOf(j & 0x1000000L), Long.valueOf(j & 0x2000000L),
                    Long.valueOf(j & 0x4000000L), Long.valueOf(j & 0x8000000L), Long.valueOf(j & 0x10000000L),
                    Long.valueOf(j & 0x20000000L), Long.valueOf(j & 0x40000000L), Long.valueOf(j & 0x80000000L)};
            // Every box is cleared before the mask is applied. This way a zone turned off on the
            // device loses its check instead of keeping an old one.
            Zones24hSettingActivity.inputCheck1.setChecked(false);
            Zones24hSettingActivity.inputCheck2.setChecked(false);
            Zones24hSettingActivity.inputCheck3.setChecked(false);
            Zones24hSettingActivity.inputCheck4.setChecked(false);
            Zones24hSettingActivity.inputCheck5.setChecked(false);
            Zones24hSettingActivity.inputCheck6.setChecked(false);
            for (byte b3 = 0; b3 < 24; b3 = (byte) (b3 + 1)) {
                Zones24hSettingActivity.rfZoneChecks[b3].setChecked(false);
            }
            if (longValue > 0) {
                Zones24hSettingActivity.inputCheck1.setChecked(true);
            }
            if (longValue2 > 0) {
                Zones24hSettingActivity.inputCheck2.setChecked(true);
            }
            if (longValue3 > 0) {
                Zones24hSettingActivity.inputCheck3.setChecked(true);
            }
            if (longValue4 > 0) {
                Zones24hSettingActivity.inputCheck4.setChecked(true);
            }
            if (longValue5 > 0) {
                Zones24hSettingActivity.inputCheck5.setChecked(true);
            }
            if (longValue6 > 0) {
                Zones24hSettingActivity.inputCheck6.setChecked(true);
            }
            // b counts from the 0 set at the top. lArr[b] holds bit b + 8, which decides
            // rfZoneChecks[b].
            while (b < 24) {
                if (lArr[b] > 0) {
                    Zones24hSettingActivity.rfZoneChecks[b].setChecked(true);
                }
                b = (byte) (b + 1);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    // Voltage in millivolts; 8500 mV is shown as empty and 12300 mV as full.
    public static void updateBatteryVoltage(int i) {
        // A positive voltage shows the voltage card and the status row. 0 or a negative value
        // hides the card, the second card and the status row, and no text is set.
        try {
            if (i > 0) {
                MainActivity.sceneCardOne.setVisibility(View.VISIBLE);
                MainActivity.sceneCardTwo.setVisibility(View.INVISIBLE);
                MainActivity.securityRow.setVisibility(View.VISIBLE);
                // Millivolts are shown as volts with one decimal, so 12300 appears as "12.3V".
                MainActivity.sceneLabel.setText(new DecimalFormat("0.0").format((float) (i / 1000.0)) + "V");
                // At or below 8500 mV the fixed low-battery text is shown and the icon blinks. The
                // method returns before the percentage, so the last percentage text is replaced.
                int i2 = i - 8500;
                if (i2 <= 0) {
                    MainActivity.sirenText.setText(" \u0628\u0627\u062a\u0631\u06cc \u0636\u0639\u06cc\u0641!");
                    // Repeat count -1 and repeat mode 2 are Animation.INFINITE and
                    // Animation.REVERSE, so the icon fades out and back in every second until
                    // clearAnimation runs on a later, higher reading.
                    AlphaAnimation blink = new AlphaAnimation(1.0f, 0.0f);
                    blink.setDuration(1000L);
                    blink.setInterpolator(new LinearInterpolator());
                    blink.setRepeatCount(-1);
                    blink.setRepeatMode(2);
                    MainActivity.sirenIcon.startAnimation(blink);
                    return;
                }
                MainActivity.sirenIcon.clearAnimation();
                // Percent is the mV above 8500 over the 3800 mV span, truncated. For example,
                // 10400 gives 1900 × 100 / 3800 = 50%, and anything above 12300 is capped at 100%.
                int round = i2 * 100 / 3800;
                int i3 = round <= 100 ? round : 100;
                TextView sirenText = MainActivity.sirenText;
                sirenText.setText("" + i3 + "%");
                return;
            }
            MainActivity.sceneCardOne.setVisibility(View.GONE);
            MainActivity.sceneCardTwo.setVisibility(View.GONE);
            MainActivity.securityRow.setVisibility(View.GONE);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Rebuilds the call-settings check boxes from the set of inputs in the message.
     */
    public static void updateCallSettings(CallSettingsMessage callSettingsMessage) {
        try {
            if (CallSettingsActivity.loadingDialog != null && CallSettingsActivity.loadingDialog.isShowing() & CallSettingsActivity.awaitingResponse) {
                CallSettingsActivity.loadingDialog.dismiss();
                CallSettingsActivity.awaitingResponse = false;
            }
        } catch (Exception ignored) {
        }
        try {
            // Each panel is un-dimmed and its box made clickable. The loop covers all 24 RF zone
            // boxes; panel7 is only un-dimmed.
            CallSettingsActivity.saveButton.setEnabled(true);
            CallSettingsActivity.panel1.setAlpha(1f);
            CallSettingsActivity.inputCheck1.setClickable(true);
            CallSettingsActivity.panel2.setAlpha(1f);
            CallSettingsActivity.inputCheck2.setClickable(true);
            CallSettingsActivity.panel3.setAlpha(1f);
            CallSettingsActivity.inputCheck3.setClickable(true);
            CallSettingsActivity.panel4.setAlpha(1f);
            CallSettingsActivity.inputCheck4.setClickable(true);
            CallSettingsActivity.panel5.setAlpha(1f);
            CallSettingsActivity.inputCheck5.setClickable(true);
            CallSettingsActivity.panel6.setAlpha(1f);
            CallSettingsActivity.inputCheck6.setClickable(true);
            CallSettingsActivity.panel7.setAlpha(1f);
            for (int i = 0; i < 24; i++) {
                CallSettingsActivity.rfZoneChecks[i].setClickable(true);
            }
        } catch (Exception ignored) {
        }
        try {
            // Boxes are cleared first, so only inputs in the current message end up checked.
            CallSettingsActivity.inputCheck1.setChecked(false);
            CallSettingsActivity.inputCheck2.setChecked(false);
            CallSettingsActivity.inputCheck3.setChecked(false);
            CallSettingsActivity.inputCheck4.setChecked(false);
            CallSettingsActivity.inputCheck5.setChecked(false);
            CallSettingsActivity.inputCheck6.setChecked(false);
            for (int i2 = 0; i2 < 24; i2++) {
                CallSettingsActivity.rfZoneChecks[i2].setChecked(false);
            }
            FlagSet flagSet = callSettingsMessage.inputs;
            SourceConverter converter = CallSettingsMessage.inputsConverter;
            // The message's flag set is walked through the converter, and each step yields an
            // InputChannel, which is then cast.
            Iterator it = new EnumIterable(flagSet, converter).iterator();
            while (it.hasNext()) {
                // Ordinals 1 to 6 are the wired inputs and 9 to 32 are the RF zones at index
                // ordinal minus 9. Any other ordinal, including 0, 7 and 8, is skipped by the
                // default continue.
                switch (((InputChannel) it.next()).ordinal()) {
                    case 1: CallSettingsActivity.inputCheck1.setChecked(true); continue;
                    case 2: CallSettingsActivity.inputCheck2.setChecked(true); continue;
                    case 3: CallSettingsActivity.inputCheck3.setChecked(true); continue;
                    case 4: CallSettingsActivity.inputCheck4.setChecked(true); continue;
                    case 5: CallSettingsActivity.inputCheck5.setChecked(true); continue;
                    case 6: CallSettingsActivity.inputCheck6.setChecked(true); continue;
                    case 9: CallSettingsActivity.rfZoneChecks[0].setChecked(true); continue;
                    case 10: CallSettingsActivity.rfZoneChecks[1].setChecked(true); continue;
                    case 11: CallSettingsActivity.rfZoneChecks[2].setChecked(true); continue;
                    case 12: CallSettingsActivity.rfZoneChecks[3].setChecked(true); continue;
                    case 13: CallSettingsActivity.rfZoneChecks[4].setChecked(true); continue;
                    case 14: CallSettingsActivity.rfZoneChecks[5].setChecked(true); continue;
                    case 15: CallSettingsActivity.rfZoneChecks[6].setChecked(true); continue;
                    case 16: CallSettingsActivity.rfZoneChecks[7].setChecked(true); continue;
                    case 17: CallSettingsActivity.rfZoneChecks[8].setChecked(true); continue;
                    case 18: CallSettingsActivity.rfZoneChecks[9].setChecked(true); continue;
                    case 19: CallSettingsActivity.rfZoneChecks[10].setChecked(true); continue;
                    case 20: CallSettingsActivity.rfZoneChecks[11].setChecked(true); continue;
                    case 21: CallSettingsActivity.rfZoneChecks[12].setChecked(true); continue;
                    case 22: CallSettingsActivity.rfZoneChecks[13].setChecked(true); continue;
                    case 23: CallSettingsActivity.rfZoneChecks[14].setChecked(true); continue;
                    case 24: CallSettingsActivity.rfZoneChecks[15].setChecked(true); continue;
                    case 25: CallSettingsActivity.rfZoneChecks[16].setChecked(true); continue;
                    case 26: CallSettingsActivity.rfZoneChecks[17].setChecked(true); continue;
                    case 27: CallSettingsActivity.rfZoneChecks[18].setChecked(true); continue;
                    case 28: CallSettingsActivity.rfZoneChecks[19].setChecked(true); continue;
                    case 29: CallSettingsActivity.rfZoneChecks[20].setChecked(true); continue;
                    case 30: CallSettingsActivity.rfZoneChecks[21].setChecked(true); continue;
                    case 31: CallSettingsActivity.rfZoneChecks[22].setChecked(true); continue;
                    case 32: CallSettingsActivity.rfZoneChecks[23].setChecked(true); continue;
                    default: continue;
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Closes the USSD screen's waiting dialog, re-enables its controls and puts the returned text
     * in the input. A null string clears the field.
     */
    public static void updateUssdStatus(String str) {
        try {
            if (UssdSettingsActivity.loadingDialog != null && UssdSettingsActivity.loadingDialog.isShowing() & UssdSettingsActivity.awaitingResponse) {
                UssdSettingsActivity.loadingDialog.dismiss();
                UssdSettingsActivity.awaitingResponse = false;
            }
        } catch (Exception ignored) {
        }
        try {
            UssdSettingsActivity.panel.setAlpha(1f);
            UssdSettingsActivity.saveButton.setEnabled(true);
            UssdSettingsActivity.actionButtonOne.setEnabled(true);
            UssdSettingsActivity.actionButtonTwo.setEnabled(true);
            UssdSettingsActivity.ussdInput.setEnabled(true);
        } catch (Exception ignored) {
        }
        try {
            UssdSettingsActivity.ussdInput.setText(str);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * A value of 0 or less shows the device list and makes it blink; a positive value hides it and
     * stops the blinking. A null Long throws to the caller, because no try is here.
     */
    public static void setBlinkingVisibility(Long l) {
        if (l <= 0) {
            if (MainActivity.deviceListLayout.getVisibility() != View.VISIBLE) {
                MainActivity.deviceListLayout.setVisibility(View.VISIBLE);
            }
            // The 800 ms fade repeats forever in reverse. Each call starts a new animation on the
            // view in place of the one already running.
            AlphaAnimation blink = new AlphaAnimation(1.0f, 0.0f);
            blink.setDuration(800L);
            blink.setInterpolator(new LinearInterpolator());
            blink.setRepeatCount(-1);
            blink.setRepeatMode(2);
            MainActivity.deviceListLayout.startAnimation(blink);
            return;
        }
        // Clearing the animation after hiding the view stops the endless fade, so a later show
        // does not resume an old animation.
        MainActivity.deviceListLayout.setVisibility(View.GONE);
        MainActivity.deviceListLayout.clearAnimation();
    }

    /**
     * Shows a loading percentage. The bar and the text both get the same value, for example 40
     * gives "40%". The status rows are hidden and rowSeven is shown.
     */
    public static void updateProgress(int i) {
        try {
            MainActivity.loadingBar.setProgress(i);
            MainActivity.temperatureText.setText("" + i + "%");
            // The confirm and cancel buttons are turned off and the dialog made non-cancelable
            // while progress is shown. Nothing in this method turns them back on.
            setControlsEnabled(false);
            MainActivity.batteryText.setVisibility(View.GONE);
            MainActivity.statusText.setVisibility(View.GONE);
            MainActivity.titleText.setVisibility(View.GONE);
            MainActivity.humidityLabel.setVisibility(View.GONE);
            MainActivity.rowNine.setVisibility(View.GONE);
            MainActivity.rowSeven.setVisibility(View.VISIBLE);
            MainActivity.temperatureText.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * True dims the menu button and shows the back button at full alpha with the fixed "on" status
     * text and the on icon; false does the reverse. The door icon is set back to full alpha both
     * times, undoing the alpha 0 that showDeviceState can set.
     */
    public static void updateSecurityStatus(boolean z) {
        try {
            if (z) {
                MainActivity.menuButton.setAlpha(0.3f);
                MainActivity.backButton.setAlpha(1f);
                MainActivity.clockText.setText("\u0633\u06cc\u0633\u062a\u0645 \u0627\u0645\u0646\u06cc\u062a\u06cc: \u0641\u0639\u0627\u0644");
                MainActivity.doorIcon.setAlpha(1.0f);
                MainActivity.doorIcon.setImageResource(R.drawable.ic_security_on);
                return;
            }
            MainActivity.menuButton.setAlpha(1f);
            MainActivity.backButton.setAlpha(0.3f);
            MainActivity.clockText.setText("\u0633\u06cc\u0633\u062a\u0645 \u0627\u0645\u0646\u06cc\u062a\u06cc: \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644");
            MainActivity.doorIcon.setAlpha(1.0f);
            MainActivity.doorIcon.setImageResource(R.drawable.ic_security_off);
        } catch (Exception e) {
            e.toString();
        }
    }

    // A set bit marks the zone as inactive, so its check box is cleared.
    public static void updateInactiveZones(Long j) {
        // Same bit layout as updateZones24h plus bit 32 for extraCheck, but the logic is reversed.
        // For example, 0x100000001 clears inputCheck1 and extraCheck and leaves everything else
        // checked.
        byte b = 0;
        try {
            if (InactiveZonesActivity.loadingDialog != null && InactiveZonesActivity.loadingDialog.isShowing() & InactiveZonesActivity.dialogShown) {
                InactiveZonesActivity.loadingDialog.dismiss();
                InactiveZonesActivity.dialogShown = false;
            }
        } catch (Exception ignored) {
        }
        try {
            InactiveZonesActivity.saveButton.setEnabled(true);
            InactiveZonesActivity.panel1.setAlpha(1f);
            InactiveZonesActivity.panel2.setAlpha(1f);
            InactiveZonesActivity.panel3.setAlpha(1f);
            InactiveZonesActivity.panel4.setAlpha(1f);
            InactiveZonesActivity.panel5.setAlpha(1f);
            InactiveZonesActivity.panel6.setAlpha(1f);
            InactiveZonesActivity.panel7.setAlpha(1f);
            InactiveZonesActivity.panel8.setAlpha(1f);
            // Controls are made clickable rather than enabled, so the boxes keep their enabled
            // state and only accept taps again.
            InactiveZonesActivity.inputCheck1.setClickable(true);
            InactiveZonesActivity.inputCheck2.setClickable(true);
            InactiveZonesActivity.inputCheck3.setClickable(true);
            InactiveZonesActivity.inputCheck4.setClickable(true);
            InactiveZonesActivity.inputCheck5.setClickable(true);
            InactiveZonesActivity.inputCheck6.setClickable(true);
            InactiveZonesActivity.extraCheck.setClickable(true);
            for (byte b2 = 0; b2 < 24; b2 = (byte) (b2 + 1)) {
                InactiveZonesActivity.rfZoneChecks[b2].setClickable(true);
            }
        } catch (Exception ignored) {
        }
        try {
            long longValue = j & 0x1L;
            long longValue2 = j & 0x2L;
            long longValue3 = j & 0x4L;
            long longValue4 = j & 0x8L;
            long longValue5 = j & 0x10L;
            long longValue6 = j & 0x20L;
            Long[] lArr = {Long.valueOf(j & 0x100L), Long.valueOf(j & 0x200L), Long.valueOf(j & 0x400L),
                    Long.valueOf(j & 0x800L), Long.valueOf(j & 0x1000L), Long.valueOf(j & 0x2000L),
                    Long.valueOf(j & 0x4000L), Long.valueOf(j & 0x8000L), Long.valueOf(j & 0x10000L),
                    Long.valueOf(j & 0x20000L), Long.valueOf(j & 0x40000L), Long.valueOf(j & 0x80000L),
                    Long.valueOf(j & 0x100000L), Long.valueOf(j & 0x200000L), Long.valueOf(j & 0x400000L),
                    Long.valueOf(j & 0x800000L), Long.valueOf(j & 0x1000000L), Long.valueOf(j & 0x2000000L),
                    Long.valueOf(j & 0x4000000L), Long.valueOf(j & 0x8000000L), Long.valueOf(j & 0x10000000L),
                    Long.valueOf(j & 0x20000000L), Long.valueOf(j & 0x40000000L), Long.valueOf(j & 0x80000000L)};
            long j2 = j & 0x100000000L;
            // Every box starts checked, so a zone the mask does not name counts as active.
            InactiveZonesActivity.inputCheck1.setChecked(true);
            InactiveZonesActivity.inputCheck2.setChecked(true);
            InactiveZonesActivity.inputCheck3.setChecked(true);
            InactiveZonesActivity.inputCheck4.setChecked(true);
            InactiveZonesActivity.inputCheck6.setChecked(true);
            InactiveZonesActivity.inputCheck5.setChecked(true);
            InactiveZonesActivity.extraCheck.setChecked(true);
            for (byte b3 = 0; b3 < 24; b3 = (byte) (b3 + 1)) {
                InactiveZonesActivity.rfZoneChecks[b3].setChecked(true);
            }
            if (longValue > 0) {
                InactiveZonesActivity.inputCheck1.setChecked(false);
            }
            if (longValue2 > 0) {
                InactiveZonesActivity.inputCheck2.setChecked(false);
            }
            if (longValue3 > 0) {
                InactiveZonesActivity.inputCheck3.setChecked(false);
            }
            if (longValue4 > 0) {
                InactiveZonesActivity.inputCheck4.setChecked(false);
            }
            if (longValue6 > 0) {
                InactiveZonesActivity.inputCheck6.setChecked(false);
            }
            if (longValue5 > 0) {
                InactiveZonesActivity.inputCheck5.setChecked(false);
            }
            while (b < 24) {
                if (lArr[b] > 0) {
                    InactiveZonesActivity.rfZoneChecks[b].setChecked(false);
                }
                b = (byte) (b + 1);
            }
            // Bit 32 is tested last, after the RF loop, with the value taken before the resets
            // above.
            if (j2 > 0) {
                InactiveZonesActivity.extraCheck.setChecked(false);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Bits 0 to 2 set the three indicator icons to on or off. Higher bits beyond bit 3 are
     * ignored.
     */
    public static void updateOutputIcons(int i) {
        int i2 = i & 1;
        int i3 = i & 2;
        int i4 = i & 4;
        int i5 = i & 8;
        try {
            if (i2 > 0) {
                MainActivity.ledIcon.setImageResource(R.drawable.ic_indicator_on);
            } else {
                MainActivity.ledIcon.setImageResource(R.drawable.ic_indicator_off);
            }
            if (i3 > 0) {
                MainActivity.fanIcon.setImageResource(R.drawable.ic_indicator_on);
            } else {
                MainActivity.fanIcon.setImageResource(R.drawable.ic_indicator_off);
            }
            if (i4 > 0) {
                MainActivity.curtainIcon.setImageResource(R.drawable.ic_indicator_on);
            } else {
                MainActivity.curtainIcon.setImageResource(R.drawable.ic_indicator_off);
            }
            // Bit 3 works the other way round: a set bit shows ic_ac_off and a clear bit shows
            // ic_ac_on.
            if (i5 > 0) {
                MainActivity.roomIcon.setImageResource(R.drawable.ic_ac_off);
            } else {
                MainActivity.roomIcon.setImageResource(R.drawable.ic_ac_on);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    // Parses an output configuration reply (MODE/TIME/INPUT/RETAIN or TIMER programs) into the outputs screen.
    public static void parseDeviceStatus(String data) {
        // The reply is uppercased, so keys and values match in any case. Values are collected into
        // a map first, then each screen control is set in its own try; a missing key only skips
        // the controls that need it.
        String data2 = data.toUpperCase();
        HashMap map = new HashMap();
        // Splitting on an optional \r before \n accepts both line endings. The first trimmed line
        // is kept as the header.
        String[] split = data2.split("\\r?\\n");
        if (split.length > 0) {
            map.put("HEADER", split[0].trim());
        }
        // Only the first MODE= match counts; for example, "MODE=LATCH" stores "LATCH".
        Matcher matcher = Pattern.compile("MODE=(\\w+)").matcher(data2);
        if (matcher.find()) {
            map.put("MODE", matcher.group(1));
        }
        // TIME, INPUT and RETAIN are read only for MOM or LATCH, so a TIMER reply leaves them out,
        // and the spinners below that need them stay unchanged.
        if ("MOM".equals((String) map.get("MODE")) || "LATCH".equals((String) map.get("MODE"))) {
            Matcher matcher2 = Pattern.compile("TIME=(\\d+)").matcher(data2);
            if (matcher2.find()) {
                map.put("TIME", Integer.parseInt(matcher2.group(1)));
            }
            Matcher matcher3 = Pattern.compile("INPUT=(\\w+)").matcher(data2);
            if (matcher3.find()) {
                map.put("INPUT", matcher3.group(1));
            }
            Matcher matcher4 = Pattern.compile("RETAIN=(\\d+)").matcher(data2);
            if (matcher4.find()) {
                map.put("RETAIN", Integer.parseInt(matcher4.group(1)));
            }
        }
        if ("TIMER".equals((String) map.get("MODE"))) {
            Matcher matcher5 = Pattern.compile("PGMS=(\\d+)").matcher(data2);
            if (matcher5.find()) {
                map.put("PGMS", Integer.parseInt(matcher5.group(1)));
            }
            // A program line looks like "PID2 08:30-17:45 TZ:1 WD:65". Each match becomes a map
            // with the PID, the time range and the TZ and WD numbers, kept in reply order.
            Matcher matcher6 = Pattern.compile("(PID\\d+)\\s+(\\d{2}:\\d{2}-\\d{2}:\\d{2})\\s+TZ:(\\d+)\\s+WD:(\\d+)").matcher(data2);
            ArrayList arrayList = new ArrayList();
            while (matcher6.find()) {
                HashMap hashMap = new HashMap();
                hashMap.put("PID", matcher6.group(1));
                hashMap.put("TIME_RANGE", matcher6.group(2));
                hashMap.put("TZ", Integer.parseInt(matcher6.group(3)));
                hashMap.put("WD", Integer.parseInt(matcher6.group(4)));
                arrayList.add(hashMap);
            }
            if (!arrayList.isEmpty()) {
                map.put("PIDS", arrayList);
            }
        }
        map.toString();
        try {
            Integer.parseInt(((String) map.get("HEADER")).substring(2, 3));
        } catch (Exception ignored) {
        }
        int num;
        try {
            // TIME is whole seconds. A missing TIME throws in the outer try and sets num to 1,
            // which the MOM case below reads as the plain variant.
            num = Integer.parseInt(map.get("TIME").toString());
            try {
                // Seconds are split into h:m:s; for example, 3725 gives hours 1, minutes 2 and
                // seconds 5 on the three pickers.
                int i2 = num % 60;
                int i3 = (num / 60) % 60;
                int i4 = (num / 60) / 60;
                System.out.print(i4 + ":" + i3 + ":" + i2);
                OutputsSettingActivity.secondsPicker.setValue(i2);
                OutputsSettingActivity.minutesPicker.setValue(i3);
                OutputsSettingActivity.hoursPicker.setValue(i4);
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            num = 1;
        }
        try {
            // LATCH selects position 0, and the retain box is checked when RETAIN contains "1".
            // MOM selects 2 when TIME is over 1 second and 1 otherwise, and TIMER selects 3.
            // Because contains is used, any mode text holding these words matches in this order.
            String mode = map.get("MODE").toString();
            if (mode.contains("LATCH")) {
                OutputsSettingActivity.modeSpinner.setSelection(0);
                if (map.get("RETAIN").toString().contains("1")) {
                    OutputsSettingActivity.retainCheck.setChecked(true);
                } else {
                    OutputsSettingActivity.retainCheck.setChecked(false);
                }
            } else if (mode.contains("MOM")) {
                if (num > 1) {
                    OutputsSettingActivity.modeSpinner.setSelection(2);
                } else {
                    OutputsSettingActivity.modeSpinner.setSelection(1);
                }
            } else if (mode.contains("TIMER")) {
                OutputsSettingActivity.modeSpinner.setSelection(3);
            }
        } catch (Exception ignored) {
        }
        try {
            String input = map.get("INPUT").toString();
            int inputIndex = -1;
            // The hashCode switch matches the INPUT word and gives an internal index; an unknown
            // word leaves -1, so no case below fires and the spinner keeps its selection.
            switch (input.hashCode()) {
                case 2082:
                    if (input.equals("AC")) inputIndex = 0;
                    break;
                case 2402104:
                    if (input.equals("NONE")) inputIndex = 2;
                    break;
                case 69064732:
                    if (input.equals("HTEMP")) inputIndex = 3;
                    break;
                case 72620:
                    if (input.equals("IN1")) inputIndex = 7;
                    break;
                case 72621:
                    if (input.equals("IN2")) inputIndex = 8;
                    break;
                case 72622:
                    if (input.equals("IN3")) inputIndex = 9;
                    break;
                case 72758816:
                    if (input.equals("LTEMP")) inputIndex = 4;
                    break;
                case 81021:
                    if (input.equals("RF1")) inputIndex = 10;
                    break;
                case 81022:
                    if (input.equals("RF2")) inputIndex = 11;
                    break;
                case 81023:
                    if (input.equals("RF3")) inputIndex = 12;
                    break;
                case 81024:
                    if (input.equals("RF4")) inputIndex = 13;
                    break;
                case 81025:
                    if (input.equals("RF5")) inputIndex = 14;
                    break;
                case 81026:
                    if (input.equals("RF6")) inputIndex = 15;
                    break;
                case 81027:
                    if (input.equals("RF7")) inputIndex = 16;
                    break;
                case 81028:
                    if (input.equals("RF8")) inputIndex = 17;
                    break;
                case 81029:
                    if (input.equals("RF9")) inputIndex = 18;
                    break;
                case 1731749696:
                    if (input.equals("SECURITY")) inputIndex = 5;
                    break;
                case 2511699:
                    if (input.equals("RF10")) inputIndex = 19;
                    break;
                case 2511700:
                    if (input.equals("RF11")) inputIndex = 20;
                    break;
                case 2511701:
                    if (input.equals("RF12")) inputIndex = 21;
                    break;
                case 2511702:
                    if (input.equals("RF13")) inputIndex = 22;
                    break;
                case 2511703:
                    if (input.equals("RF14")) inputIndex = 23;
                    break;
                case 2511704:
                    if (input.equals("RF15")) inputIndex = 24;
                    break;
                case 2511705:
                    if (input.equals("RF16")) inputIndex = 25;
                    break;
                case 2511706:
                    if (input.equals("RF17")) inputIndex = 26;
                    break;
                case 2511707:
                    if (input.equals("RF18")) inputIndex = 27;
                    break;
                case 2511708:
                    if (input.equals("RF19")) inputIndex = 28;
                    break;
                case 2511730:
                    if (input.equals("RF20")) inputIndex = 29;
                    break;
                case 2511731:
                    if (input.equals("RF21")) inputIndex = 30;
                    break;
                case 2511732:
                    if (input.equals("RF22")) inputIndex = 31;
                    break;
                case 2511733:
                    if (input.equals("RF23")) inputIndex = 32;
                    break;
                case 2511734:
                    if (input.equals("RF24")) inputIndex = 33;
                    break;
                default:
                    break;
            }
            // Spinner positions: NONE is 0, IN1 to IN3 are 1 to 3, AC is 4, LTEMP is 5, HTEMP is
            // 6, RF1 to RF24 are 7 to 30 and SECURITY is 31. For example, RF5 is index 14 and
            // position 11.
            switch (inputIndex) {
                case 0:
                    OutputsSettingActivity.inputSpinner.setSelection(4);
                    break;
                case 2:
                    OutputsSettingActivity.inputSpinner.setSelection(0);
                    break;
                case 3:
                    OutputsSettingActivity.inputSpinner.setSelection(6);
                    break;
                case 4:
                    OutputsSettingActivity.inputSpinner.setSelection(5);
                    break;
                case 5:
                    OutputsSettingActivity.inputSpinner.setSelection(31);
                    break;
                case 7:
                    OutputsSettingActivity.inputSpinner.setSelection(1);
                    break;
                case 8:
                    OutputsSettingActivity.inputSpinner.setSelection(2);
                    break;
                case 9:
                    OutputsSettingActivity.inputSpinner.setSelection(3);
                    break;
                case 10:
                    OutputsSettingActivity.inputSpinner.setSelection(7);
                    break;
                case 11:
                    OutputsSettingActivity.inputSpinner.setSelection(8);
                    break;
                case 12:
                    OutputsSettingActivity.inputSpinner.setSelection(9);
                    break;
                case 13:
                    OutputsSettingActivity.inputSpinner.setSelection(10);
                    break;
                case 14:
                    OutputsSettingActivity.inputSpinner.setSelection(11);
                    break;
                case 15:
                    OutputsSettingActivity.inputSpinner.setSelection(12);
                    break;
                case 16:
                    OutputsSettingActivity.inputSpinner.setSelection(13);
                    break;
                case 17:
                    OutputsSettingActivity.inputSpinner.setSelection(14);
                    break;
                case 18:
                    OutputsSettingActivity.inputSpinner.setSelection(15);
                    break;
                case 19:
                    OutputsSettingActivity.inputSpinner.setSelection(16);
                    break;
                case 20:
                    OutputsSettingActivity.inputSpinner.setSelection(17);
                    break;
                case 21:
                    OutputsSettingActivity.inputSpinner.setSelection(18);
                    break;
                case 22:
                    OutputsSettingActivity.inputSpinner.setSelection(19);
                    break;
                case 23:
                    OutputsSettingActivity.inputSpinner.setSelection(20);
                    break;
                case 24:
                    OutputsSettingActivity.inputSpinner.setSelection(21);
                    break;
                case 25:
                    OutputsSettingActivity.inputSpinner.setSelection(22);
                    break;
                case 26:
                    OutputsSettingActivity.inputSpinner.setSelection(23);
                    break;
                case 27:
                    OutputsSettingActivity.inputSpinner.setSelection(24);
                    break;
                case 28:
                    OutputsSettingActivity.inputSpinner.setSelection(25);
                    break;
                case 29:
                    OutputsSettingActivity.inputSpinner.setSelection(26);
                    break;
                case 30:
                    OutputsSettingActivity.inputSpinner.setSelection(27);
                    break;
                case 31:
                    OutputsSettingActivity.inputSpinner.setSelection(28);
                    break;
                case 32:
                    OutputsSettingActivity.inputSpinner.setSelection(29);
                    break;
                case 33:
                    OutputsSettingActivity.inputSpinner.setSelection(30);
                    break;
            }
        } catch (Exception ignored) {
        }
        try {
            // The list exists only for a TIMER reply with at least one program line. Without it
            // the loop is skipped and only updateProgramViews runs.
            List list2 = (List) map.get("PIDS");
            if (list2 != null) {
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    Map map2 = (Map) it.next();
                    String str2 = (String) map2.get("PID");
                    String str3 = (String) map2.get("TIME_RANGE");
                    map2.get("TZ");
                    int intValue = ((Integer) map2.get("WD")).intValue();
                    // Only the single character after "PID" is read, minus 1, so "PID2" is program
                    // index 1, and "PID12" reads as index 0.
                    int parseInt = Integer.parseInt(str2.substring(3, 4)) - 1;
                    OutputsSettingActivity.programChecks[parseInt].setChecked(true);
                    // Fixed offsets read "08:30-17:45" as start 08:30 and end 17:45. These offsets
                    // depend on the two-digit format the regex requires.
                    int parseInt2 = Integer.parseInt(str3.substring(0, 2));
                    int parseInt3 = Integer.parseInt(str3.substring(3, 5));
                    int parseInt4 = Integer.parseInt(str3.substring(6, 8));
                    int parseInt5 = Integer.parseInt(str3.substring(9, 11));
                    OutputsSettingActivity.startHourPickers[parseInt].setValue(parseInt2);
                    OutputsSettingActivity.startMinutePickers[parseInt].setValue(parseInt3);
                    OutputsSettingActivity.endHourPickers[parseInt].setValue(parseInt4);
                    OutputsSettingActivity.endMinutePickers[parseInt].setValue(parseInt5);
                    // WD bits 0 to 6 are the seven weekday buttons; for example, 65 (binary
                    // 1000001) selects days 0 and 6. A selected day gets layout_background_style_2
                    // and an unselected day style_3.
                    int i3 = intValue & 1;
                    int i4 = intValue & 2;
                    int i5 = intValue & 4;
                    int i6 = intValue & 8;
                    int i7 = intValue & 16;
                    int i8 = intValue & 32;
                    int i9 = intValue & 64;
                    // When start equals end, for example 00:00-00:00, the weekday state for that
                    // program is left as it was, though the program box and times are still set.
                    if ((parseInt2 * 60) + parseInt3 != (parseInt4 * 60) + parseInt5) {
                        if (i3 > 0) {
                            OutputsSettingActivity.weekDaySelected[parseInt][0] = true;
                            OutputsSettingActivity.weekDayButtons[parseInt][0].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            OutputsSettingActivity.weekDaySelected[parseInt][0] = false;
                            OutputsSettingActivity.weekDayButtons[parseInt][0].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (i4 > 0) {
                            OutputsSettingActivity.weekDaySelected[parseInt][1] = true;
                            OutputsSettingActivity.weekDayButtons[parseInt][1].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            OutputsSettingActivity.weekDaySelected[parseInt][1] = false;
                            OutputsSettingActivity.weekDayButtons[parseInt][1].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (i5 > 0) {
                            OutputsSettingActivity.weekDaySelected[parseInt][2] = true;
                            OutputsSettingActivity.weekDayButtons[parseInt][2].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            OutputsSettingActivity.weekDaySelected[parseInt][2] = false;
                            OutputsSettingActivity.weekDayButtons[parseInt][2].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (i6 > 0) {
                            OutputsSettingActivity.weekDaySelected[parseInt][3] = true;
                            OutputsSettingActivity.weekDayButtons[parseInt][3].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            OutputsSettingActivity.weekDaySelected[parseInt][3] = false;
                            OutputsSettingActivity.weekDayButtons[parseInt][3].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (i7 > 0) {
                            OutputsSettingActivity.weekDaySelected[parseInt][4] = true;
                            OutputsSettingActivity.weekDayButtons[parseInt][4].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            OutputsSettingActivity.weekDaySelected[parseInt][4] = false;
                            OutputsSettingActivity.weekDayButtons[parseInt][4].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (i8 > 0) {
                            OutputsSettingActivity.weekDaySelected[parseInt][5] = true;
                            OutputsSettingActivity.weekDayButtons[parseInt][5].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            OutputsSettingActivity.weekDaySelected[parseInt][5] = false;
                            OutputsSettingActivity.weekDayButtons[parseInt][5].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (i9 > 0) {
                            OutputsSettingActivity.weekDaySelected[parseInt][6] = true;
                            OutputsSettingActivity.weekDayButtons[parseInt][6].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            OutputsSettingActivity.weekDaySelected[parseInt][6] = false;
                            OutputsSettingActivity.weekDayButtons[parseInt][6].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                    }
                }
            }
            // Runs after the loop, even when no program was parsed, so the program views follow
            // the boxes just set. An exception in any program skips it.
            OutputsSettingActivity.updateProgramViews(true);
        } catch (Exception ignored) {
        }
        try {
            Integer.parseInt(map.get("TIME").toString());
            String pid = (String) map.get("PID");
        } catch (Exception ignored) {
        }
    }

    // Switch states are applied only when the user has not touched that switch in the last 8 seconds.
    public static void updateInputIndicators(int i) {
        // Bits 0 to 6 are the seven switches. now is in seconds, so MainActivity.defaultTimestamps
        // must hold epoch seconds for this check to work.
        int[] iArr = new int[7];
        iArr[0] = i & 1;
        iArr[1] = i & 2;
        iArr[2] = i & 4;
        iArr[3] = i & 8;
        try {
            iArr[4] = i & 16;
            iArr[5] = i & 32;
            iArr[6] = i & 64;
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            for (int i2 = 0; i2 < 7; i2 = (byte) (i2 + 1)) {
                if (iArr[i2] > 0) {
                    // The gap must be over 8. A touch at second 100 blocks updates at 108 and
                    // allows one at 109. A blocked switch keeps the user's setting until a later
                    // status arrives.
                    if (currentTimeMillis - MainActivity.defaultTimestamps[i2] > 8) {
                        MainActivity.toggleSwitches[i2].setChecked(true);
                        MainActivity.toggleButtons[i2].setImageResource(R.drawable.ic_toggle_on);
                    }
                } else if (currentTimeMillis - MainActivity.defaultTimestamps[i2] > 8) {
                    MainActivity.toggleSwitches[i2].setChecked(false);
                    MainActivity.toggleButtons[i2].setImageResource(R.drawable.ic_toggle_off);
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Fills the mode configuration screen and the output switches and spinners from a status
     * message. It closes the outputs screen's dialog, not the mode screen's.
     */
    public static void updateOutputSettings(StatusMessage statusMessage) {
        try {
            if (OutputsSettingActivity.loadingDialog != null && OutputsSettingActivity.loadingDialog.isShowing() & OutputsSettingActivity.awaitingResponse) {
                OutputsSettingActivity.loadingDialog.dismiss();
                OutputsSettingActivity.awaitingResponse = false;
            }
        } catch (Exception ignored) {
        }
        try {
            // The reset runs inside the try, so a mode screen that was never opened ends this
            // method in the catch without touching the outputs.
            resetDeviceModeConfig();
            // The enabled switch is set to on in every case; the modeConfig enabled flag only
            // decides below whether the option rows are shown.
            DeviceModeConfigurationActivity.enabledSwitch.setChecked(true);
            DeviceModeConfigurationActivity.buzzerSwitch.setChecked(statusMessage.modeConfig().buzzer);
            DeviceModeConfigurationActivity.sirenSwitch.setChecked(statusMessage.modeConfig().siren);
            DeviceModeConfigurationActivity.remoteSwitch.setChecked(statusMessage.modeConfig().hasRemote);
            DeviceModeConfigurationActivity.notifySwitch.setChecked(statusMessage.modeConfig().notify);
            DeviceModeConfigurationActivity.delayInput.setText(String.valueOf(statusMessage.modeConfig().delay));
            // Delay 0 hides the input with INVISIBLE, which keeps its space in the layout; any
            // positive delay, such as 30, shows "30" with the switch on.
            if (statusMessage.modeConfig().delay > 0) {
                DeviceModeConfigurationActivity.delaySwitch.setChecked(true);
                DeviceModeConfigurationActivity.delayInput.setVisibility(View.VISIBLE);
            } else {
                DeviceModeConfigurationActivity.delaySwitch.setChecked(false);
                DeviceModeConfigurationActivity.delayInput.setVisibility(View.INVISIBLE);
            }
            if (statusMessage.modeConfig().timer > 0) {
                // convertTimer turns the stored timer into seconds for the pickers; for example, a
                // result of 125 sets 2 minutes and 5 seconds.
                int timerValue = OutputsSettingActivity.convertTimer(statusMessage.modeConfig().timer);
                DeviceModeConfigurationActivity.timerMinutePicker.setValue(timerValue / 60);
                DeviceModeConfigurationActivity.timerSecondPicker.setValue(timerValue % 60);
                DeviceModeConfigurationActivity.timerSwitch.setChecked(true);
                DeviceModeConfigurationActivity.timerLayout.setVisibility(View.VISIBLE);
            } else {
                DeviceModeConfigurationActivity.timerSwitch.setChecked(false);
                DeviceModeConfigurationActivity.timerLayout.setVisibility(View.INVISIBLE);
            }
            // Rows are only shown here, never hidden, so a disabled mode leaves the rows as they
            // already were.
            if (statusMessage.modeConfig().enabled) {
                DeviceModeConfigurationActivity.optionRow1.setVisibility(View.VISIBLE);
                DeviceModeConfigurationActivity.optionRow2.setVisibility(View.VISIBLE);
                DeviceModeConfigurationActivity.optionRow3.setVisibility(View.VISIBLE);
                DeviceModeConfigurationActivity.optionRow4.setVisibility(View.VISIBLE);
                DeviceModeConfigurationActivity.optionRow5.setVisibility(View.VISIBLE);
            }
            Iterator<ZoneState> it = ((Iterable<ZoneState>) statusMessage.outputs).iterator();
            while (it.hasNext()) {
                ZoneState next = it.next();
                // Output numbers are 1-based. State 1 turns the switch on, 2 turns it off, and any
                // other value leaves it alone. A number outside the array ends the loop in the
                // catch, and later outputs are not updated.
                if (next.getStateValue() == 1) {
                    OutputsSettingActivity.outputSwitches[next.number - 1].setChecked(true);
                } else if (next.getStateValue() == 2) {
                    OutputsSettingActivity.outputSwitches[next.number - 1].setChecked(false);
                }
                // A null from forNumber becomes UNRECOGNIZED, so ordinal() is safe to call.
                // UNRECOGNIZED matches no case and leaves the spinner as it was.
                InputChannel source = InputChannel.forNumber(next.inputSource);
                if (source == null) {
                    source = InputChannel.UNRECOGNIZED;
                }
                switch (source.ordinal()) {
                    case 0:
                        OutputsSettingActivity.outputInputSpinners[next.number - 1].setSelection(0);
                        break;
                    case 1:
                        OutputsSettingActivity.outputInputSpinners[next.number - 1].setSelection(1);
                        break;
                    case 2:
                        OutputsSettingActivity.outputInputSpinners[next.number - 1].setSelection(2);
                        break;
                    case 3:
                        OutputsSettingActivity.outputInputSpinners[next.number - 1].setSelection(3);
                        break;
                    case 4:
                        OutputsSettingActivity.outputInputSpinners[next.number - 1].setSelection(4);
                        break;
                    // Ordinals 0 to 4 map to the same spinner position, but 5 and 6 are swapped: 5
                    // goes to position 6 and 6 to position 5.
                    case 5:
                        OutputsSettingActivity.outputInputSpinners[next.number - 1].setSelection(6);
                        break;
                    case 6:
                        OutputsSettingActivity.outputInputSpinners[next.number - 1].setSelection(5);
                        break;
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Twelve remote slots. Empty slots are dimmed with only add enabled; slots in the list are lit
     * with only remove enabled.
     */
    public static void updateRemotesSettings(List list) {
        try {
            if (RemotesSettingActivity.loadingDialog != null && RemotesSettingActivity.loadingDialog.isShowing() & RemotesSettingActivity.remoteBusy) {
                RemotesSettingActivity.loadingDialog.dismiss();
                RemotesSettingActivity.remoteBusy = false;
            }
        } catch (Exception ignored) {
        }
        byte b = 0;
        // b only advances on success, so the first null row breaks out of the loop instead of
        // retrying it.
        while (b < 12) {
            try {
                RemotesSettingActivity.remoteRows[b].setAlpha(1.0f);
                RemotesSettingActivity.addButtons[b].setEnabled(true);
                RemotesSettingActivity.removeButtons[b].setEnabled(true);
                b = (byte) (b + 1);
            } catch (Exception ignored) {
                break;
            }
        }
        try {
            // All slots are first put in the empty state, so a remote deleted on the device no
            // longer shows as present.
            for (byte b2 = 0; b2 < 12; b2 = (byte) (b2 + 1)) {
                RemotesSettingActivity.remoteIcons[b2].setAlpha(0.4f);
                RemotesSettingActivity.remoteLabels[b2].setAlpha(0.4f);
                RemotesSettingActivity.removeButtons[b2].setAlpha(0.4f);
                RemotesSettingActivity.removeButtons[b2].setEnabled(false);
                RemotesSettingActivity.addButtons[b2].setAlpha(1.0f);
                RemotesSettingActivity.addButtons[b2].setEnabled(true);
            }
            // Remote numbers are 1-based, so remote 3 lights slot index 2. A number outside 1 to
            // 12 throws and skips the remotes after it.
            for (RemoteMessage remoteMessage : (List<RemoteMessage>) list) {
                RemotesSettingActivity.remoteIcons[remoteMessage.number - 1].setAlpha(1.0f);
                RemotesSettingActivity.remoteLabels[remoteMessage.number - 1].setAlpha(1.0f);
                RemotesSettingActivity.removeButtons[remoteMessage.number - 1].setEnabled(true);
                RemotesSettingActivity.removeButtons[remoteMessage.number - 1].setAlpha(1.0f);
                RemotesSettingActivity.addButtons[remoteMessage.number - 1].setAlpha(0.5f);
                RemotesSettingActivity.addButtons[remoteMessage.number - 1].setEnabled(false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Updates both the RF device settings screen and the room cards on the main screen from one
     * list of up to 8 devices.
     */
    public static void updateRfDevices(List list) {
        try {
            if (RfDevicesSettingActivity.loadingDialog != null && RfDevicesSettingActivity.loadingDialog.isShowing() & RfDevicesSettingActivity.autoRefresh) {
                RfDevicesSettingActivity.loadingDialog.dismiss();
                RfDevicesSettingActivity.autoRefresh = false;
            }
        } catch (Exception ignored) {
        }
        byte b = 0;
        // Every slot starts with add active and remove dimmed and disabled. The first failing slot
        // stops this loop.
        while (b < 8) {
            try {
                RfDevicesSettingActivity.addButtons[b].setAlpha(1.0f);
                RfDevicesSettingActivity.addButtons[b].setEnabled(true);
                RfDevicesSettingActivity.removeButtons[b].setAlpha(0.5f);
                RfDevicesSettingActivity.removeButtons[b].setEnabled(false);
                b = (byte) (b + 1);
            } catch (Exception ignored) {
                break;
            }
        }
        try {
            // All 8 room cards and their 6 buttons are hidden and the no-device text shown, so
            // only devices in this list appear afterwards.
            MainActivity.noDeviceText.setVisibility(View.VISIBLE);
            byte b2 = 0;
            while (b2 < 8) {
                MainActivity.roomCards[b2].setVisibility(View.GONE);
                byte b3 = 0;
                while (b3 < 6) {
                    MainActivity.roomButtons[b2][b3].setVisibility(View.GONE);
                    b3 = (byte) (b3 + 1);
                }
                b2 = (byte) (b2 + 1);
            }
        } catch (Exception ignored) {
        }
        // Each device has its own try for each screen, so a closed settings screen or a bad number
        // skips only that part for that device.
        for (RfDeviceMessage rfDeviceMessage : (List<RfDeviceMessage>) list) {
            try {
                RfDevicesSettingActivity.addButtons[rfDeviceMessage.number - 1].setAlpha(0.5f);
                RfDevicesSettingActivity.addButtons[rfDeviceMessage.number - 1].setEnabled(false);
                RfDevicesSettingActivity.removeButtons[rfDeviceMessage.number - 1].setAlpha(1.0f);
                RfDevicesSettingActivity.removeButtons[rfDeviceMessage.number - 1].setEnabled(true);
            } catch (Exception ignored) {
            }
            try {
                MainActivity.roomCards[rfDeviceMessage.number - 1].setVisibility(View.VISIBLE);
                // Feature bits choose buttons: bit 0 shows 0 and 1, bit 1 shows 0 to 3, and bit 2
                // shows 4 and 5. Features 5 shows buttons 0, 1, 4 and 5.
                if ((rfDeviceMessage.features & 1) > 0) {
                    MainActivity.roomButtons[rfDeviceMessage.number - 1][0].setVisibility(View.VISIBLE);
                    MainActivity.roomButtons[rfDeviceMessage.number - 1][1].setVisibility(View.VISIBLE);
                }
                if ((rfDeviceMessage.features & 2) > 0) {
                    MainActivity.roomButtons[rfDeviceMessage.number - 1][0].setVisibility(View.VISIBLE);
                    MainActivity.roomButtons[rfDeviceMessage.number - 1][1].setVisibility(View.VISIBLE);
                    MainActivity.roomButtons[rfDeviceMessage.number - 1][2].setVisibility(View.VISIBLE);
                    MainActivity.roomButtons[rfDeviceMessage.number - 1][3].setVisibility(View.VISIBLE);
                }
                if ((rfDeviceMessage.features & 4) > 0) {
                    MainActivity.roomButtons[rfDeviceMessage.number - 1][4].setVisibility(View.VISIBLE);
                    MainActivity.roomButtons[rfDeviceMessage.number - 1][5].setVisibility(View.VISIBLE);
                }
                // Reached only after the card and buttons were set without error, so the hint
                // stays when no device updated.
                MainActivity.noDeviceText.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Lights the RF zone slots named in the list and shows their remove button in place of add.
     */
    public static void updateRfZones(List list) {
        try {
            if (RfZonesSettingActivity.loadingDialog != null && RfZonesSettingActivity.loadingDialog.isShowing() & RfZonesSettingActivity.waitDialogShown) {
                RfZonesSettingActivity.loadingDialog.dismiss();
                RfZonesSettingActivity.waitDialogShown = false;
            }
        } catch (Exception ignored) {
        }
        byte b = 0;
        while (b < 24) {
            try {
                RfZonesSettingActivity.zoneRows[b].setAlpha(1.0f);
                RfZonesSettingActivity.addButtons[b].setEnabled(true);
                b = (byte) (b + 1);
            } catch (Exception ignored) {
                break;
            }
        }
        try {
            // All 24 slots go back to dimmed with add visible and remove hidden before the list is
            // applied.
            for (byte b2 = 0; b2 < 24; b2 = (byte) (b2 + 1)) {
                RfZonesSettingActivity.zoneIcons[b2].setAlpha(0.4f);
                RfZonesSettingActivity.zoneLabels[b2].setAlpha(0.4f);
                RfZonesSettingActivity.removeButtons[b2].setAlpha(0.4f);
                RfZonesSettingActivity.removeButtons[b2].setEnabled(false);
                RfZonesSettingActivity.addButtons[b2].setVisibility(View.VISIBLE);
                RfZonesSettingActivity.removeButtons[b2].setVisibility(View.GONE);
            }
            for (RfZoneMessage rfZoneMessage : (List<RfZoneMessage>) list) {
                // The slot is getZoneIndex of the zone, so a channel with ordinal 12 lights slot
                // 3. Unknown channels land on slot 0. Index 23 is never returned, so slot 23 stays
                // in the empty state.
                RfZonesSettingActivity.zoneIcons[getZoneIndex(rfZoneMessage)].setAlpha(1.0f);
                RfZonesSettingActivity.zoneLabels[getZoneIndex(rfZoneMessage)].setAlpha(1.0f);
                RfZonesSettingActivity.removeButtons[getZoneIndex(rfZoneMessage)].setEnabled(true);
                RfZonesSettingActivity.removeButtons[getZoneIndex(rfZoneMessage)].setAlpha(1.0f);
                RfZonesSettingActivity.addButtons[getZoneIndex(rfZoneMessage)].setVisibility(View.GONE);
                RfZonesSettingActivity.removeButtons[getZoneIndex(rfZoneMessage)].setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    // Text reply of the form "key:value ..." with keys such as buzzer, siren, has-remote, notify, delay and timer.
    /** parseDeviceMode under the name the SMS receiver uses for the "SEC-REP" reply. */
    public static void parseDeviceConfig(String data) {
        parseDeviceMode(data);
    }

    public static void parseDeviceMode(String data) {
        // This runs before the try, so a null view on the mode screen throws to the caller.
        resetDeviceModeConfig();
        try {
            // Keys are words with at most one hyphen and values are signed integers. For example,
            // "buzzer:1 has-remote:0 delay:-5" gives three entries, and a repeated key keeps its
            // last value.
            Matcher matcher = Pattern.compile("(\\w+(?:-\\w+)?):(-?\\d+)").matcher(data);
            HashMap map = new HashMap();
            while (matcher.find()) {
                map.put(matcher.group(1), Integer.parseInt(matcher.group(2)));
            }
            System.out.println("en = " + map.get("en"));
            System.out.println("has-remote = " + map.get("has-remote"));
            System.out.println("buzzer = " + map.get("buzzer"));
            System.out.println("siren = " + map.get("siren"));
            System.out.println("delay = " + map.get("delay"));
            System.out.println("timer = " + map.get("timer"));
            System.out.println("notify = " + map.get("notify"));
            data.split(":");
            // The enabled switch and all five option rows are shown whatever the reply says; the
            // "en" entry is only printed.
            DeviceModeConfigurationActivity.enabledSwitch.setChecked(true);
            DeviceModeConfigurationActivity.optionRow1.setVisibility(View.VISIBLE);
            DeviceModeConfigurationActivity.optionRow2.setVisibility(View.VISIBLE);
            DeviceModeConfigurationActivity.optionRow3.setVisibility(View.VISIBLE);
            DeviceModeConfigurationActivity.optionRow4.setVisibility(View.VISIBLE);
            DeviceModeConfigurationActivity.optionRow5.setVisibility(View.VISIBLE);
            // Each key is unboxed as it is read, so the first missing key throws a
            // NullPointerException. The switches set before it keep their new state, and the rest
            // stay as the reset left them.
            DeviceModeConfigurationActivity.buzzerSwitch.setChecked(((Integer) map.get("buzzer")).intValue() == 1);
            DeviceModeConfigurationActivity.sirenSwitch.setChecked(((Integer) map.get("siren")).intValue() == 1);
            DeviceModeConfigurationActivity.remoteSwitch.setChecked(((Integer) map.get("has-remote")).intValue() == 1);
            DeviceModeConfigurationActivity.notifySwitch.setChecked(((Integer) map.get("notify")).intValue() == 1);
            DeviceModeConfigurationActivity.delayInput.setText(((Integer) map.get("delay")).toString());
            if (((Integer) map.get("delay")).intValue() > 0) {
                DeviceModeConfigurationActivity.delaySwitch.setChecked(true);
                DeviceModeConfigurationActivity.delayInput.setVisibility(View.VISIBLE);
            } else {
                DeviceModeConfigurationActivity.delaySwitch.setChecked(false);
                DeviceModeConfigurationActivity.delayInput.setVisibility(View.INVISIBLE);
            }
            // timer follows the same path as in updateOutputSettings: convertTimer, then minutes
            // and seconds on the pickers.
            if (((Integer) map.get("timer")).intValue() > 0) {
                int timerValue = OutputsSettingActivity.convertTimer((Integer) map.get("timer"));
                DeviceModeConfigurationActivity.timerMinutePicker.setValue(timerValue / 60);
                DeviceModeConfigurationActivity.timerSecondPicker.setValue(timerValue % 60);
                DeviceModeConfigurationActivity.timerSwitch.setChecked(true);
                DeviceModeConfigurationActivity.timerLayout.setVisibility(View.VISIBLE);
                return;
            }
            DeviceModeConfigurationActivity.timerSwitch.setChecked(false);
            DeviceModeConfigurationActivity.timerLayout.setVisibility(View.INVISIBLE);
        } catch (Exception ignored) {
        }
    }

    // Each setting value holds two flags in bits 0 and 1 and a delay in the upper bits.
    public static void updateSirenSettings(SirenSettingsMessage settings) {
        // Settings arrive as a sequence of RemoteConfig entries, each for one input channel.
        try {
            if (SirenSettingsActivity.loadingDialog != null && SirenSettingsActivity.loadingDialog.isShowing() & SirenSettingsActivity.awaitingResponse) {
                SirenSettingsActivity.loadingDialog.dismiss();
                SirenSettingsActivity.awaitingResponse = false;
            }
        } catch (Exception ignored) {
        }
        try {
            SirenSettingsActivity.saveButton.setEnabled(true);
            // The loop reaches index 30 inclusive, so 31 rows have to exist.
            for (int i = 0; i <= 30; i++) {
                SirenSettingsActivity.rows[i].setAlpha(1.0f);
            }
            SirenSettingsActivity.input1DelayInput.setEnabled(true);
            SirenSettingsActivity.input1FirstCheck.setClickable(true);
            SirenSettingsActivity.input1SecondCheck.setClickable(true);
            SirenSettingsActivity.input2DelayInput.setEnabled(true);
            SirenSettingsActivity.input2FirstCheck.setClickable(true);
            SirenSettingsActivity.input2SecondCheck.setClickable(true);
            SirenSettingsActivity.input3DelayInput.setEnabled(true);
            SirenSettingsActivity.input3FirstCheck.setClickable(true);
            SirenSettingsActivity.input3SecondCheck.setClickable(true);
            SirenSettingsActivity.input4DelayInput.setEnabled(true);
            SirenSettingsActivity.input4FirstCheck.setClickable(true);
            SirenSettingsActivity.input4SecondCheck.setClickable(true);
            SirenSettingsActivity.input5DelayInput.setEnabled(true);
            SirenSettingsActivity.input5FirstCheck.setClickable(true);
            SirenSettingsActivity.input5SecondCheck.setClickable(true);
            SirenSettingsActivity.input6DelayInput.setEnabled(true);
            SirenSettingsActivity.input6FirstCheck.setClickable(true);
            SirenSettingsActivity.input6SecondCheck.setClickable(true);
            for (int i = 0; i < 24; i++) {
                SirenSettingsActivity.rfZoneDelayInputs[i].setEnabled(true);
                SirenSettingsActivity.rfZoneFirstChecks[i].setClickable(true);
                SirenSettingsActivity.rfZoneSecondChecks[i].setClickable(true);
            }
            SirenSettingsActivity.extraDelayInput.setEnabled(true);
            SirenSettingsActivity.extraFirstCheck.setClickable(true);
            SirenSettingsActivity.extraSecondCheck.setClickable(true);
            // Everything was just enabled for clicking; now the delay inputs are disabled and all
            // boxes cleared, so only channels in the message get a delay input they can edit.
            SirenSettingsActivity.input1DelayInput.setEnabled(false);
            SirenSettingsActivity.input2DelayInput.setEnabled(false);
            SirenSettingsActivity.input3DelayInput.setEnabled(false);
            SirenSettingsActivity.input4DelayInput.setEnabled(false);
            SirenSettingsActivity.input5DelayInput.setEnabled(false);
            SirenSettingsActivity.input6DelayInput.setEnabled(false);
            SirenSettingsActivity.extraDelayInput.setEnabled(false);
            SirenSettingsActivity.input1FirstCheck.setChecked(false);
            SirenSettingsActivity.input2FirstCheck.setChecked(false);
            SirenSettingsActivity.input3FirstCheck.setChecked(false);
            SirenSettingsActivity.input4FirstCheck.setChecked(false);
            SirenSettingsActivity.input5FirstCheck.setChecked(false);
            SirenSettingsActivity.input6FirstCheck.setChecked(false);
            SirenSettingsActivity.input1SecondCheck.setChecked(false);
            SirenSettingsActivity.input2SecondCheck.setChecked(false);
            SirenSettingsActivity.input3SecondCheck.setChecked(false);
            SirenSettingsActivity.input4SecondCheck.setChecked(false);
            SirenSettingsActivity.input5SecondCheck.setChecked(false);
            SirenSettingsActivity.input6SecondCheck.setChecked(false);
            SirenSettingsActivity.extraFirstCheck.setChecked(false);
            SirenSettingsActivity.extraSecondCheck.setChecked(false);
            for (int i = 0; i < 24; i++) {
                SirenSettingsActivity.rfZoneDelayInputs[i].setEnabled(false);
                SirenSettingsActivity.rfZoneSecondChecks[i].setChecked(false);
                SirenSettingsActivity.rfZoneFirstChecks[i].setChecked(false);
            }
            // Ordinals 1 to 6 are wired inputs, 9 to 32 are RF zones at index ordinal minus 9, and
            // 33 is the extra row. Other ordinals are skipped.
            for (RemoteConfig setting : (Iterable<RemoteConfig>) settings) {
                switch (setting.getSource().ordinal()) {
                    case 1: {
                        // For example, value 0x52 (82) clears the first box, checks the second and
                        // shows delay 5. As one flag is set, the delay input is enabled. Bits 2
                        // and 3 are not used.
                        SirenSettingsActivity.input1FirstCheck.setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.input1SecondCheck.setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.input1DelayInput.setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.input1DelayInput.setEnabled(true);
                        }
                        continue;
                    }
                    case 2: {
                        SirenSettingsActivity.input2FirstCheck.setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.input2SecondCheck.setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.input2DelayInput.setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.input2DelayInput.setEnabled(true);
                        }
                        continue;
                    }
                    case 3: {
                        SirenSettingsActivity.input3FirstCheck.setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.input3SecondCheck.setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.input3DelayInput.setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.input3DelayInput.setEnabled(true);
                        }
                        continue;
                    }
                    case 4: {
                        SirenSettingsActivity.input4FirstCheck.setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.input4SecondCheck.setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.input4DelayInput.setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.input4DelayInput.setEnabled(true);
                        }
                        continue;
                    }
                    case 5: {
                        SirenSettingsActivity.input5FirstCheck.setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.input5SecondCheck.setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.input5DelayInput.setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.input5DelayInput.setEnabled(true);
                        }
                        continue;
                    }
                    case 6: {
                        SirenSettingsActivity.input6FirstCheck.setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.input6SecondCheck.setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.input6DelayInput.setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.input6DelayInput.setEnabled(true);
                        }
                        continue;
                    }
                    case 9: {
                        SirenSettingsActivity.rfZoneFirstChecks[0].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[0].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[0].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[0].setEnabled(true);
                        }
                        continue;
                    }
                    case 10: {
                        SirenSettingsActivity.rfZoneFirstChecks[1].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[1].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[1].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[1].setEnabled(true);
                        }
                        continue;
                    }
                    case 11: {
                        SirenSettingsActivity.rfZoneFirstChecks[2].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[2].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[2].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[2].setEnabled(true);
                        }
                        continue;
                    }
                    case 12: {
                        SirenSettingsActivity.rfZoneFirstChecks[3].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[3].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[3].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[3].setEnabled(true);
                        }
                        continue;
                    }
                    case 13: {
                        SirenSettingsActivity.rfZoneFirstChecks[4].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[4].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[4].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[4].setEnabled(true);
                        }
                        continue;
                    }
                    case 14: {
                        SirenSettingsActivity.rfZoneFirstChecks[5].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[5].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[5].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[5].setEnabled(true);
                        }
                        continue;
                    }
                    case 15: {
                        SirenSettingsActivity.rfZoneFirstChecks[6].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[6].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[6].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[6].setEnabled(true);
                        }
                        continue;
                    }
                    case 16: {
                        SirenSettingsActivity.rfZoneFirstChecks[7].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[7].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[7].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[7].setEnabled(true);
                        }
                        continue;
                    }
                    case 17: {
                        SirenSettingsActivity.rfZoneFirstChecks[8].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[8].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[8].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[8].setEnabled(true);
                        }
                        continue;
                    }
                    case 18: {
                        SirenSettingsActivity.rfZoneFirstChecks[9].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[9].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[9].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[9].setEnabled(true);
                        }
                        continue;
                    }
                    case 19: {
                        SirenSettingsActivity.rfZoneFirstChecks[10].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[10].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[10].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[10].setEnabled(true);
                        }
                        continue;
                    }
                    case 20: {
                        SirenSettingsActivity.rfZoneFirstChecks[11].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[11].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[11].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[11].setEnabled(true);
                        }
                        continue;
                    }
                    case 21: {
                        SirenSettingsActivity.rfZoneFirstChecks[12].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[12].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[12].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[12].setEnabled(true);
                        }
                        continue;
                    }
                    case 22: {
                        SirenSettingsActivity.rfZoneFirstChecks[13].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[13].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[13].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[13].setEnabled(true);
                        }
                        continue;
                    }
                    case 23: {
                        SirenSettingsActivity.rfZoneFirstChecks[14].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[14].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[14].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[14].setEnabled(true);
                        }
                        continue;
                    }
                    case 24: {
                        SirenSettingsActivity.rfZoneFirstChecks[15].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[15].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[15].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[15].setEnabled(true);
                        }
                        continue;
                    }
                    case 25: {
                        SirenSettingsActivity.rfZoneFirstChecks[16].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[16].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[16].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[16].setEnabled(true);
                        }
                        continue;
                    }
                    case 26: {
                        SirenSettingsActivity.rfZoneFirstChecks[17].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[17].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[17].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[17].setEnabled(true);
                        }
                        continue;
                    }
                    case 27: {
                        SirenSettingsActivity.rfZoneFirstChecks[18].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[18].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[18].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[18].setEnabled(true);
                        }
                        continue;
                    }
                    case 28: {
                        SirenSettingsActivity.rfZoneFirstChecks[19].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[19].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[19].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[19].setEnabled(true);
                        }
                        continue;
                    }
                    case 29: {
                        SirenSettingsActivity.rfZoneFirstChecks[20].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[20].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[20].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[20].setEnabled(true);
                        }
                        continue;
                    }
                    case 30: {
                        SirenSettingsActivity.rfZoneFirstChecks[21].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[21].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[21].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[21].setEnabled(true);
                        }
                        continue;
                    }
                    case 31: {
                        SirenSettingsActivity.rfZoneFirstChecks[22].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[22].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[22].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[22].setEnabled(true);
                        }
                        continue;
                    }
                    case 32: {
                        SirenSettingsActivity.rfZoneFirstChecks[23].setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneSecondChecks[23].setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.rfZoneDelayInputs[23].setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.rfZoneDelayInputs[23].setEnabled(true);
                        }
                        continue;
                    }
                    case 33: {
                        SirenSettingsActivity.extraFirstCheck.setChecked(isBit1Set(setting.getValue()));
                        SirenSettingsActivity.extraSecondCheck.setChecked(isBit2Set(setting.getValue()));
                        SirenSettingsActivity.extraDelayInput.setText(String.valueOf(getUpperNibble(setting.getValue())));
                        boolean firstSet = isBit1Set(setting.getValue());
                        if (isBit2Set(setting.getValue()) | firstSet) {
                            SirenSettingsActivity.extraDelayInput.setEnabled(true);
                        }
                        continue;
                    }
                    default:
                        continue;
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Shows the alarm overlay and one device card per output of the selected device type.
     */
    public void showDeviceState(ControlMessage controlMessage) {
        try {
            StatusMessage statusMessage = controlMessage.getStatus();
            // With a security state present, the slider is shown. If the mode is enabled and the
            // alarm layout is hidden, the menu controls are dimmed and the layout shown. If the
            // mode is disabled, both are hidden. If it is enabled and already visible, nothing
            // changes.
            if (statusMessage.securityState != null) {
                MainActivity.unlockSlider.setVisibility(View.VISIBLE);
                if (statusMessage.modeConfig().enabled & MainActivity.alarmLayout.getVisibility() != View.VISIBLE) {
                    MainActivity.menuButton.setAlpha(0.3f);
                    MainActivity.backButton.setAlpha(0.3f);
                    MainActivity.clockText.setText("");
                    MainActivity.doorIcon.setAlpha(0f);
                    MainActivity.alarmLayout.setVisibility(View.VISIBLE);
                } else if (!statusMessage.modeConfig().enabled) {
                    MainActivity.alarmLayout.setVisibility(View.GONE);
                    MainActivity.unlockSlider.setVisibility(View.GONE);
                }
            } else {
                MainActivity.alarmLayout.setVisibility(View.GONE);
                MainActivity.unlockSlider.setVisibility(View.GONE);
            }
            // All 7 cards are hidden first. The loop below shows exactly the first
            // selectedDeviceType of them, so type 3 shows three cards and type 7 shows seven.
            for (byte b = 0; b < 7; b = (byte) (b + 1)) {
                MainActivity.deviceCards[b].setVisibility(View.GONE);
            }
            // Only types 3 and 7 switch between the camera card and the light card. Any other type
            // leaves both as they were.
            if (MainActivity.selectedDeviceType == 3) {
                MainActivity.cameraCard.setVisibility(View.VISIBLE);
                MainActivity.lightCard.setVisibility(View.GONE);
            } else if (MainActivity.selectedDeviceType == 7) {
                MainActivity.cameraCard.setVisibility(View.GONE);
                MainActivity.lightCard.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < MainActivity.selectedDeviceType; i++) {
                MainActivity.deviceCards[i].setVisibility(View.VISIBLE);
                // The state code chooses the control. Code 1 shows only the toggle button, code 2
                // the switch with its status icon, and 0 or 3 only the switch. Other codes leave
                // the card's controls unchanged.
                int s = DeviceTypeResolver.ordinalOf(statusMessage.getOutput(i).getStateValue());
                if (s != 0) {
                    if (s == 1) {
                        MainActivity.toggleSwitches[i].setVisibility(View.GONE);
                        MainActivity.toggleButtons[i].setVisibility(View.VISIBLE);
                        MainActivity.statusIcons[i].setVisibility(View.GONE);
                        continue;
                    }
                    if (s == 2) {
                        MainActivity.toggleSwitches[i].setVisibility(View.VISIBLE);
                        MainActivity.toggleButtons[i].setVisibility(View.GONE);
                        MainActivity.statusIcons[i].setVisibility(View.VISIBLE);
                        continue;
                    }
                    if (s != 3) {
                        continue;
                    }
                }
                MainActivity.toggleSwitches[i].setVisibility(View.VISIBLE);
                MainActivity.toggleButtons[i].setVisibility(View.GONE);
                MainActivity.statusIcons[i].setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Errors, such as a type above 7 that runs past the 7 cards, are shown to the user as
            // a short Toast with the exception text.
            Toast.makeText(appContext, ex.toString(), Toast.LENGTH_SHORT).show();
            ex.toString();
        }
    }

    /**
     * Shows the fixed success dialog and then closes any open loading dialog on seven settings
     * screens. The screens' waiting flags are left as they are.
     */
    public void dismissDialogs() {
        Context context = this.appContext;
        try {
            UiUtils.showSuccess(context, "\u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0648\u0641\u0642", "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062a\u0648\u0633\u0637 \u067e\u06cc\u0627\u0645\u06a9 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0639\u0645\u0627\u0644 \u0634\u062f!");
        } catch (Exception ignored) {
        }
        // Each dialog has its own try, so a screen never opened (null dialog) does not keep the
        // later dialogs open.
        try {
            if (SirenSettingsActivity.loadingDialog.isShowing()) {
                SirenSettingsActivity.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            if (InactiveZonesActivity.loadingDialog.isShowing()) {
                InactiveZonesActivity.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            if (CallSettingsActivity.loadingDialog.isShowing()) {
                CallSettingsActivity.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            if (Zones24hSettingActivity.loadingDialog.isShowing()) {
                Zones24hSettingActivity.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            if (TemperatureSettingsActivity.loadingDialog.isShowing()) {
                TemperatureSettingsActivity.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            if (UssdSettingsActivity.loadingDialog.isShowing()) {
                UssdSettingsActivity.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            if (OutputsSettingActivity.loadingDialog.isShowing()) {
                OutputsSettingActivity.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    // Shows the update banner when the given version is older than the stored device version.
    public void updateVersionBanner(SensorInfo info) {
        // Versions are compared major first, then minor, then patch. With the stored version
        // 2.3.1, a given 2.2.9 shows rowFive, while 2.3.1 or 2.4.0 hides it.
        try {
            SensorInfo current = MainActivity.deviceSettings;
            boolean olderMajor = info.major < current.major;
            boolean sameMajor = info.major == current.major;
            boolean olderMinor = sameMajor & info.minor < current.minor;
            boolean sameMinor = sameMajor & info.minor == current.minor;
            // The non-short-circuit operators evaluate every part, but only one of the three cases
            // has to be true.
            if ((info.patch < current.patch & sameMinor) | olderMinor | olderMajor) {
                MainActivity.rowFive.setVisibility(View.VISIBLE);
                return;
            }
            MainActivity.rowFive.setVisibility(View.GONE);
        } catch (Exception e) {
            Toast.makeText(this.appContext, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * errCode 2, 3, 5, 6 and 7 each show a fixed error dialog, and errCode 1 can show a success
     * dialog picked by detail. Any other code shows nothing.
     */
    public void showErrorDialog(int errCode, int detail) {
        String msg;
        Context context = this.appContext;
        if (errCode == 2) {
            UiUtils.showError(context, "\u062e\u0637\u0627", "\u0641\u0631\u0645\u0627\u0646 \u0634\u0645\u0627 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a!");
            return;
        } else if (errCode == 7) {
            UiUtils.showError(context, "\u062e\u0637\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc", "\u0634\u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u06cc \u0627\u0639\u0645\u0627\u0644 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0631\u0627 \u0646\u062f\u0627\u0631\u06cc\u062f!");
            return;
        } else if (errCode == 3) {
            UiUtils.showError(context, "\u062e\u0637\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc", "\u0634\u0645\u0627 \u06a9\u0627\u0631\u0628\u0631 \u0645\u062c\u0627\u0632 \u0633\u06cc\u0633\u062a\u0645 \u0646\u06cc\u0633\u062a\u06cc\u062f!");
            return;
        } else if (errCode == 5) {
            UiUtils.showError(context, "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0634\u063a\u0648\u0644", "\u0644\u0637\u0641\u0627 \u0644\u062d\u0638\u0627\u062a\u06cc \u062f\u06cc\u06af\u0631 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f!");
            return;
        } else if (errCode == 6) {
            UiUtils.showError(context, "\u062e\u0637\u0627\u06cc \u062f\u0627\u062e\u0644\u06cc \u062f\u0633\u062a\u06af\u0627\u0647", "\u0644\u0637\u0641\u0627 \u0628\u0627 \u0628\u062e\u0634 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0634\u0631\u06a9\u062a \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f!");
            return;
        } else if (errCode == 1) {
            // The detail code is mapped through DeviceTypeResolver.ordinalOf before the switch, so
            // the cases match that result, not the raw detail.
            String str;
            switch (DeviceTypeResolver.ordinalOf(detail)) {
                case 2:
                    str = "\u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0648\u0641\u0642";
                    msg = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!";
                    break;
                case 11:
                    str = "\u062a\u0646\u0638\u06cc\u0645 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646";
                    msg = "\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!";
                    break;
                case 12:
                    str = "\u062a\u0627\u06cc\u06cc\u062f \u0647\u0634\u062f\u0627\u0631";
                    msg = "\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!";
                    break;
                case 14:
                    str = "\u0633\u06cc\u0633\u062a\u0645 \u0627\u0645\u0646\u06cc\u062a\u06cc \u0631\u0648\u0634\u0646";
                    msg = "\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!";
                    break;
                case 15:
                    str = "\u0633\u06cc\u0633\u062a\u0645 \u0627\u0645\u0646\u06cc\u062a\u06cc \u062e\u0627\u0645\u0648\u0634";
                    msg = "\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!";
                    break;
                case 20:
                    str = "\u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0639\u062a\u0628\u0627\u0631";
                    msg = "\u0627\u0639\u062a\u0628\u0627\u0631 \u0631\u06cc\u0627\u0644\u06cc \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0634\u062f!";
                    break;
                case 25:
                    str = "\u062a\u063a\u06cc\u06cc\u0631 \u0645\u062a\u0646 \u0647\u0634\u062f\u0627\u0631";
                    msg = "\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!";
                    break;
                default:
                    str = "";
                    msg = "";
                    break;
            }
            // Unlisted details fall to empty texts, and this check then skips the dialog, so no
            // blank success dialog appears.
            if (str.length() <= 1) {
                return;
            }
            UiUtils.showSuccess(context, str, msg);
        }
    }

    /**
     * Handles a device registration reply: stores the phone number, shows the IMEI on the
     * add-device screen and saves the device with a type code.
     */
    public void registerDevice(ControlMessage message) {
        try {
            DeviceInfo deviceInfo = message.deviceInfo;
            // A missing deviceInfo falls back to DeviceInfo.defaultInstance for each field, so the
            // steps below still run.
            String imei = (deviceInfo == null ? DeviceInfo.defaultInstance : deviceInfo).imei;
            String phone = (deviceInfo == null ? DeviceInfo.defaultInstance : deviceInfo).phone;
            int plan = (deviceInfo == null ? DeviceInfo.defaultInstance : deviceInfo).plan;
            // Plan 0 gives 1, plan 1 gives 2, plan 2 gives 3, and anything else gives 0 and then
            // 4. Only whether the value is 3 affects what is saved.
            int phonePlan = 1;
            if (plan != 0) {
                if (plan != 1) {
                    if (plan != 2) {
                        phonePlan = 0;
                    } else {
                        phonePlan = 3;
                    }
                } else {
                    phonePlan = 2;
                }
            }
            if (phonePlan == 0) phonePlan = 4;

            // The phone number is written to Paper's default book under "user_phone_number",
            // replacing any earlier value.
            Paper.book().write("user_phone_number", phone);

            AddDeviceActivity.imeiText.setVisibility(View.VISIBLE);
            AddDeviceActivity.imeiText.setText(imei);
            AddDeviceActivity.searchLayout.setVisibility(View.GONE);
            AddDeviceActivity.resultLayout.setVisibility(View.VISIBLE);
            AddDeviceActivity.nameInput.setEnabled(false);
            AddDeviceActivity.numberInput.setEnabled(false);

            // If the IMEI matches any of these five values, the value is forced to 3 whatever the
            // plan was.
            if ((imei.contentEquals("869247046669013") | imei.contentEquals("867322031013246") | imei.contentEquals("869247046846934") | imei.contentEquals("860657053186207") | imei.contentEquals("869247046843584"))) {
                phonePlan = 3;
            }
            // The type code saved with the device is "7" when the value is 3 (plan 2 or a listed
            // IMEI) and "3" otherwise.
            String stringValue = "3";

            if (phonePlan == 3) {
                stringValue = "7";
            }
            // The name and number come from the add-device inputs, just disabled above, so they
            // hold what the user typed before the reply.
            MultiWrapper typedWrapper = new MultiWrapper(this.appContext.getApplicationContext());

            typedWrapper.insertDevice(AddDeviceActivity.nameInput.getText().toString(), AddDeviceActivity.numberInput.getText().toString(), imei, stringValue);

            // The dialog closes only after the save; any earlier exception lands in the catch and
            // leaves it open.
            Dialog dialog = AddDeviceActivity.loadingDialog;
            if (dialog != null && dialog.isShowing())
                AddDeviceActivity.loadingDialog.dismiss();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Unlike the other constructor, this stores the context exactly as given, so an Activity
     * passed here stays referenced for the object's lifetime. The marker value is not used.
     */
    public DeviceStatusUi(Context context, byte marker) {
        appContext = context;
    }
}
