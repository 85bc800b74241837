/*
 * Builds the siren settings screen for the selected device: six sensor rows, 24 channel rows and
 * one jamming row, each with a time field and two check boxes. onCreate binds every view into
 * static fields and arrays, so listener classes and DeviceStatusUi reach the live widgets through
 * the class instead of an instance, and each new activity overwrites what the previous one stored.
 * It then dims and locks every row, disables save, relabels rows from the stored device's section
 * names and attaches the listeners. When internet communication is on, it ends by blocking the
 * screen with a non-cancelable wait dialog and setting awaitingResponse. isValidDuration checks a
 * time field and reports problems by toast, and packChannelFlags packs a channel number with two
 * flags into one int.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import io.paperdb.Paper;

import unnamed.BaseActivity;
import unnamed.DelayThread;
import unnamed.EditorHelper;
import unnamed.MessageFactory;
import unnamed.MultiWrapper;
import unnamed.SirenChannelListener;
import unnamed.SirenCheckListener;
import unnamed.SirenSettingsClickListener;
import unnamed.TimerStore;

/**
 * Static view fields hold whatever the most recent onCreate bound; before the first onCreate runs
 * they are null.
 */
public class SirenSettingsActivity extends BaseActivity {
    public static boolean dialogShown;
    /**
     * Replaced by each showWaitDialog call; kept static so the reply handling described at
     * awaitingResponse can reach it without an activity reference.
     */
    public static Dialog loadingDialog;
    public static boolean settingsLoaded;
    /**
     * Row titles of the six sensor rows, bound to the in1, in2, in3, ac, htemp and ltemp ids in
     * that order; onCreate may replace their text with stored names.
     */
    public static TextView sensorText1;
    public static TextView sensorText2;
    public static TextView sensorText3;
    public static TextView sensorText4;
    public static TextView sensorText5;
    public static TextView sensorText6;
    /**
     * checkBox1..6 are the first boxes and checkBox7..12 the second boxes of the same six sensor
     * rows, so checkBox1 pairs with checkBox7 and checkBox6 with checkBox12; the declaration order
     * interleaves each pair.
     */
    public static CheckBox checkBox1;
    public static CheckBox checkBox7;
    public static CheckBox checkBox2;
    public static CheckBox checkBox8;
    public static CheckBox checkBox3;
    public static CheckBox checkBox9;
    public static CheckBox checkBox4;
    public static CheckBox checkBox10;
    public static CheckBox checkBox5;
    public static CheckBox checkBox11;
    public static CheckBox checkBox6;
    public static CheckBox checkBox12;
    /**
     * Time fields of sensor rows 1..6, in the same row order as sensorText1..6.
     */
    public static EditText editText1;
    public static EditText editText2;
    public static EditText editText3;
    public static EditText editText4;
    public static EditText editText5;
    public static EditText editText6;
    public static Button saveButton;
    /**
     * Jamming row: editText7 is its time field, checkBox14 its first box and checkBox13 its
     * second.
     */
    public static EditText editText7;
    public static CheckBox checkBox14;
    public static CheckBox checkBox13;
    /**
     * Index 0..5 are the sensor cards in sensorText1..6 order, 6..29 are channel cards rf1..rf24
     * (channel n sits at n + 5), and 30 is the jamming card.
     */
    public static final CardView[] cardViews = new CardView[32];
    /**
     * Index i holds channel i + 1, so index 0 is rf1 and index 23 is rf24; the two check box
     * arrays and channelTitles use the same indexing.
     */
    public static final EditText[] channelTimeInputs = new EditText[24];
    public static final CheckBox[] channelFirstChecks = new CheckBox[24];
    public static final CheckBox[] channelSecondChecks = new CheckBox[24];
    /** The channel arrays and cards under the names the save listener and DeviceStatusUi use. */
    public static final EditText[] editTexts = channelTimeInputs, rfZoneDelayInputs = channelTimeInputs;
    /**
     * Each alias names the same array object, not a copy, so what onCreate stores in
     * channelFirstChecks is exactly what readers of firstCheckBoxes and rfZoneFirstChecks see.
     */
    public static final CheckBox[] firstCheckBoxes = channelFirstChecks, rfZoneFirstChecks = channelFirstChecks;
    public static final CheckBox[] secondCheckBoxes = channelSecondChecks, rfZoneSecondChecks = channelSecondChecks;
    public static final CardView[] rows = cardViews;
    /**
     * awaitingResponse: a request is out and the wait dialog shows until the reply. waitingForResponse:
     * settings were sent, so a changed reply is confirmed to the user.
     */
    public static boolean awaitingResponse, waitingForResponse;
    /** Sensor group n (1..6) and the jamming row under the names DeviceStatusUi fills them by. */
    public static EditText input1DelayInput, input2DelayInput, input3DelayInput, input4DelayInput, input5DelayInput, input6DelayInput, extraDelayInput;
    /**
     * Assigned in onCreate from checkBox1..6 and checkBox14 (first boxes) and checkBox7..12 and
     * checkBox13 (second boxes); the extra* fields are the jamming row.
     */
    public static CheckBox input1FirstCheck, input2FirstCheck, input3FirstCheck, input4FirstCheck, input5FirstCheck, input6FirstCheck, extraFirstCheck;
    public static CheckBox input1SecondCheck, input2SecondCheck, input3SecondCheck, input4SecondCheck, input5SecondCheck, input6SecondCheck, extraSecondCheck;
    public TextView headerText1;
    public TextView headerText2;
    public ImageView backIcon;
    public LinearLayout internetPanel;
    public Button actionButton;
    public TextView footerText;
    public TextView titleView;
    public TextView subtitleView;
    public final EditorHelper slotBuffer = new EditorHelper(18);
    public final EditorHelper channelBuffer = new EditorHelper(12);
    public final MessageFactory eventQueue = new MessageFactory(12);
    public final TimerStore tokenPool = new TimerStore(22);
    /**
     * Unlike the static channel arrays, this one belongs to the instance; onCreate fills index i
     * with the title of channel i + 1.
     */
    public final TextView[] channelTitles = new TextView[24];

