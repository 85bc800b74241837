/*
 * Handles the save button of an output settings dialog: it reads the static pickers, spinners,
 * check boxes and day flags of OutputsSettingActivity and sends the settings for output index to
 * the device. When mode is 0 it builds a text command of the form RLn.SET MODE=...,INPUT=... and
 * queues it as an SMS to MainActivity.connectedDeviceNumber. Any other mode builds one
 * ZoneStateBuilder per output in MainActivity.deviceState, fills the edited one from the form,
 * copies the rest from the current state, and hands them to a SendCallback on the NetworkHelper
 * scheduler. Both paths check timer slots only in timer mode, need activity.cache.isReady(), and
 * save the name and icon before sending.
 */
package unnamed;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;

import java.util.Date;
import java.util.TimeZone;

/**
 * One instance is bound to one dialog and one output. All form values are read when the click
 * happens, not at construction, so the listener always uses the user's latest input.
 */
final public class OutputSaveListener implements View.OnClickListener {
    /**
     * Selects the send path in onClick: 0 is the SMS path and every other value is the network
     * path.
     */
    public final int mode;
    public final OutputsSettingActivity activity;
    /**
     * Zero-based output position. The SMS command shows it as index + 1, and the network path
     * compares it with each output's position.
     */
    public final byte index;
    /**
     * Dismissed here just before the SMS is queued. On the network path it is passed to
     * SendCallback instead.
     */
    public final Dialog dialog;

