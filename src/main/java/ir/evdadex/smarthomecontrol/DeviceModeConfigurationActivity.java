/*
 * Builds a device settings screen whose controls all start disabled, with their cards dimmed to
 * 0.4 alpha and the save button turned off. onCreate binds each view, copies the references into a
 * second set of static fields, applies the shared typeface and wires the back, save and check
 * listeners. Whether the "no internet" notice shows depends on the stored internet_communication
 * value. When MainActivity reports internet communication enabled, showWaitDialog opens a
 * non-cancelable progress dialog held in OutputsSettingActivity's static fields, sets its
 * awaitingResponse flag and starts a DelayThread.
 */
package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.shawnlin.numberpicker.NumberPicker;

import io.paperdb.Paper;

import unnamed.CheckChangeListener;
import unnamed.DelayThread;
import unnamed.ModeClickListener;
import unnamed.BaseActivity;
import unnamed.DeviceModeCheckListener;
import unnamed.EditorHelper;
import unnamed.MessageFactory;
import unnamed.TimerStore;

public class DeviceModeConfigurationActivity extends BaseActivity {


    public TextView titleText;
    public TextView subtitleText;
    public TextView headerText1;
    public TextView headerText2;
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public TextView label5;
    public TextView label6;
    public TextView label7;
    public TextView label8;
    public TextView label9;
    public TextView label10;
    public ImageView backIcon;
    public LinearLayout internetLayout;
    public TextView internetLabel;
    public Button backButton;
    /**
     * Static, so code outside this class can reach the save button of the latest instance.
     */
    public static Button saveButton;

    /**
     * Static view fields hold the views of the most recently created instance, which other classes
     * can reach without an activity reference.
     */
    public static TableRow settingsRow;

    public static CardView sectionCard1;
    public static CardView sectionCard2;
    public static CardView sectionCard3;
    public static CardView sectionCard4;
    public static CardView sectionCard5;
    public static EditText portInput;
    public static RadioButton firstRadio;
    public static CheckBox firstCheckBox;
    public static CheckBox secondCheckBox;
    public static Switch firstSwitch;
    public static Switch secondSwitch;
    public static Switch thirdSwitch;
    public static Switch fourthSwitch;
    public static NumberPicker firstNumberPicker;
    public static NumberPicker secondNumberPicker;

    public boolean stateFlag = false;
    public boolean enabledFlag = true;
    public final MessageFactory messageFactory = new MessageFactory(18);
    public int counter;
    public boolean modeFlag;
    public boolean optionFlag;
    public boolean pendingFlag;
    /** Buzzer (pendingFlag), siren (flag1), remote (flag2) and notify (flag3) as the boxes are set. */
    public boolean flag1, flag2, flag3;
    /** The values the save sends, taken from the flags and the report time when save is pressed. */
    public boolean selectedMode, selectedZone, selectedOutput, selectedInput;
    public int selectedTrigger;
    /** The controls under the names DeviceStatusUi fills them by from the device's reply. */
    public static CardView optionRow1, optionRow2, optionRow3, optionRow4, optionRow5;
    /**
     * Each of these aliases is assigned from one of the fields above in onCreate; both names point
     * to the same view object.
     */
    public static RadioButton enabledSwitch;
    public static CheckBox buzzerSwitch, sirenSwitch;
    public static Switch remoteSwitch, notifySwitch, delaySwitch, timerSwitch;
    public static EditText delayInput;
    public static TableRow timerLayout;
    public static NumberPicker timerMinutePicker, timerSecondPicker;
    public final EditorHelper editorHelper = new EditorHelper(12);