    // Shifts the channel number left by four bits and stores the two flags in the lowest bits.
    public static int packChannelFlags(int channel, boolean firstFlag, boolean secondFlag) {
        // Example: channel 5 with both flags gives 5 << 4 = 80, then 80 | 1 = 81, then 81 | 2 =
        // 83; with only the second flag it is 82. Bits 2 and 3 always stay zero, so the channel
        // can be read back as packed >> 4 and the flags as packed & 1 and packed & 2.
        int packed = channel << 4;
        if (firstFlag) {
            packed |= 1;
        }
        return secondFlag ? packed | 2 : packed;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Android requires the super call; BaseActivity's onCreate runs before any view work here.
        super.onCreate(bundle);
        // Must precede every findViewById below, or each lookup returns null and the first
        // setTypeface call throws.
        setContentView(R.layout.activity_siren_settings);
        backIcon = findViewById(R.id.img_back_settings);
        titleView = findViewById(R.id.txt_title_settings);
        subtitleView = findViewById(R.id.txt_guide_settings);
        headerText1 = findViewById(R.id.txt_header1_settings);
        headerText2 = findViewById(R.id.txt_header2_settings);
        sensorText1 = findViewById(R.id.siren_in1_text);
        sensorText2 = findViewById(R.id.siren_in2_text);
        sensorText3 = findViewById(R.id.siren_in3_text);
        sensorText4 = findViewById(R.id.siren_ac_text);
        sensorText5 = findViewById(R.id.siren_htemp_text);
        sensorText6 = findViewById(R.id.siren_ltemp_text);
        checkBox1 = findViewById(R.id.siren_in1_first);
        checkBox2 = findViewById(R.id.siren_in2_first);
        checkBox3 = findViewById(R.id.siren_in3_first);
        checkBox4 = findViewById(R.id.siren_ac_first);
        checkBox5 = findViewById(R.id.siren_htemp_first);
        checkBox6 = findViewById(R.id.siren_ltemp_first);
        checkBox7 = findViewById(R.id.siren_in1_second);
        checkBox8 = findViewById(R.id.siren_in2_second);
        checkBox9 = findViewById(R.id.siren_in3_second);
        checkBox10 = findViewById(R.id.siren_ac_second);
        checkBox11 = findViewById(R.id.siren_htemp_second);
        checkBox12 = findViewById(R.id.siren_ltemp_second);
        editText1 = findViewById(R.id.siren_in1_time);
        editText2 = findViewById(R.id.siren_in2_time);
        editText3 = findViewById(R.id.siren_in3_time);
        editText4 = findViewById(R.id.siren_ac_time);
        editText5 = findViewById(R.id.siren_htemp_time);
        editText6 = findViewById(R.id.siren_ltemp_time);
        saveButton = findViewById(R.id.siren_save);
        internetPanel = findViewById(R.id.linear_hint_settings);
        TextView textView = findViewById(R.id.txt_hint_settings);
        actionButton = findViewById(R.id.btn_intern_settings);
        LinearLayout linearLayout = findViewById(R.id.linear_panel_settings);
        // Channels are bound by hand in id order rf1..rf24, so index i always means channel i + 1;
        // adding a channel means extending these four blocks, the 24 bound of every channel loop
        // and the card positions, where the jamming card comes right after the channels.
        channelTitles[0] = findViewById(R.id.siren_rf1_text);
        channelTitles[1] = findViewById(R.id.siren_rf2_text);
        channelTitles[2] = findViewById(R.id.siren_rf3_text);
        channelTitles[3] = findViewById(R.id.siren_rf4_text);
        channelTitles[4] = findViewById(R.id.siren_rf5_text);
        channelTitles[5] = findViewById(R.id.siren_rf6_text);
        channelTitles[6] = findViewById(R.id.siren_rf7_text);
        channelTitles[7] = findViewById(R.id.siren_rf8_text);
        channelTitles[8] = findViewById(R.id.siren_rf9_text);
        channelTitles[9] = findViewById(R.id.siren_rf10_text);
        channelTitles[10] = findViewById(R.id.siren_rf11_text);
        channelTitles[11] = findViewById(R.id.siren_rf12_text);
        channelTitles[12] = findViewById(R.id.siren_rf13_text);
        channelTitles[13] = findViewById(R.id.siren_rf14_text);
        channelTitles[14] = findViewById(R.id.siren_rf15_text);
        channelTitles[15] = findViewById(R.id.siren_rf16_text);
        channelTitles[16] = findViewById(R.id.siren_rf17_text);
        channelTitles[17] = findViewById(R.id.siren_rf18_text);
        channelTitles[18] = findViewById(R.id.siren_rf19_text);
        channelTitles[19] = findViewById(R.id.siren_rf20_text);
        channelTitles[20] = findViewById(R.id.siren_rf21_text);
        channelTitles[21] = findViewById(R.id.siren_rf22_text);
        channelTitles[22] = findViewById(R.id.siren_rf23_text);
        channelTitles[23] = findViewById(R.id.siren_rf24_text);
        channelFirstChecks[0] = findViewById(R.id.siren_rf1_first);
        channelFirstChecks[1] = findViewById(R.id.siren_rf2_first);
        channelFirstChecks[2] = findViewById(R.id.siren_rf3_first);
        channelFirstChecks[3] = findViewById(R.id.siren_rf4_first);
        channelFirstChecks[4] = findViewById(R.id.siren_rf5_first);
        channelFirstChecks[5] = findViewById(R.id.siren_rf6_first);
        channelFirstChecks[6] = findViewById(R.id.siren_rf7_first);
        channelFirstChecks[7] = findViewById(R.id.siren_rf8_first);
        channelFirstChecks[8] = findViewById(R.id.siren_rf9_first);
        channelFirstChecks[9] = findViewById(R.id.siren_rf10_first);
        channelFirstChecks[10] = findViewById(R.id.siren_rf11_first);
        channelFirstChecks[11] = findViewById(R.id.siren_rf12_first);
        channelFirstChecks[12] = findViewById(R.id.siren_rf13_first);
        channelFirstChecks[13] = findViewById(R.id.siren_rf14_first);
        channelFirstChecks[14] = findViewById(R.id.siren_rf15_first);
        channelFirstChecks[15] = findViewById(R.id.siren_rf16_first);
        channelFirstChecks[16] = findViewById(R.id.siren_rf17_first);
        channelFirstChecks[17] = findViewById(R.id.siren_rf18_first);
        channelFirstChecks[18] = findViewById(R.id.siren_rf19_first);
        channelFirstChecks[19] = findViewById(R.id.siren_rf20_first);
        channelFirstChecks[20] = findViewById(R.id.siren_rf21_first);
        channelFirstChecks[21] = findViewById(R.id.siren_rf22_first);
        channelFirstChecks[22] = findViewById(R.id.siren_rf23_first);
        channelFirstChecks[23] = findViewById(R.id.siren_rf24_first);
        channelSecondChecks[0] = findViewById(R.id.siren_rf1_second);
        channelSecondChecks[1] = findViewById(R.id.siren_rf2_second);
        channelSecondChecks[2] = findViewById(R.id.siren_rf3_second);
        channelSecondChecks[3] = findViewById(R.id.siren_rf4_second);
        channelSecondChecks[4] = findViewById(R.id.siren_rf5_second);
        channelSecondChecks[5] = findViewById(R.id.siren_rf6_second);
        channelSecondChecks[6] = findViewById(R.id.siren_rf7_second);
        channelSecondChecks[7] = findViewById(R.id.siren_rf8_second);
        channelSecondChecks[8] = findViewById(R.id.siren_rf9_second);
        channelSecondChecks[9] = findViewById(R.id.siren_rf10_second);
        channelSecondChecks[10] = findViewById(R.id.siren_rf11_second);
        channelSecondChecks[11] = findViewById(R.id.siren_rf12_second);
        channelSecondChecks[12] = findViewById(R.id.siren_rf13_second);
        channelSecondChecks[13] = findViewById(R.id.siren_rf14_second);
        channelSecondChecks[14] = findViewById(R.id.siren_rf15_second);
        channelSecondChecks[15] = findViewById(R.id.siren_rf16_second);
        channelSecondChecks[16] = findViewById(R.id.siren_rf17_second);
        channelSecondChecks[17] = findViewById(R.id.siren_rf18_second);
        channelSecondChecks[18] = findViewById(R.id.siren_rf19_second);
        channelSecondChecks[19] = findViewById(R.id.siren_rf20_second);
        channelSecondChecks[20] = findViewById(R.id.siren_rf21_second);
        channelSecondChecks[21] = findViewById(R.id.siren_rf22_second);
        channelSecondChecks[22] = findViewById(R.id.siren_rf23_second);
        channelSecondChecks[23] = findViewById(R.id.siren_rf24_second);
        channelTimeInputs[0] = findViewById(R.id.siren_rf1_time);
        channelTimeInputs[1] = findViewById(R.id.siren_rf2_time);
        channelTimeInputs[2] = findViewById(R.id.siren_rf3_time);
        channelTimeInputs[3] = findViewById(R.id.siren_rf4_time);
        channelTimeInputs[4] = findViewById(R.id.siren_rf5_time);
        channelTimeInputs[5] = findViewById(R.id.siren_rf6_time);
        channelTimeInputs[6] = findViewById(R.id.siren_rf7_time);
        channelTimeInputs[7] = findViewById(R.id.siren_rf8_time);
        channelTimeInputs[8] = findViewById(R.id.siren_rf9_time);
        channelTimeInputs[9] = findViewById(R.id.siren_rf10_time);
        channelTimeInputs[10] = findViewById(R.id.siren_rf11_time);
        channelTimeInputs[11] = findViewById(R.id.siren_rf12_time);
        channelTimeInputs[12] = findViewById(R.id.siren_rf13_time);
        channelTimeInputs[13] = findViewById(R.id.siren_rf14_time);
        channelTimeInputs[14] = findViewById(R.id.siren_rf15_time);
        channelTimeInputs[15] = findViewById(R.id.siren_rf16_time);
        channelTimeInputs[16] = findViewById(R.id.siren_rf17_time);
        channelTimeInputs[17] = findViewById(R.id.siren_rf18_time);
        channelTimeInputs[18] = findViewById(R.id.siren_rf19_time);
        channelTimeInputs[19] = findViewById(R.id.siren_rf20_time);
        channelTimeInputs[20] = findViewById(R.id.siren_rf21_time);
        channelTimeInputs[21] = findViewById(R.id.siren_rf22_time);
        channelTimeInputs[22] = findViewById(R.id.siren_rf23_time);
        channelTimeInputs[23] = findViewById(R.id.siren_rf24_time);
        // Card order follows the section name order used further down: sensors first, then
        // rf1..rf24, then the jamming card, which the dimming loop reaches as index 30.
        cardViews[0] = findViewById(R.id.siren_in1_card);
        cardViews[1] = findViewById(R.id.siren_in2_card);
        cardViews[2] = findViewById(R.id.siren_in3_card);
        cardViews[3] = findViewById(R.id.siren_ac_card);
        cardViews[4] = findViewById(R.id.siren_htemp_card);
        cardViews[5] = findViewById(R.id.siren_ltemp_card);
        cardViews[6] = findViewById(R.id.siren_rf1_card);
        cardViews[7] = findViewById(R.id.siren_rf2_card);
        cardViews[8] = findViewById(R.id.siren_rf3_card);
        cardViews[9] = findViewById(R.id.siren_rf4_card);
        cardViews[10] = findViewById(R.id.siren_rf5_card);
        cardViews[11] = findViewById(R.id.siren_rf6_card);
        cardViews[12] = findViewById(R.id.siren_rf7_card);
        cardViews[13] = findViewById(R.id.siren_rf8_card);
        cardViews[14] = findViewById(R.id.siren_rf9_card);
        cardViews[15] = findViewById(R.id.siren_rf10_card);
        cardViews[16] = findViewById(R.id.siren_rf11_card);
        cardViews[17] = findViewById(R.id.siren_rf12_card);
        cardViews[18] = findViewById(R.id.siren_rf13_card);
        cardViews[19] = findViewById(R.id.siren_rf14_card);
        cardViews[20] = findViewById(R.id.siren_rf15_card);
        cardViews[21] = findViewById(R.id.siren_rf16_card);
        cardViews[22] = findViewById(R.id.siren_rf17_card);
        cardViews[23] = findViewById(R.id.siren_rf18_card);
        cardViews[24] = findViewById(R.id.siren_rf19_card);
        cardViews[25] = findViewById(R.id.siren_rf20_card);
        cardViews[26] = findViewById(R.id.siren_rf21_card);
        cardViews[27] = findViewById(R.id.siren_rf22_card);
        cardViews[28] = findViewById(R.id.siren_rf23_card);
        cardViews[29] = findViewById(R.id.siren_rf24_card);
        cardViews[30] = findViewById(R.id.siren_jam_card);
        // footerText is the jamming row's title, bound to the siren_jam_text id.
        footerText = findViewById(R.id.siren_jam_text);
        checkBox13 = findViewById(R.id.siren_jam_second);
        checkBox14 = findViewById(R.id.siren_jam_first);
        editText7 = findViewById(R.id.siren_jam_time);
        // The aliases are plain field copies, so they must run after the views are bound; placed
        // earlier they would capture null or the previous activity's views.
        input1DelayInput = editText1;
        input2DelayInput = editText2;
        input3DelayInput = editText3;
        input4DelayInput = editText4;
        input5DelayInput = editText5;
        input6DelayInput = editText6;
        extraDelayInput = editText7;
        input1FirstCheck = checkBox1;
        input2FirstCheck = checkBox2;
        input3FirstCheck = checkBox3;
        input4FirstCheck = checkBox4;
        input5FirstCheck = checkBox5;
        input6FirstCheck = checkBox6;
        extraFirstCheck = checkBox14;
        input1SecondCheck = checkBox7;
        input2SecondCheck = checkBox8;
        input3SecondCheck = checkBox9;
        input4SecondCheck = checkBox10;
        input5SecondCheck = checkBox11;
        input6SecondCheck = checkBox12;
        extraSecondCheck = checkBox13;
        titleView.setText(MainActivity.connectedDeviceName);
        // Like the locking loop further down, this covers all 24 channels.
        for (int i = 0; i < 24; i++) {
            channelFirstChecks[i].setTypeface(MainActivity.appTypeface);
            channelSecondChecks[i].setTypeface(MainActivity.appTypeface);
            channelTitles[i].setTypeface(MainActivity.appTypeface);
            channelTimeInputs[i].setTypeface(MainActivity.appTypeface);
        }
        titleView.setTypeface(MainActivity.appTypeface);
        subtitleView.setTypeface(MainActivity.appTypeface);
        headerText1.setTypeface(MainActivity.appTypeface);
        headerText2.setTypeface(MainActivity.appTypeface);
        sensorText1.setTypeface(MainActivity.appTypeface);
        sensorText2.setTypeface(MainActivity.appTypeface);
        sensorText3.setTypeface(MainActivity.appTypeface);
        sensorText4.setTypeface(MainActivity.appTypeface);
        sensorText5.setTypeface(MainActivity.appTypeface);
        sensorText6.setTypeface(MainActivity.appTypeface);
        checkBox1.setTypeface(MainActivity.appTypeface);
        checkBox2.setTypeface(MainActivity.appTypeface);
        checkBox3.setTypeface(MainActivity.appTypeface);
        checkBox4.setTypeface(MainActivity.appTypeface);
        checkBox5.setTypeface(MainActivity.appTypeface);
        checkBox6.setTypeface(MainActivity.appTypeface);
        checkBox7.setTypeface(MainActivity.appTypeface);
        checkBox8.setTypeface(MainActivity.appTypeface);
        checkBox9.setTypeface(MainActivity.appTypeface);
        checkBox10.setTypeface(MainActivity.appTypeface);
        checkBox11.setTypeface(MainActivity.appTypeface);
        checkBox12.setTypeface(MainActivity.appTypeface);
        editText1.setTypeface(MainActivity.appTypeface);
        editText2.setTypeface(MainActivity.appTypeface);
        editText3.setTypeface(MainActivity.appTypeface);
        editText4.setTypeface(MainActivity.appTypeface);
        editText5.setTypeface(MainActivity.appTypeface);
        editText6.setTypeface(MainActivity.appTypeface);
        editText7.setTypeface(MainActivity.appTypeface);
        footerText.setTypeface(MainActivity.appTypeface);
        checkBox14.setTypeface(MainActivity.appTypeface);
        checkBox13.setTypeface(MainActivity.appTypeface);
        saveButton.setTypeface(MainActivity.appTypeface);
        // Nothing in onCreate enables save again.
        saveButton.setEnabled(false);
        // i <= 30 covers indexes 0..30: the six sensor cards, the 24 channel cards and the jamming
        // card, all drawn at 0.4 alpha while locked.
        for (int i = 0; i <= 30; i++) {
            cardViews[i].setAlpha(0.4f);
        }
        // Time fields are disabled, but check boxes are only made unclickable: the user can't
        // toggle them, yet setChecked from code still changes them and still fires the listeners
        // attached below.
        editText1.setEnabled(false);
        checkBox1.setClickable(false);
        checkBox7.setClickable(false);
        editText2.setEnabled(false);
        checkBox2.setClickable(false);
        checkBox8.setClickable(false);
        editText3.setEnabled(false);
        checkBox3.setClickable(false);
        checkBox9.setClickable(false);
        editText4.setEnabled(false);
        checkBox4.setClickable(false);
        checkBox10.setClickable(false);
        editText5.setEnabled(false);
        checkBox5.setClickable(false);
        checkBox11.setClickable(false);
        editText6.setEnabled(false);
        checkBox6.setClickable(false);
        checkBox12.setClickable(false);
        // All 24 channels are locked here.
        for (int i = 0; i < 24; i++) {
            channelTimeInputs[i].setEnabled(false);
            channelFirstChecks[i].setClickable(false);
            channelSecondChecks[i].setClickable(false);
        }
        // The jamming row is locked the same way as the other rows.
        editText7.setEnabled(false);
        checkBox14.setClickable(false);
        checkBox13.setClickable(false);
        // A missing key reads as TRUE, so the panel is hidden unless the flag was stored as false.
        if (Paper.book().read("internet_communication", Boolean.TRUE).booleanValue()) {
            internetPanel.setVisibility(View.GONE);
        } else {
            internetPanel.setVisibility(View.VISIBLE);
        }
        try {
            // Looks up the stored device at the saved index (0 when the key is absent) and splits
            // its names on ♦; the array replaces MainActivity.deviceSectionNames even if
            // relabelling stops partway.
            MainActivity.deviceSectionNames = new MultiWrapper(this).queryDeviceAt(Paper.book().read("selected_device_index", Integer.valueOf(0)).intValue()).inputsNames.split("♦");
            // Names of length 0 or 1 are skipped and the layout's title stays; for example, with a
            // first part of "a" and a second of "Gate", row 1 keeps its default text and row 2 is
            // relabelled.
            if (MainActivity.deviceSectionNames[0].length() > 1) {
                sensorText1.setText(MainActivity.deviceSectionNames[0]);
            }
            if (MainActivity.deviceSectionNames[1].length() > 1) {
                sensorText2.setText(MainActivity.deviceSectionNames[1]);
            }
            if (MainActivity.deviceSectionNames[2].length() > 1) {
                sensorText3.setText(MainActivity.deviceSectionNames[2]);
            }
            if (MainActivity.deviceSectionNames[3].length() > 1) {
                sensorText4.setText(MainActivity.deviceSectionNames[3]);
            }
            if (MainActivity.deviceSectionNames[4].length() > 1) {
                sensorText5.setText(MainActivity.deviceSectionNames[4]);
            }
            if (MainActivity.deviceSectionNames[5].length() > 1) {
                sensorText6.setText(MainActivity.deviceSectionNames[5]);
            }
            // Positions 6..29 go to channelTitles[0..23], so position 6 labels rf1. The list needs
            // at least 30 parts: a shorter one throws ArrayIndexOutOfBoundsException at the first
            // absent position, the empty catch swallows it, and labels set before that point stay.
            // String.split drops trailing empty strings, so a list whose last names are empty also
            // ends early.
            for (int i = 6; i < 30; i++) {
                if (MainActivity.deviceSectionNames[i].length() > 1) {
                    channelTitles[i - 6].setText(MainActivity.deviceSectionNames[i]);
                }
            }
        } catch (Exception e) {
        }
        // Back, the hint-panel button and save share one listener class, told apart by the codes
        // 0, 1 and 2.
        backIcon.setOnClickListener(new SirenSettingsClickListener(this, 0));
        actionButton.setOnClickListener(new SirenSettingsClickListener(this, 1));
        // Codes 16..27 go to the sensor rows' boxes in pairs, first box then second (16 and 17 for
        // row 1, up to 26 and 27 for row 6); the jamming row gets 28 for its second box and 29 for
        // its first. Listeners are attached after locking and relabelling, so no earlier step can
        // trigger them.
        checkBox1.setOnCheckedChangeListener(new SirenCheckListener(16));
        checkBox7.setOnCheckedChangeListener(new SirenCheckListener(17));
        checkBox2.setOnCheckedChangeListener(new SirenCheckListener(18));
        checkBox8.setOnCheckedChangeListener(new SirenCheckListener(19));
        checkBox3.setOnCheckedChangeListener(new SirenCheckListener(20));
        checkBox9.setOnCheckedChangeListener(new SirenCheckListener(21));
        checkBox4.setOnCheckedChangeListener(new SirenCheckListener(22));
        checkBox10.setOnCheckedChangeListener(new SirenCheckListener(23));
        checkBox5.setOnCheckedChangeListener(new SirenCheckListener(24));
        checkBox11.setOnCheckedChangeListener(new SirenCheckListener(25));
        checkBox6.setOnCheckedChangeListener(new SirenCheckListener(26));
        checkBox12.setOnCheckedChangeListener(new SirenCheckListener(27));
        checkBox13.setOnCheckedChangeListener(new SirenCheckListener(28));
        checkBox14.setOnCheckedChangeListener(new SirenCheckListener(29));
        // Each channel listener gets the channel's 0-based index, plus 0 for the first box or 1
        // for the second.
        for (int i = 0; i < 24; i++) {
            channelFirstChecks[i].setOnCheckedChangeListener(new SirenChannelListener(i, 0));
            channelSecondChecks[i].setOnCheckedChangeListener(new SirenChannelListener(i, 1));
        }
        saveButton.setOnClickListener(new SirenSettingsClickListener(this, 2));
        // Without internet communication onCreate ends here, with every row still locked and no
        // dialog shown.
        if (MainActivity.isInternetCommunicationEnabled()) {
            showWaitDialog(10000);
        }
    }

