/*
 * Handles a click in one of three ways chosen by mode. Mode 0 opens settings for output index on
 * an OutputsSettingActivity: it calls showOutputDialog when the stored internet_communication flag
 * reads true, which is also the default. Otherwise it builds the device-settings dialog itself,
 * stores its views in the activity's fields and static fields, and wires the dialog's listeners.
 * Mode 1 spins the activity's closeButton and sends a refresh SMS for that output. Other modes
 * record an InputChannel and label text on a CustomSmsAlertActivity and may submit an SmsRequest.
 * The mode 0 dialog puts a mode 1 listener on its close button.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import io.paperdb.Paper;

import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;
import ir.evdadex.smarthomecontrol.R;

public final class SpinnerClickListener implements View.OnClickListener {

    /**
     * The owner is cast only at click time. Modes 0 and 1 need an OutputsSettingActivity and every
     * other mode needs a CustomSmsAlertActivity, or onClick throws ClassCastException.
     */
    public SpinnerClickListener(final BaseActivity owner, final byte channel, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = channel;
    }

    /**
     * Fixed per instance; 0 and 1 select the two OutputsSettingActivity actions, and any other
     * value falls to the default branch.
     */
    public final int mode;
    public final BaseActivity owner;
    /**
     * Zero-based wherever it is used. It indexes deviceIcons and outputNameViews and selects the
     * input case in the default branch. It appears as index + 1 in the dialog title and the SMS
     * text, so index 0 is shown as 1.
     */
    public final byte index;

    @Override
    public final void onClick(final View v) {
        switch (this.mode) {
            case 0: {
                final OutputsSettingActivity outputActivity = (OutputsSettingActivity) this.owner;
                // Paper.book().read returns true when the key was never written, so the dialog
                // built below opens only after internet_communication has been stored as false.
                if (Paper.book().read("internet_communication", true))
                    outputActivity.showOutputDialog(this.index);
                else {
                    final Dialog dc;
                    byte i;
                    // A new dialog is made on every click, and the fields below are overwritten
                    // each time. After this branch runs, the activity's static view references
                    // therefore point at this dialog rather than an earlier one.
                    dc = new Dialog(outputActivity);
                    dc.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dc.setContentView(R.layout.dialog_device_settings);
                    final TextView titleV = dc.findViewById(R.id.device_title);
                    final TextView subTitleV = dc.findViewById(R.id.device_category);
                    // warningLayout, warningText, closeButton and iconView are instance fields of
                    // the activity, while the other views go into static fields shared across all
                    // OutputsSettingActivity instances.
                    outputActivity.warningLayout = dc.findViewById(R.id.warning_container);
                    outputActivity.warningText = dc.findViewById(R.id.warning_text);
                    outputActivity.closeButton = dc.findViewById(R.id.device_close_button);
                    OutputsSettingActivity.saveButton = dc.findViewById(R.id.device_save_button);
                    outputActivity.iconView = dc.findViewById(R.id.device_icon);
                    final TextView deviceL = dc.findViewById(R.id.device_T1);
                    OutputsSettingActivity.nameEditText = dc.findViewById(R.id.device_name);
                    OutputsSettingActivity.typeRow = dc.findViewById(R.id.device_container_type);
                    final TextView typeL = dc.findViewById(R.id.device_type_title);
                    OutputsSettingActivity.inputSpinner = dc.findViewById(R.id.device_type_selector);
                    final TextView modeL = dc.findViewById(R.id.device_mode_title);
                    OutputsSettingActivity.modeSpinner = dc.findViewById(R.id.device_mode_selector);
                    OutputsSettingActivity.enabledCheckBox = dc.findViewById(R.id.device_security_check_box);
                    OutputsSettingActivity.delayRow = dc.findViewById(R.id.device_container_change_time);
                    final TextView timeL = dc.findViewById(R.id.device_time_title);
                    OutputsSettingActivity.secondPicker = dc.findViewById(R.id.device_second_picker);
                    OutputsSettingActivity.minutePicker = dc.findViewById(R.id.device_minute_picker);
                    OutputsSettingActivity.hourPicker = dc.findViewById(R.id.device_hour_picker);
                    // Called here, after the name, type, mode, checkbox, delay-row and time-picker
                    // fields have been assigned, and before applyButton is looked up.
                    OutputsSettingActivity.shareDialogViews();
                    OutputsSettingActivity.applyButton = dc.findViewById(R.id.device_apply_button);
                    // Tapping close in this dialog runs mode 1 for the same output. That mode
                    // reads closeButton, which is assigned just above.
                    outputActivity.closeButton.setOnClickListener(
                            new SpinnerClickListener(outputActivity, this.index, 1));
                    // The dialog has three schedule cards, so cardViews, switches, the four picker
                    // arrays, timeRows, scheduleRows and separators need at least three slots.
                    // dayButtons needs three rows of seven, or these stores throw
                    // ArrayIndexOutOfBoundsException.
                    OutputsSettingActivity.cardViews[0] = dc.findViewById(R.id.device_card1);
                    OutputsSettingActivity.cardViews[1] = dc.findViewById(R.id.device_card2);
                    OutputsSettingActivity.cardViews[2] = dc.findViewById(R.id.device_card3);
                    OutputsSettingActivity.switches[0] = dc.findViewById(R.id.device_shs_switch_card1);
                    OutputsSettingActivity.switches[1] = dc.findViewById(R.id.device_shs_switch_card2);
                    OutputsSettingActivity.switches[2] = dc.findViewById(R.id.device_shs_switch_card3);
                    final TextView statusL1 = dc.findViewById(R.id.device_shs_switch_card_title1);
                    final TextView statusL2 = dc.findViewById(R.id.device_shs_switch_card_title2);
                    final TextView statusL3 = dc.findViewById(R.id.device_shs_switch_card_title3);
                    OutputsSettingActivity.startMinutePickers[0] = dc.findViewById(R.id.device_shs_time_minute1);
                    OutputsSettingActivity.startMinutePickers[1] = dc.findViewById(R.id.device_shs_time_minute2);
                    OutputsSettingActivity.startMinutePickers[2] = dc.findViewById(R.id.device_shs_time_minute3);
                    OutputsSettingActivity.startHourPickers[0] = dc.findViewById(R.id.device_shs_time_hour1);
                    OutputsSettingActivity.startHourPickers[1] = dc.findViewById(R.id.device_shs_time_hour2);
                    OutputsSettingActivity.startHourPickers[2] = dc.findViewById(R.id.device_shs_time_hour3);
                    final TextView recurrenceL1 = dc.findViewById(R.id.device_shs_recurrence_text1);
                    final TextView recurrenceL2 = dc.findViewById(R.id.device_shs_recurrence_text2);
                    final TextView recurrenceL3 = dc.findViewById(R.id.device_shs_recurrence_text3);
                    OutputsSettingActivity.endHourPickers[0] = dc.findViewById(R.id.device_shs_time_end_hour1);
                    OutputsSettingActivity.endHourPickers[1] = dc.findViewById(R.id.device_shs_time_end_hour2);
                    OutputsSettingActivity.endHourPickers[2] = dc.findViewById(R.id.device_shs_time_end_hour3);
                    OutputsSettingActivity.endMinutePickers[0] = dc.findViewById(R.id.device_shs_time_end_minute1);
                    OutputsSettingActivity.endMinutePickers[1] = dc.findViewById(R.id.device_shs_time_end_minute2);
                    OutputsSettingActivity.endMinutePickers[2] = dc.findViewById(R.id.device_shs_time_end_minute3);
                    OutputsSettingActivity.dayButtons[0][0] = dc.findViewById(R.id.device_shs_time_end_day_1_1);
                    OutputsSettingActivity.dayButtons[0][1] = dc.findViewById(R.id.device_shs_time_end_day_1_2);
                    OutputsSettingActivity.dayButtons[0][2] = dc.findViewById(R.id.device_shs_time_end_day_1_3);
                    OutputsSettingActivity.dayButtons[0][3] = dc.findViewById(R.id.device_shs_time_end_day_1_4);
                    OutputsSettingActivity.dayButtons[0][4] = dc.findViewById(R.id.device_shs_time_end_day_1_5);
                    OutputsSettingActivity.dayButtons[0][5] = dc.findViewById(R.id.device_shs_time_end_day_1_6);
                    OutputsSettingActivity.dayButtons[0][6] = dc.findViewById(R.id.device_shs_time_end_day_1_7);
                    OutputsSettingActivity.dayButtons[1][0] = dc.findViewById(R.id.device_shs_time_end_day_2_1);
                    OutputsSettingActivity.dayButtons[1][1] = dc.findViewById(R.id.device_shs_time_end_day_2_2);
                    OutputsSettingActivity.dayButtons[1][2] = dc.findViewById(R.id.device_shs_time_end_day_2_3);
                    OutputsSettingActivity.dayButtons[1][3] = dc.findViewById(R.id.device_shs_time_end_day_2_4);
                    OutputsSettingActivity.dayButtons[1][4] = dc.findViewById(R.id.device_shs_time_end_day_2_5);
                    OutputsSettingActivity.dayButtons[1][5] = dc.findViewById(R.id.device_shs_time_end_day_2_6);
                    OutputsSettingActivity.dayButtons[1][6] = dc.findViewById(R.id.device_shs_time_end_day_2_7);
                    OutputsSettingActivity.dayButtons[2][0] = dc.findViewById(R.id.device_shs_time_end_day_3_1);
                    OutputsSettingActivity.dayButtons[2][1] = dc.findViewById(R.id.device_shs_time_end_day_3_2);
                    OutputsSettingActivity.dayButtons[2][2] = dc.findViewById(R.id.device_shs_time_end_day_3_3);
                    OutputsSettingActivity.dayButtons[2][3] = dc.findViewById(R.id.device_shs_time_end_day_3_4);
                    OutputsSettingActivity.dayButtons[2][4] = dc.findViewById(R.id.device_shs_time_end_day_3_5);
                    OutputsSettingActivity.dayButtons[2][5] = dc.findViewById(R.id.device_shs_time_end_day_3_6);
                    OutputsSettingActivity.dayButtons[2][6] = dc.findViewById(R.id.device_shs_time_end_day_3_7);
                    OutputsSettingActivity.timeRows[0] = dc.findViewById(R.id.device_shs_container2);
                    OutputsSettingActivity.timeRows[1] = dc.findViewById(R.id.device_shs_container5);
                    OutputsSettingActivity.timeRows[2] = dc.findViewById(R.id.device_shs_container8);
                    OutputsSettingActivity.scheduleRows[0] = dc.findViewById(R.id.device_shs_container3);
                    OutputsSettingActivity.scheduleRows[1] = dc.findViewById(R.id.device_shs_container6);
                    OutputsSettingActivity.scheduleRows[2] = dc.findViewById(R.id.device_shs_container9);
                    OutputsSettingActivity.separators[0] = dc.findViewById(R.id.separator1);
                    OutputsSettingActivity.separators[1] = dc.findViewById(R.id.separator2);
                    OutputsSettingActivity.separators[2] = dc.findViewById(R.id.separator3);
                    // Kept local rather than on the activity; the same array object is handed to
                    // each ShsCheckedListener below.
                    final TextView[] T1Group = {
                            dc.findViewById(R.id.device_T1_card1),
                            dc.findViewById(R.id.device_T1_card2),
                            dc.findViewById(R.id.device_T1_card3),
                    };
                    outputActivity.warningText.setTypeface(MainActivity.appTypeface);
                    // Reads the same key again. The enclosing branch runs only when it returned
                    // false, so unless the value changed in between, the warning is made visible.
                    if (Paper.book().read("internet_communication", true))
                        outputActivity.warningLayout.setVisibility(View.GONE);
                    else
                        outputActivity.warningLayout.setVisibility(View.VISIBLE);
                    // For each of the three cards, applies MainActivity.appTypeface to the card
                    // label, to the normal and selected text of its four time pickers, and to its
                    // seven day buttons.
                    for (i = 0; i < 3; i++) {
                        T1Group[i].setTypeface(MainActivity.appTypeface);
                        OutputsSettingActivity.startHourPickers[i].setTypeface(MainActivity.appTypeface);
                        OutputsSettingActivity.startMinutePickers[i].setTypeface(MainActivity.appTypeface);
                        OutputsSettingActivity.endHourPickers[i].setTypeface(MainActivity.appTypeface);
                        OutputsSettingActivity.endMinutePickers[i].setTypeface(MainActivity.appTypeface);
                        OutputsSettingActivity.startHourPickers[i].setSelectedTypeface(MainActivity.appTypeface);
                        OutputsSettingActivity.startMinutePickers[i].setSelectedTypeface(MainActivity.appTypeface);
                        OutputsSettingActivity.endHourPickers[i].setSelectedTypeface(MainActivity.appTypeface);
                        OutputsSettingActivity.endMinutePickers[i].setSelectedTypeface(MainActivity.appTypeface);
                        for (byte j = 0; j < 7; j++)
                            OutputsSettingActivity.dayButtons[i][j].setTypeface(MainActivity.appTypeface);
                    }
                    titleV.setTypeface(MainActivity.appTypeface);
                    subTitleV.setTypeface(MainActivity.appTypeface);
                    OutputsSettingActivity.saveButton.setTypeface(MainActivity.appTypeface);
                    deviceL.setTypeface(MainActivity.appTypeface);
                    OutputsSettingActivity.nameEditText.setTypeface(MainActivity.appTypeface);
                    typeL.setTypeface(MainActivity.appTypeface);
                    modeL.setTypeface(MainActivity.appTypeface);
                    OutputsSettingActivity.enabledCheckBox.setTypeface(MainActivity.appTypeface);
                    timeL.setTypeface(MainActivity.appTypeface);
                    OutputsSettingActivity.secondPicker.setTypeface(MainActivity.appTypeface);
                    OutputsSettingActivity.minutePicker.setTypeface(MainActivity.appTypeface);
                    OutputsSettingActivity.hourPicker.setTypeface(MainActivity.appTypeface);
                    OutputsSettingActivity.secondPicker.setSelectedTypeface(MainActivity.appTypeface);
                    OutputsSettingActivity.minutePicker.setSelectedTypeface(MainActivity.appTypeface);
                    OutputsSettingActivity.hourPicker.setSelectedTypeface(MainActivity.appTypeface);
                    OutputsSettingActivity.applyButton.setTypeface(MainActivity.appTypeface);
                    // Starting state for each card: prefSummary background colour, and schedule
                    // rows and separators INVISIBLE so they still take layout space. Time rows are
                    // GONE so they take none, and the card label is visible.
                    for (i = 0; i < 3; i++) {
                        OutputsSettingActivity.cardViews[i].setCardBackgroundColor(outputActivity.getColor(R.color.prefSummary));
                        OutputsSettingActivity.scheduleRows[i].setVisibility(View.INVISIBLE);
                        OutputsSettingActivity.timeRows[i].setVisibility(View.GONE);
                        OutputsSettingActivity.separators[i].setVisibility(View.INVISIBLE);
                        T1Group[i].setVisibility(View.VISIBLE);
                    }
                    // Each switch gets its own listener carrying its card number, 0 to 2, and the
                    // shared label array.
                    for (byte i1 = 0; i1 < 3; i1++)
                        OutputsSettingActivity.switches[i1].setOnCheckedChangeListener(
                                new ShsCheckedListener(outputActivity, i1, T1Group, 0));
                    // One ShsGridClickListener per day button, built from its card row i2 and day
                    // column i1, so the 3 by 7 grid gets 21 listeners.
                    for (byte i2 = 0; i2 < 3; i2++)
                        for (byte i1 = 0; i1 < 7; i1++)
                            OutputsSettingActivity.dayButtons[i2][i1].setOnClickListener(
                                    new ShsGridClickListener(i2, i1, 0));
                    // currentIcon is set from deviceIcons[index] here and drawn later by showIcon
                    // inside the try block.
                    outputActivity.currentIcon = outputActivity.deviceIcons[this.index];
                    // The save listener is built from the activity and mode 0 only; unlike the
                    // apply listener, it gets neither the dialog nor the index.
                    OutputsSettingActivity.saveButton.setOnClickListener(
                            new OutputsSettingClickListener(outputActivity, 0));
                    // Any exception from here on is swallowed without a message, so a failure
                    // while filling spinners or texts still reaches dc.show() with the dialog only
                    // partly set up.
                    try {
                        // Each list is cleared first so reopening the dialog does not append a
                        // second copy. The input list has 32 entries in fixed positions: None at
                        // 0, IN 1 to IN 3 at 1 to 3, AC at 4, L Temp at 5, H Temp at 6, Rf Input-1
                        // to Rf Input-24 at 7 to 30, and Security State at 31.
                        outputActivity.inputItems.clear();
                        outputActivity.inputItems.add("None");
                        outputActivity.inputItems.add("IN 1");
                        outputActivity.inputItems.add("IN 2");
                        outputActivity.inputItems.add("IN 3");
                        outputActivity.inputItems.add("AC");
                        outputActivity.inputItems.add("L Temp");
                        outputActivity.inputItems.add("H Temp");
                        outputActivity.inputItems.add("Rf Input-1");
                        outputActivity.inputItems.add("Rf Input-2");
                        outputActivity.inputItems.add("Rf Input-3");
                        outputActivity.inputItems.add("Rf Input-4");
                        outputActivity.inputItems.add("Rf Input-5");
                        outputActivity.inputItems.add("Rf Input-6");
                        outputActivity.inputItems.add("Rf Input-7");
                        outputActivity.inputItems.add("Rf Input-8");
                        outputActivity.inputItems.add("Rf Input-9");
                        outputActivity.inputItems.add("Rf Input-10");
                        outputActivity.inputItems.add("Rf Input-11");
                        outputActivity.inputItems.add("Rf Input-12");
                        outputActivity.inputItems.add("Rf Input-13");
                        outputActivity.inputItems.add("Rf Input-14");
                        outputActivity.inputItems.add("Rf Input-15");
                        outputActivity.inputItems.add("Rf Input-16");
                        outputActivity.inputItems.add("Rf Input-17");
                        outputActivity.inputItems.add("Rf Input-18");
                        outputActivity.inputItems.add("Rf Input-19");
                        outputActivity.inputItems.add("Rf Input-20");
                        outputActivity.inputItems.add("Rf Input-21");
                        outputActivity.inputItems.add("Rf Input-22");
                        outputActivity.inputItems.add("Rf Input-23");
                        outputActivity.inputItems.add("Rf Input-24");
                        outputActivity.inputItems.add("Security State");
                        // Built on the application context with the spinner_item layout, and
                        // backed by the inputItems list object itself, so the spinner shows what
                        // that list holds.
                        final ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(
                                outputActivity.getApplicationContext(), R.layout.spinner_item, outputActivity.inputItems);
                        OutputsSettingActivity.inputSpinner.setAdapter(dataAdapter3);
                        OutputsSettingActivity.inputSpinner.setOnItemSelectedListener(
                                new ShsItemSelectListener(outputActivity, 0));
                        // Four entries at positions 0 to 3, with Off-delay at 2. Reordering them
                        // changes the position each label has when the mode spinner reports a
                        // selection.
                        outputActivity.modeItems.clear();
                        outputActivity.modeItems.add("پایدار");
                        outputActivity.modeItems.add("لحظه ای");
                        outputActivity.modeItems.add("Off-delay");
                        outputActivity.modeItems.add("تایمر هفتگی");
                        final ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<>(
                                outputActivity.getApplicationContext(), R.layout.spinner_item, outputActivity.modeItems);
                        OutputsSettingActivity.modeSpinner.setAdapter(dataAdapter4);
                        OutputsSettingActivity.modeSpinner.setOnItemSelectedListener(
                                new ShsItemSelectListener(outputActivity, 1));
                        // The title appends index + 1, so output index 0 is titled as number 1.
                        // The subtitle and the editable name both copy the current text of
                        // outputNameViews[index].
                        titleV.setText("تنظیمات خروجی شماره " + (this.index + 1));
                        subTitleV.setText(OutputsSettingActivity.outputNameViews[this.index].getText());
                        OutputsSettingActivity.nameEditText.setText(OutputsSettingActivity.outputNameViews[this.index].getText());
                        outputActivity.showIcon(outputActivity.currentIcon);
                        OutputsSettingActivity.setControlsEnabled(false);
                        // The apply listener receives the index and this dialog instance.
                        OutputsSettingActivity.applyButton.setOnClickListener(
                                new OutputSaveListener(outputActivity, this.index, dc, 0));
                    } catch (final Exception ignored) {
                    }
                    // Outside the try block, so the dialog appears even when setup above threw
                    // partway through.
                    dc.show();
                }
                break;
            }
            case 1: {
                final OutputsSettingActivity outputActivity = (OutputsSettingActivity) this.owner;
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 on both axes turns the button
                // about its own centre. Each turn takes 700 ms at constant speed, and repeatCount
                // 8 adds eight repeats, giving nine turns or about 6.3 seconds.
                final RotateAnimation animation = new RotateAnimation(
                        0f, 360f, 1, 0.5f, 1, 0.5f);
                animation.setDuration(700);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(8); // Repeat animation...
                // closeButton is read from the activity, so it must already hold a view; the
                // dialog built in mode 0 assigns it before installing this mode.
                outputActivity.closeButton.startAnimation(animation);
                Toast.makeText(outputActivity.getApplicationContext(),
                        "درخواست بروزرسانی مقادیر!\nلطفا منتظر بمانید...", Toast.LENGTH_LONG).show();
                // Sent through the activity's buffer to MainActivity.connectedDeviceNumber; for
                // index 2 the body is RL3-REP.
                outputActivity.buffer.sendSms(MainActivity.connectedDeviceNumber,
                        "RL" + (this.index + 1) + "-REP");
                break;
            }
            // Serves every mode other than 0 and 1 and treats index as an input number from 0 to
            // 29.
            default: {
                final CustomSmsAlertActivity activity = (CustomSmsAlertActivity) this.owner;
                // Cases 0 to 5 map to IN1, IN2, IN3, AC, HTEMP and LTEMP, reading label1 to
                // label6. Cases 6 to 29 map to IN_RF1 to IN_RF24, reading smsViews[index - 6]. Any
                // other index matches no case and leaves deviceHolder and selectedText as they
                // were.
                switch (this.index) {
                    case 0:
                        activity.deviceHolder = InputChannel.IN1;
                        activity.selectedText = CustomSmsAlertActivity.label1.getText().toString();
                        break;

                    case 1:
                        activity.deviceHolder = InputChannel.IN2;
                        activity.selectedText = CustomSmsAlertActivity.label2.getText().toString();
                        break;

                    case 2:
                        activity.deviceHolder = InputChannel.IN3;
                        activity.selectedText = CustomSmsAlertActivity.label3.getText().toString();
                        break;

                    case 3:
                        activity.deviceHolder = InputChannel.AC;
                        activity.selectedText = CustomSmsAlertActivity.label4.getText().toString();
                        break;

                    // Case 4 is HTEMP and case 5 is LTEMP, the reverse of the L Temp then H Temp
                    // order in the output dialog's input list.
                    case 4:
                        activity.deviceHolder = InputChannel.HTEMP;
                        activity.selectedText = CustomSmsAlertActivity.label5.getText().toString();
                        break;

                    case 5:
                        activity.deviceHolder = InputChannel.LTEMP;
                        activity.selectedText = CustomSmsAlertActivity.label6.getText().toString();
                        break;

                    // Example: index 10 lands on IN_RF5 and reads smsViews[4]; each RF case uses
                    // the array slot six below its case number.
                    case 6:
                        activity.deviceHolder = InputChannel.IN_RF1;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[0].getText().toString();
                        break;

                    case 7:
                        activity.deviceHolder = InputChannel.IN_RF2;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[1].getText().toString();
                        break;

                    case 8:
                        activity.deviceHolder = InputChannel.IN_RF3;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[2].getText().toString();
                        break;

                    case 9:
                        activity.deviceHolder = InputChannel.IN_RF4;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[3].getText().toString();
                        break;

                    case 10:
                        activity.deviceHolder = InputChannel.IN_RF5;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[4].getText().toString();
                        break;

                    case 11:
                        activity.deviceHolder = InputChannel.IN_RF6;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[5].getText().toString();
                        break;

                    case 12:
                        activity.deviceHolder = InputChannel.IN_RF7;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[6].getText().toString();
                        break;

                    case 13:
                        activity.deviceHolder = InputChannel.IN_RF8;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[7].getText().toString();
                        break;

                    case 14:
                        activity.deviceHolder = InputChannel.IN_RF9;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[8].getText().toString();
                        break;

                    case 15:
                        activity.deviceHolder = InputChannel.IN_RF10;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[9].getText().toString();
                        break;

                    case 16:
                        activity.deviceHolder = InputChannel.IN_RF11;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[10].getText().toString();
                        break;

                    case 17:
                        activity.deviceHolder = InputChannel.IN_RF12;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[11].getText().toString();
                        break;

                    case 18:
                        activity.deviceHolder = InputChannel.IN_RF13;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[12].getText().toString();
                        break;

                    case 19:
                        activity.deviceHolder = InputChannel.IN_RF14;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[13].getText().toString();
                        break;

                    case 20:
                        activity.deviceHolder = InputChannel.IN_RF15;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[14].getText().toString();
                        break;

                    case 21:
                        activity.deviceHolder = InputChannel.IN_RF16;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[15].getText().toString();
                        break;

                    case 22:
                        activity.deviceHolder = InputChannel.IN_RF17;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[16].getText().toString();
                        break;

                    case 23:
                        activity.deviceHolder = InputChannel.IN_RF18;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[17].getText().toString();
                        break;

                    case 24:
                        activity.deviceHolder = InputChannel.IN_RF19;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[18].getText().toString();
                        break;

                    case 25:
                        activity.deviceHolder = InputChannel.IN_RF20;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[19].getText().toString();
                        break;

                    case 26:
                        activity.deviceHolder = InputChannel.IN_RF21;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[20].getText().toString();
                        break;

                    case 27:
                        activity.deviceHolder = InputChannel.IN_RF22;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[21].getText().toString();
                        break;

                    case 28:
                        activity.deviceHolder = InputChannel.IN_RF23;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[22].getText().toString();
                        break;

                    case 29:
                        activity.deviceHolder = InputChannel.IN_RF24;
                        activity.selectedText = CustomSmsAlertActivity.smsViews[23].getText().toString();
                        break;
                }
                // Nothing is sent unless MainActivity.tempFlag is set. The request is wrapped in a
                // TaskWrapper and submitted to NetworkHelper's scheduler, and it carries the raw
                // index rather than the InputChannel chosen above.
                if (MainActivity.tempFlag) {
                    // Any connection state other than exactly 1 submits the request; a state of 1
                    // shows a toast instead and sends nothing.
                    if (NetworkHelper.getConnectionState(activity.getApplicationContext()) != 1)
                        NetworkHelper.getScheduler().execute(new TaskWrapper(new SmsRequest(activity, this.index)));
                    else
                        Toast.makeText(activity.getApplicationContext(),
                                "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