    public final TimerStore timerStore = new TimerStore(22);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_mode_configuration);

        titleText = findViewById(R.id.device_title);
        subtitleText = findViewById(R.id.device_subtitle);
        headerText1 = findViewById(R.id.header_info_1);
        headerText2 = findViewById(R.id.header_info_2);
        label1 = findViewById(R.id.model_text);
        label2 = findViewById(R.id.error_text);
        label3 = findViewById(R.id.rf321_text);
        label9 = findViewById(R.id.mode4_text);
        sectionCard1 = findViewById(R.id.input_card_1);
        label6 = findViewById(R.id.mode1_text);
        label4 = findViewById(R.id.mode2_text);
        label5 = findViewById(R.id.mode3_text);
        sectionCard2 = findViewById(R.id.firmware_mode_card);
        sectionCard3 = findViewById(R.id.input_card_2);
        label7 = findViewById(R.id.mode5_text);
        backIcon = findViewById(R.id.back_button);
        internetLayout = findViewById(R.id.layout_no_internet);
        internetLabel = findViewById(R.id.no_internet_text);
        backButton = findViewById(R.id.back_btn_no_internet);
        // The back icon, back button and save button each get a ModeClickListener further down.
        saveButton = findViewById(R.id.save_button);

        final RadioButton radioButton1 = findViewById(R.id.model_selector);
        firstRadio = findViewById(R.id.error_selector);
        secondCheckBox = findViewById(R.id.rf321_selector);
        firstCheckBox = findViewById(R.id.mode4_selector);
        firstSwitch = findViewById(R.id.mode5_selector);
        label8 = findViewById(R.id.port_text);
        sectionCard5 = findViewById(R.id.keypad_ip_layout);
        portInput = findViewById(R.id.port_number);
        thirdSwitch = findViewById(R.id.mode1_selector);
        secondSwitch = findViewById(R.id.mode2_selector);
        sectionCard4 = findViewById(R.id.input_card_3);
        // The title comes from the static MainActivity.connectedDeviceName as it is when this
        // activity is created.
        titleText.setText(MainActivity.connectedDeviceName);

        settingsRow = findViewById(R.id.auto_send_status_layout);
        fourthSwitch = findViewById(R.id.mode3_selector);
        label10 = findViewById(R.id.temp_minmax_text);
        firstNumberPicker = findViewById(R.id.temp_min_number);
        secondNumberPicker = findViewById(R.id.temp_max_number);
        // The alias copies must come after the findViewById calls above; copied any earlier they
        // would hold null.
        optionRow1 = sectionCard1;
        optionRow2 = sectionCard2;
        optionRow3 = sectionCard3;
        optionRow4 = sectionCard4;
        optionRow5 = sectionCard5;
        enabledSwitch = firstRadio;
        buzzerSwitch = firstCheckBox;
        sirenSwitch = secondCheckBox;
        remoteSwitch = firstSwitch;
        notifySwitch = secondSwitch;
        delaySwitch = thirdSwitch;
        timerSwitch = fourthSwitch;
        delayInput = portInput;
        timerLayout = settingsRow;
        timerMinutePicker = firstNumberPicker;
        timerSecondPicker = secondNumberPicker;

        // The typeface is set for both the selected value and the other values of the two pickers.
        firstNumberPicker.setSelectedTypeface(MainActivity.appTypeface);
        secondNumberPicker.setSelectedTypeface(MainActivity.appTypeface);

        firstNumberPicker.setTypeface(MainActivity.appTypeface);
        secondNumberPicker.setTypeface(MainActivity.appTypeface);
        label10.setTypeface(MainActivity.appTypeface);
        headerText1.setTypeface(MainActivity.appTypeface);
        headerText2.setTypeface(MainActivity.appTypeface);
        label1.setTypeface(MainActivity.appTypeface);
        label2.setTypeface(MainActivity.appTypeface);
        label3.setTypeface(MainActivity.appTypeface);
        label6.setTypeface(MainActivity.appTypeface);
        label4.setTypeface(MainActivity.appTypeface);
        label5.setTypeface(MainActivity.appTypeface);
        label7.setTypeface(MainActivity.appTypeface);
        label9.setTypeface(MainActivity.appTypeface);
        titleText.setTypeface(MainActivity.appTypeface);
        subtitleText.setTypeface(MainActivity.appTypeface);
        saveButton.setTypeface(MainActivity.appTypeface);
        label8.setTypeface(MainActivity.appTypeface);
        portInput.setTypeface(MainActivity.appTypeface);
        internetLabel.setTypeface(MainActivity.appTypeface);
        // Starting state: save is off, the five cards are dimmed, and the two check boxes, four
        // switches, port field and both pickers are disabled. firstRadio is not disabled here.
        saveButton.setEnabled(false);
        sectionCard1.setAlpha(0.4f);
        sectionCard2.setAlpha(0.4f);
        sectionCard3.setAlpha(0.4f);
        sectionCard5.setAlpha(0.4f);
        sectionCard4.setAlpha(0.4f);
        secondCheckBox.setEnabled(false);
        firstCheckBox.setEnabled(false);
        firstSwitch.setEnabled(false);
        secondSwitch.setEnabled(false);
        thirdSwitch.setEnabled(false);
        fourthSwitch.setEnabled(false);
        portInput.setEnabled(false);
        secondNumberPicker.setEnabled(false);

        firstNumberPicker.setEnabled(false);

        // The "no internet" notice is shown only when internet communication is turned off
        if (Paper.book().read("internet_communication", true)) {
            internetLayout.setVisibility(View.GONE);
        } else {
            internetLayout.setVisibility(View.VISIBLE);
        }
        // Index 0 for the back icon, 1 for the notice's back button, and 2 for the save button at
        // the end of this method.
        backIcon.setOnClickListener(new ModeClickListener(this, 0));
        backButton.setOnClickListener(new ModeClickListener(this, 1));
        // The third and fourth switches get CheckChangeListener with only an index and no activity
        // reference; the radio, both check boxes and the first two switches get
        // DeviceModeCheckListener with this activity and an index from 0 to 4.
        thirdSwitch.setOnCheckedChangeListener(new CheckChangeListener(6));
        fourthSwitch.setOnCheckedChangeListener(new CheckChangeListener(7));
        firstRadio.setOnCheckedChangeListener(new DeviceModeCheckListener(this, 0));
        firstCheckBox.setOnCheckedChangeListener(new DeviceModeCheckListener(this, 1));
        secondCheckBox.setOnCheckedChangeListener(new DeviceModeCheckListener(this, 2));
        firstSwitch.setOnCheckedChangeListener(new DeviceModeCheckListener(this, 3));
        secondSwitch.setOnCheckedChangeListener(new DeviceModeCheckListener(this, 4));
        saveButton.setOnClickListener(new ModeClickListener(this, 2));

        // This check goes through MainActivity, separate from the Paper read above; when it is
        // false no wait dialog opens.
        if (MainActivity.isInternetCommunicationEnabled())
            showWaitDialog(10000);
    }

    /**
     * The dialog is stored in OutputsSettingActivity's static loadingDialog, so a second call
     * replaces that reference without dismissing the dialog already shown.
     */
    public final void showWaitDialog(int timeoutValue) {
        OutputsSettingActivity.loadingDialog = new Dialog(DeviceModeConfigurationActivity.this);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested after content is added.
        OutputsSettingActivity.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        OutputsSettingActivity.loadingDialog.setContentView(R.layout.custom_progress_dialog);
        // A transparent window background leaves only the progress layout visible.
        OutputsSettingActivity.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and outside touches do not close it; closing is left to
        // other code.
        OutputsSettingActivity.loadingDialog.setCancelable(false);
        OutputsSettingActivity.loadingDialog.show();
        // The device's reply closes the dialog only while a reply is awaited.
        OutputsSettingActivity.awaitingResponse = true;
        // The thread is created with the index 3 and started right after the dialog appears.
        DelayThread timeoutThread = new DelayThread(3);
        timeoutThread.start();
    }
}