    public final boolean isValidDuration(EditText durationEditText) {
        try {
            // Returns true only for a whole number above zero: "15" passes; "0" or "-2" shows the
            // zero-time toast; "" shows the empty-field toast; text that parseInt rejects, such as
            // "1.5", " 5", "abc" or a value beyond int range, throws inside the try and returns
            // false with no toast.
            if (durationEditText.getText().toString().length() > 0) {
                if (Integer.parseInt(durationEditText.getText().toString()) > 0) {
                    return true;
                }
                // This branch also catches negative values.
                Toast.makeText(getApplicationContext(), "زمان آژیر نمی تواند صفر باشد!", Toast.LENGTH_LONG).show();
                return false;
            }
            Toast.makeText(getApplicationContext(), "فیلد زمان نمی تواند خالی باشد!", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
        // Reached after the empty-field toast or after a swallowed parse failure.
        return false;
    }

    /** isValidDuration under the name the save listener calls. */
    public final boolean validateTimeInput(EditText durationEditText) {
        return isValidDuration(durationEditText);
    }

    public final void showWaitDialog(int timeoutMs) {
        // Each call builds a new dialog and stores it in the static loadingDialog.
        loadingDialog = new Dialog(this);
        // FEATURE_NO_TITLE must be requested before setContentView, or Android throws.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.progress_wait_reset);
        // The transparent window background leaves only the progress layout visible, without the
        // default dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches don't close it; it stays until code holding
        // loadingDialog dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The device's reply closes the dialog only while a reply is awaited.
        awaitingResponse = true;
        // Started after the flag is set, so awaitingResponse is already true whenever the thread
        // runs; the temperature screen passes 11 here instead of 10.
        new DelayThread(10).start();
    }
}