    /**
     * The arguments come in the order activity, output index, dialog, mode, which differs from the
     * order of the fields.
     */
    public OutputSaveListener(OutputsSettingActivity outputsSettingActivity, byte ch, Dialog dialog2, int i) {

        this.mode = i;
        activity = outputsSettingActivity;
        index = ch;
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        // Both branches read the same static widgets of OutputsSettingActivity, so they must
        // already be set up when this listener is clicked.
        switch (mode) {
            case 0:
                boolean ok3;

                // Starts the command; for example, index 2 gives RL3.SET. The mode-specific part
                // is appended further down.
                String outputName = "RL" + (index + 1) + ".SET";
                String modeName = "";
                String timeValue = "0";
                String retain = "0";
                String sectionName = "NONE";
                // One entry per timer slot. An entry stays null when its slot switch is off, and
                // the entries are only read in timer mode for checked slots.
                String weeklyAlarmStartTime[] = new String[3];
                String weeklyAlarmEndTime[] = new String[3];
                String weeklyAlarmDays[] = new String[3];
                String timeZoneOffset;

                // Total seconds from the three pickers; for example, 1 h 2 min 3 s gives 3600 +
                // 120 + 3 = 3723.
                int duration = (OutputsSettingActivity.hourPicker.getValue() * 60 * 60) + (OutputsSettingActivity.minutePicker.getValue() * 60) + (OutputsSettingActivity.secondPicker.getValue());

                // Raised to minValue, so a zero or too-short picker setting is never sent as TIME.
                if (duration < OutputsSettingActivity.minValue)
                    duration = OutputsSettingActivity.minValue;

                // Spinner positions: 1 is MOM with the fixed minValue time, 2 is MOM with the
                // picked duration, 3 is TIMER, and 0 or any other position is LATCH.
                switch (OutputsSettingActivity.modeSpinner.getSelectedItemPosition()) {
                    case 1:
                        modeName = "MOM";
                        timeValue = Integer.toString(OutputsSettingActivity.minValue);
                        break;
                    case 2:
                        modeName = "MOM";
                        timeValue = Integer.toString(duration);
                        break;
                    case 3:
                        modeName = "TIMER";
                        break;
                    default:
                        modeName = "LATCH";
                        break;
                }

                // retain becomes "1" only when the box is checked. The command includes it only in
                // latch mode.
                if (OutputsSettingActivity.enabledCheckBox.isChecked())
                    retain = "1";

                // Input table for the SMS command. It also holds IN4 and IN5 (4 and 5), which the
                // input spinner does not offer, so spinner positions from 4 on (AC, L Temp, H Temp,
                // the RF inputs, Security State) are looked up 2 further on.
                switch (OutputsSettingActivity.inputSpinner.getSelectedItemPosition() < 4 ? OutputsSettingActivity.inputSpinner.getSelectedItemPosition() : OutputsSettingActivity.inputSpinner.getSelectedItemPosition() + 2) {
                    // For example, spinner position 7 becomes 9 and sends RF1, and position 31
                    // becomes 33 and sends SECURITY. A value with no case leaves sectionName at
                    // NONE.
                    case 0:
                        sectionName = "NONE";
                        break;
                    case 1:
                        sectionName = "IN1";
                        break;
                    case 2:
                        sectionName = "IN2";
                        break;
                    case 3:
                        sectionName = "IN3";
                        break;
                    case 4:
                        sectionName = "IN4";
                        break;
                    case 5:
                        sectionName = "IN5";
                        break;
                    case 6:
                        sectionName = "AC";
                        break;
                    case 7:
                        sectionName = "LTEMP";
                        break;
                    case 8:
                        sectionName = "HTEMP";
                        break;
                    case 9:
                        sectionName = "RF1";
                        break;
                    case 10:
                        sectionName = "RF2";
                        break;
                    case 11:
                        sectionName = "RF3";
                        break;
                    case 12:
                        sectionName = "RF4";
                        break;
                    case 13:
                        sectionName = "RF5";
                        break;
                    case 14:
                        sectionName = "RF6";
                        break;
                    case 15:
                        sectionName = "RF7";
                        break;
                    case 16:
                        sectionName = "RF8";
                        break;
                    case 17:
                        sectionName = "RF9";
                        break;
                    case 18:
                        sectionName = "RF10";
                        break;
                    case 19:
                        sectionName = "RF11";
                        break;
                    case 20:
                        sectionName = "RF12";
                        break;
                    case 21:
                        sectionName = "RF13";
                        break;
                    case 22:
                        sectionName = "RF14";
                        break;
                    case 23:
                        sectionName = "RF15";
                        break;
                    case 24:
                        sectionName = "RF16";
                        break;
                    case 25:
                        sectionName = "RF17";
                        break;
                    case 26:
                        sectionName = "RF18";
                        break;
                    case 27:
                        sectionName = "RF19";
                        break;
                    case 28:
                        sectionName = "RF20";
                        break;
                    case 29:
                        sectionName = "RF21";
                        break;
                    case 30:
                        sectionName = "RF22";
                        break;
                    case 31:
                        sectionName = "RF23";
                        break;
                    case 32:
                        sectionName = "RF24";
                        break;
                    case 33:
                        sectionName = "SECURITY";
                        break;
                }

                // Offset in minutes at the current instant, so a daylight-saving change is
                // included; for example, 3,600,000 ms becomes 3600 s and then 60.
                TimeZone tz = TimeZone.getTimeZone("Asia/Tehran");
                timeZoneOffset = Integer.toString((tz.getOffset(new Date().getTime()) / 1000) / 60);


                // Fills the three slot arrays only for checked switches. The times are not
                // zero-padded, so 7 h 5 min is written as 7:5.
                for (byte h = 0; h < 3; h++) {
                    if (OutputsSettingActivity.switches[h].isChecked()) {
                        try {
                            weeklyAlarmStartTime[h] = OutputsSettingActivity.startHourPickers[h].getValue() + ":" + OutputsSettingActivity.startMinutePickers[h].getValue();
                            weeklyAlarmEndTime[h] = OutputsSettingActivity.endHourPickers[h].getValue() + ":" + OutputsSettingActivity.endMinutePickers[h].getValue();

                            // Day k sets bit 2 to the power k. For example, days 0 and 2 give 1 |
                            // 4 = 5, and all seven days give 127, which still fits in a byte
                            // because the highest bit used is 64.
                            byte selDays = 0;
                            for (byte k = 0; k < 7; k++) {
                                if (OutputsSettingActivity.dayStates[h][k]) {
                                    switch (k) {
                                        case 0: {
                                            selDays |= 1;
                                            break;
                                        }
                                        case 1: {
                                            selDays |= 2;
                                            break;
                                        }
                                        case 2: {
                                            selDays |= 4;
                                            break;
                                        }
                                        case 3: {
                                            selDays |= 8;
                                            break;
                                        }
                                        case 4: {
                                            selDays |= 16;
                                            break;
                                        }
                                        case 5: {
                                            selDays |= 32;
                                            break;
                                        }
                                        case 6: {
                                            selDays |= 64;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Stored as a decimal string; for example, a mask of 5 appears as
                            // WD:5.
                            weeklyAlarmDays[h] = Integer.toString(selDays);

                        } catch (Exception ex) {
                            // A failure is only logged. The click continues with that slot's
                            // strings left unset.
                            Log.e("daily time calculate", ex.toString());
                        }

                    }
                }

                // ok3 stays true unless timer mode finds a bad slot, because the other modes skip
                // these checks.
                ok3 = true;
                if (OutputsSettingActivity.modeSpinner.getSelectedItemPosition() == 3) {
                    for (byte k = 0; k < 3; k++) {
                        if (!OutputsSettingActivity.switches[k].isChecked())
                            continue;

                        // Start and end come from toMinutes as minute values. The first checked
                        // slot that fails shows a toast and stops the loop.
                        final int alarm[] = new int[]{OutputsSettingActivity.toMinutes(OutputsSettingActivity.startHourPickers[k].getValue(), OutputsSettingActivity.startMinutePickers[k].getValue()), OutputsSettingActivity.toMinutes(OutputsSettingActivity.endHourPickers[k].getValue(), OutputsSettingActivity.endMinutePickers[k].getValue())};
                        // An end below the start is refused unless the end is 0; for example,
                        // start 600 with end 540 fails, while start 600 with end 0 passes. Equal
                        // values always fail, including 0 and 0.
                        if ((alarm[0] > alarm[1]) & (alarm[1] != 0)) {
                            Toast.makeText(activity.getApplicationContext(), "خطا! زمان خاموش شدن نمیتواند کمتر از زمان روشن شدن باشد!", Toast.LENGTH_LONG).show();
                            ok3 = false;
                            break;
                        } else if (alarm[0] == alarm[1]) {
                            Toast.makeText(activity.getApplicationContext(), "خطا! زمان های تنظیمی نمیتوانند برابر باشند!", Toast.LENGTH_LONG).show();
                            ok3 = false;
                            break;
                        }
                        // Each checked slot needs at least one of its seven day flags set.
                        boolean ok2 = false;
                        for (byte i = 0; i < 7; i++)
                            ok2 |= OutputsSettingActivity.dayStates[k][i];
                        if (!ok2) {
                            ok3 = false;
                            Toast.makeText(activity.getApplicationContext(), "خطا! هیچ روزی انتخاب نشده!", Toast.LENGTH_LONG).show();
                            break;
                        }
                    }
                }

                // Latch and the two momentary positions send MODE and INPUT, plus RETAIN for latch
                // or TIME for momentary, e.g. RL1.SET MODE=MOM,INPUT=IN2,TIME=3723. Timer sends a
                // PGM entry only for each checked slot, as
                // PID:n,WD:mask,START:h:m,END:h:m,TZ:offset. Entries 1 and 2 end with a semicolon
                // and entry 3 does not. Any other position empties the command.
                switch (OutputsSettingActivity.modeSpinner.getSelectedItemPosition()) {
                    case 0:
                    case 1:
                    case 2:
                        outputName += " MODE=" + modeName + ",INPUT=" + sectionName;
                        if (OutputsSettingActivity.modeSpinner.getSelectedItemPosition() == 0)
                            outputName += ",RETAIN=" + retain;
                        else
                            outputName += ",TIME=" + timeValue;
                        break;
                    case 3:
                        outputName += (" MODE=" + modeName + ",PGM=");
                        if (OutputsSettingActivity.switches[0].isChecked()) {
                            outputName += ("PID:" + 1 + ",WD:" + weeklyAlarmDays[0] + ",START:" + weeklyAlarmStartTime[0] + ",END:" + weeklyAlarmEndTime[0] + ",TZ:" + timeZoneOffset + ";");
                        }
                        if (OutputsSettingActivity.switches[1].isChecked()) {
                            outputName += ("PID:" + 2 + ",WD:" + weeklyAlarmDays[1] + ",START:" + weeklyAlarmStartTime[1] + ",END:" + weeklyAlarmEndTime[1] + ",TZ:" + timeZoneOffset + ";");
                        }
                        if (OutputsSettingActivity.switches[2].isChecked()) {
                            outputName += ("PID:" + 3 + ",WD:" + weeklyAlarmDays[2] + ",START:" + weeklyAlarmStartTime[2] + ",END:" + weeklyAlarmEndTime[2] + ",TZ:" + timeZoneOffset);
                        }
                        break;
                    default:
                        outputName = "";
                        break;
                }


                // Both sides of & are evaluated. Nothing is saved or sent unless the cache is
                // ready and the timer checks passed, and in that case the dialog stays open.
                if (activity.cache.isReady() & ok3) {
                    // The name and icon are saved through the activity first. applyIcons then runs
                    // after the loading dialog appears.
                    activity.saveName(index, OutputsSettingActivity.nameEditText.getText().toString());
                    activity.saveIcon(index, activity.currentIcon);

                    // awaitingResponse is set and the loading dialog shown before the SMS is queued.
                    OutputsSettingActivity.awaitingResponse = true;
                    activity.showLoadingDialog(10000);
                    activity.applyIcons();

                    // The dialog closes only on this path, so a failed check or a cache that is
                    // not ready leaves it open for correction.
                    dialog.dismiss();
                    // Queued for MainActivity.connectedDeviceNumber. The log line that follows
                    // records the exact command text.
                    activity.buffer.sendSms(MainActivity.connectedDeviceNumber, outputName);
                    Log.d("gen_sms", outputName);
                }

                break;
            // Network path. It reuses the same widgets but builds structured messages instead of a
            // text command.
            default:

                TimeSlot[] timeSlots;           //output timer
                ZoneStateBuilder[] outputSettings;         //output settings
                // ok25 ends true when sending may go ahead. Timer mode resets it and inverts it
                // further down.
                boolean ok25 = true;
                InputChannel section;
                // 1 = latch, 2 = momentary, 3 = timer
                int m = 2;
                // The same seconds total as the SMS path; for example, 0 h 0 min 0 s gives 0,
                // which is then raised to minValue.
                int duration1 = (OutputsSettingActivity.hourPicker.getValue() * 60 * 60) + (OutputsSettingActivity.minutePicker.getValue() * 60) + (OutputsSettingActivity.secondPicker.getValue());

                if (duration1 < OutputsSettingActivity.minValue)
                    duration1 = OutputsSettingActivity.minValue;

                // Uses the same spinner positions as the SMS path: 1 forces minValue as the delay,
                // 2 keeps the picked duration, 3 selects timer mode 3, and the rest select latch
                // mode 1. In latch and timer mode the picked duration is still stored as the
                // delay.
                switch (OutputsSettingActivity.modeSpinner.getSelectedItemPosition()) {
                    case 1:
                        duration1 = OutputsSettingActivity.minValue;
                        break;
                    case 2:
                        break;
                    case 3:
                        m = 3;
                        break;
                    default:
                        m = 1;
                        break;
                }
                // Unlike the SMS path, where the checkbox only sets RETAIN in latch mode, here it
                // becomes the enabled flag of the edited output in every mode.
                boolean enabled = OutputsSettingActivity.enabledCheckBox.isChecked();


                // Positions map directly, with no gap for IN4 and IN5: position 4 is AC, 7 is
                // IN_RF1, 31 is IN_SECURITY_STATE, and anything else falls back to IN_NONE.
                switch (OutputsSettingActivity.inputSpinner.getSelectedItemPosition()) {
                    case 0:
                        section = InputChannel.IN_NONE;
                        break;
                    case 1:
                        section = InputChannel.IN1;
                        break;
                    case 2:
                        section = InputChannel.IN2;
                        break;
                    case 3:
                        section = InputChannel.IN3;
                        break;
                    case 4:
                        section = InputChannel.AC;
                        break;
                    case 5:
                        section = InputChannel.LTEMP;
                        break;
                    case 6:
                        section = InputChannel.HTEMP;
                        break;
                    case 7:
                        section = InputChannel.IN_RF1;
                        break;
                    case 8:
                        section = InputChannel.IN_RF2;
                        break;
                    case 9:
                        section = InputChannel.IN_RF3;
                        break;
                    case 10:
                        section = InputChannel.IN_RF4;
                        break;
                    case 11:
                        section = InputChannel.IN_RF5;
                        break;
                    case 12:
                        section = InputChannel.IN_RF6;
                        break;
                    case 13:
                        section = InputChannel.IN_RF7;
                        break;
                    case 14:
                        section = InputChannel.IN_RF8;
                        break;
                    case 15:
                        section = InputChannel.IN_RF9;
                        break;
                    case 16:
                        section = InputChannel.IN_RF10;
                        break;
                    case 17:
                        section = InputChannel.IN_RF11;
                        break;
                    case 18:
                        section = InputChannel.IN_RF12;
                        break;
                    case 19:
                        section = InputChannel.IN_RF13;
                        break;
                    case 20:
                        section = InputChannel.IN_RF14;
                        break;
                    case 21:
                        section = InputChannel.IN_RF15;
                        break;
                    case 22:
                        section = InputChannel.IN_RF16;
                        break;
                    case 23:
                        section = InputChannel.IN_RF17;
                        break;
                    case 24:
                        section = InputChannel.IN_RF18;
                        break;
                    case 25:
                        section = InputChannel.IN_RF19;
                        break;
                    case 26:
                        section = InputChannel.IN_RF20;
                        break;
                    case 27:
                        section = InputChannel.IN_RF21;
                        break;
                    case 28:
                        section = InputChannel.IN_RF22;
                        break;
                    case 29:
                        section = InputChannel.IN_RF23;
                        break;
                    case 30:
                        section = InputChannel.IN_RF24;
                        break;
                    case 31:
                        section = InputChannel.IN_SECURITY_STATE;
                        break;
                    default:

                        section = InputChannel.IN_NONE;
                        break;
                }

                // The same minute offset as the SMS path, kept as an int for TimeSlot.setTimeZone.
                TimeZone tz1 = TimeZone.getTimeZone("Asia/Tehran");
                int timeZoneMinutes = (tz1.getOffset(new Date().getTime()) / 1000) / 60;


                // Three placeholder slots numbered 1 to 3, with start, end and weekdays set to
                // zero. Each checked switch replaces its slot below, and only replaced slots are
                // added to the edited output.
                timeSlots = new TimeSlot[3];
                for (int h = 1; h <= 3; h++) {
                    TimeSlotBuilder ts = TimeSlot.newBuilder();
                    ts.setStart(0);
                    ts.setEnd(0);
                    ts.setSlotNumber(h);
                    ts.setTimeZone(timeZoneMinutes);
                    ts.setWeekDays(0);

                    timeSlots[h - 1] = ts.build();
                }


                // Sized for seven outputs and indexed by output position, so deviceState.outputs
                // must not hold more than seven entries.
                outputSettings = new ZoneStateBuilder[7];
                // One builder per existing output, by position h. The edited output (h == index)
                // is filled from the form, and every other output is rebuilt from
                // MainActivity.deviceState, so the message carries all outputs.
                for (byte h = 0; h < MainActivity.deviceState.outputs.size(); h++) {
                    if (h == index) {
                        // number is one-based; for example, h 0 gives 1. Each direct write to
                        // oput.message follows a copyOnWrite call, so keep that pairing for any
                        // field written this way.
                        ZoneStateBuilder oput = ZoneState.newBuilder();
                        oput.copyOnWrite();
                        ((ZoneState) oput.message).number = (h + 1);
                        oput.setMode(m);
                        oput.copyOnWrite();
                        ((ZoneState) oput.message).enabled = (enabled);
                        oput.setInput(section);
                        oput.copyOnWrite();
                        ((ZoneState) oput.message).delay = (duration1);
                        outputSettings[h] = oput;
                        // Slot numbers run from 1 to 3, while the switch, picker and day arrays
                        // are read at i - 1.
                        for (byte i = 1; i <= 3; i++) {
                            if (!OutputsSettingActivity.switches[i - 1].isChecked())
                                continue;

                            try {
                                final int alarm[] = new int[]{OutputsSettingActivity.toMinutes(OutputsSettingActivity.startHourPickers[i - 1].getValue(), OutputsSettingActivity.startMinutePickers[i - 1].getValue()), OutputsSettingActivity.toMinutes(OutputsSettingActivity.endHourPickers[i - 1].getValue(), OutputsSettingActivity.endMinutePickers[i - 1].getValue())};
                                // The same day bitmask as the SMS path; for example, days 1 and 6
                                // give 2 | 64 = 66.
                                byte selDays = 0;
                                for (byte k = 0; k < 7; k++) {
                                    if (OutputsSettingActivity.dayStates[i - 1][k]) {
                                        switch (k) {
                                            case 0: {
                                                selDays |= 1;
                                                break;
                                            }
                                            case 1: {
                                                selDays |= 2;
                                                break;
                                            }
                                            case 2: {
                                                selDays |= 4;
                                                break;
                                            }
                                            case 3: {
                                                selDays |= 8;
                                                break;
                                            }
                                            case 4: {
                                                selDays |= 16;
                                                break;
                                            }
                                            case 5: {
                                                selDays |= 32;
                                                break;
                                            }
                                            case 6: {
                                                selDays |= 64;
                                                break;
                                            }
                                        }
                                    }
                                }
                                TimeSlotBuilder slot = TimeSlot.newBuilder();
                                slot.setStart(alarm[0]);
                                slot.setEnd(alarm[1]);
                                slot.setWeekDays(selDays);
                                slot.setTimeZone(timeZoneMinutes);
                                slot.setSlotNumber(i);
                                timeSlots[i - 1] = slot.build();

                                // Slots are added only for checked switches, so a timer output
                                // with one checked switch carries a single slot.
                                outputSettings[h].addSlot(timeSlots[i - 1]);

                            } catch (Exception ex) {
                                // A failing slot is logged and skipped, and the remaining slots
                                // are still added.
                                Log.e("daily time calculate", ex.toString());
                            }
                        }

                        outputSettings[h].build();
                    } else {
                        // Rebuilds an output that was not edited from its current mode, enabled
                        // flag, input, delay and slots.
                        ZoneStateBuilder oput = ZoneState.newBuilder();
                        oput.copyOnWrite();
                        ((ZoneState) oput.message).number = (h + 1);
                        oput.setMode(MainActivity.deviceState.getOutput(h).getModeValue());
                        boolean b = MainActivity.deviceState.getOutput(h).enabled;
                        oput.copyOnWrite();
                        ((ZoneState) oput.message).enabled = (b);
                        // An input number that forNumber does not recognise becomes UNRECOGNIZED
                        // instead of staying null.
                        InputChannel s = InputChannel.forNumber(MainActivity.deviceState.getOutput(h).inputSource);
                        if (s == null) {
                            s = InputChannel.UNRECOGNIZED;
                        }
                        oput.setInput(s);
                        int ds = MainActivity.deviceState.getOutput(h).delay;
                        oput.copyOnWrite();
                        ((ZoneState) oput.message).delay = (ds);
                        outputSettings[h] = oput;
                        // Null entries in the stored slot list are skipped.
                        for (TimeSlot r : MainActivity.deviceState.getOutput(h).slots) {
                            if (r != null)
                                outputSettings[h].addSlot(r);
                        }


                        outputSettings[h].build();
                    }

                }

                // The timer checks match the SMS path, but ok25 works inverted: it starts false,
                // is set true on the first failure, and the final negation turns it into the
                // go-ahead flag. Outside timer mode it stays true.
                if (m == 3) {
                    ok25 = false;
                    for (byte k = 0; k < 3; k++) {
                        if (!OutputsSettingActivity.switches[k].isChecked())
                            continue;

                        int alarm1 = OutputsSettingActivity.toMinutes(OutputsSettingActivity.startHourPickers[k].getValue(), OutputsSettingActivity.startMinutePickers[k].getValue());
                        int alarm2 = OutputsSettingActivity.toMinutes(OutputsSettingActivity.endHourPickers[k].getValue(), OutputsSettingActivity.endMinutePickers[k].getValue());

                        // The same rules apply: an end below the start fails unless the end is 0,
                        // and equal times fail.
                        if (alarm1 > alarm2 && alarm2 != 0) {
                            Toast.makeText(activity.getApplicationContext(), "خطا! زمان خاموش شدن نمیتواند کمتر از زمان روشن شدن باشد!", Toast.LENGTH_LONG).show();
                            ok25 = true;
                            break;
                        } else if (alarm1 == alarm2) {
                            Toast.makeText(activity.getApplicationContext(), "خطا! زمان های تنظیمی نمیتوانند برابر باشند!", Toast.LENGTH_LONG).show();
                            ok25 = true;
                            break;
                        }

                        boolean ok26 = false;
                        for (byte i = 0; i < 7; i++)
                            ok26 |= OutputsSettingActivity.dayStates[k][i];

                        if (!ok26) {
                            Toast.makeText(activity.getApplicationContext(), "خطا! هیچ روزی انتخاب نشده!", Toast.LENGTH_LONG).show();
                            ok25 = true;
                            break;
                        }
                    }
                    ok25 = !ok25;
                }

                // Sends only when the checks passed and the cache is ready. The name and icon are
                // saved before the connection state is checked, so they are saved even when the
                // network toast appears.
                if (ok25 & activity.cache.isReady()) {

                    activity.saveName(index, OutputsSettingActivity.nameEditText.getText().toString());
                    activity.saveIcon(index, activity.currentIcon);

                    // The message object, the builders and the dialog go to SendCallback, which
                    // runs wrapped in a TaskWrapper through the NetworkHelper scheduler.
                    MessageFactory message9 = new MessageFactory(12);

                    // A connection state of 1 blocks the send and shows a network error toast.
                    // Every other state goes ahead.
                    if (NetworkHelper.getConnectionState(activity.getApplicationContext()) != 1) {
                        NetworkHelper.getScheduler().execute(new TaskWrapper(new SendCallback(activity, message9, outputSettings, dialog)));
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
                    }

                }

                break;
        }


    }
}
