package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
 * Siren settings screen. Widgets are static so listeners and threads outside this instance can
 * reach them, and each onCreate reassigns them to the newest instance's views. As the locking and
 * listener order show, sensor n (1 to 6) pairs editText n with checkBox n and checkBox n+6, and
 * editText7 with checkBox13 and checkBox14 forms one more group.
 */
public class SirenSettingsActivity extends BaseActivity {
    public static boolean dialogShown;
    public static Dialog loadingDialog;
    public static boolean settingsLoaded;
    public static TextView sensorText1;
    public static TextView sensorText2;
    public static TextView sensorText3;
    public static TextView sensorText4;
    public static TextView sensorText5;
    public static TextView sensorText6;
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
    public static EditText editText1;
    public static EditText editText2;
    public static EditText editText3;
    public static EditText editText4;
    public static EditText editText5;
    public static EditText editText6;
    public static Button saveButton;
    public static EditText editText7;
    public static CheckBox checkBox14;
    public static CheckBox checkBox13;
    /**
     * onCreate fills indices 0 to 30 only, and the dimming loop walks exactly those.
     */
    public static final CardView[] cardViews = new CardView[32];
    /**
     * Index i means the same channel in channelTimeInputs, channelFirstChecks, channelSecondChecks
     * and channelTitles. Its stored name is deviceSectionNames[i + 6].
     */
    public static final EditText[] channelTimeInputs = new EditText[24];
    public static final CheckBox[] channelFirstChecks = new CheckBox[24];
    public static final CheckBox[] channelSecondChecks = new CheckBox[24];
    /** The channel arrays and cards under the names the save listener and DeviceStatusUi use. */
    public static final EditText[] editTexts = channelTimeInputs, rfZoneDelayInputs = channelTimeInputs;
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
    public final TextView[] channelTitles = new TextView[24];

    // Shifts the channel number left by four bits and stores the two flags in the lowest bits.
    public static int packChannelFlags(int channel, boolean firstFlag, boolean secondFlag) {
        int packed = channel << 4;
        if (firstFlag) {
            packed |= 1;
        }
        return secondFlag ? packed | 2 : packed;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(2131492909);
        backIcon = (ImageView) findViewById(2131296425);
        titleView = (TextView) findViewById(2131296611);
        subtitleView = (TextView) findViewById(2131296612);
        headerText1 = (TextView) findViewById(2131296780);
        headerText2 = (TextView) findViewById(2131296781);
        sensorText1 = (TextView) findViewById(2131296836);
        sensorText2 = (TextView) findViewById(2131296854);
        sensorText3 = (TextView) findViewById(2131296872);
        sensorText4 = (TextView) findViewById(2131296286);
        sensorText5 = (TextView) findViewById(2131296807);
        sensorText6 = (TextView) findViewById(2131297029);
        checkBox1 = (CheckBox) findViewById(2131296834);
        checkBox2 = (CheckBox) findViewById(2131296852);
        checkBox3 = (CheckBox) findViewById(2131296870);
        checkBox4 = (CheckBox) findViewById(2131296284);
        checkBox5 = (CheckBox) findViewById(2131296805);
        checkBox6 = (CheckBox) findViewById(2131297027);
        checkBox7 = (CheckBox) findViewById(2131296827);
        checkBox8 = (CheckBox) findViewById(2131296845);
        checkBox9 = (CheckBox) findViewById(2131296863);
        checkBox10 = (CheckBox) findViewById(2131296270);
        checkBox11 = (CheckBox) findViewById(2131296799);
        checkBox12 = (CheckBox) findViewById(2131297021);
        editText1 = (EditText) findViewById(2131296837);
        editText2 = (EditText) findViewById(2131296855);
        editText3 = (EditText) findViewById(2131296873);
        editText4 = (EditText) findViewById(2131296287);
        editText5 = (EditText) findViewById(2131296808);
        editText6 = (EditText) findViewById(2131297030);
        saveButton = (Button) findViewById(2131297818);
        internetPanel = (LinearLayout) findViewById(2131296771);
        TextView textView = (TextView) findViewById(2131296772);
        actionButton = (Button) findViewById(2131296770);
        LinearLayout linearLayout = (LinearLayout) findViewById(2131298263);
        channelTitles[0] = (TextView) findViewById(2131298183);
        channelTitles[1] = (TextView) findViewById(2131298219);
        channelTitles[2] = (TextView) findViewById(2131298225);
        channelTitles[3] = (TextView) findViewById(2131298231);
        channelTitles[4] = (TextView) findViewById(2131298237);
        channelTitles[5] = (TextView) findViewById(2131298243);
        channelTitles[6] = (TextView) findViewById(2131298249);
        channelTitles[7] = (TextView) findViewById(2131298255);
        channelTitles[8] = (TextView) findViewById(2131298261);
        channelTitles[9] = (TextView) findViewById(2131298123);
        channelTitles[10] = (TextView) findViewById(2131298129);
        channelTitles[11] = (TextView) findViewById(2131298135);
        channelTitles[12] = (TextView) findViewById(2131298141);
        channelTitles[13] = (TextView) findViewById(2131298147);
        channelTitles[14] = (TextView) findViewById(2131298153);
        channelTitles[15] = (TextView) findViewById(2131298159);
        channelTitles[16] = (TextView) findViewById(2131298165);
        channelTitles[17] = (TextView) findViewById(2131298171);
        channelTitles[18] = (TextView) findViewById(2131298177);
        channelTitles[19] = (TextView) findViewById(2131298189);
        channelTitles[20] = (TextView) findViewById(2131298195);
        channelTitles[21] = (TextView) findViewById(2131298201);
        channelTitles[22] = (TextView) findViewById(2131298207);
        channelTitles[23] = (TextView) findViewById(2131298213);
        channelFirstChecks[0] = (CheckBox) findViewById(2131298180);
        channelFirstChecks[1] = (CheckBox) findViewById(2131298216);
        channelFirstChecks[2] = (CheckBox) findViewById(2131298222);
        channelFirstChecks[3] = (CheckBox) findViewById(2131298228);
        channelFirstChecks[4] = (CheckBox) findViewById(2131298234);
        channelFirstChecks[5] = (CheckBox) findViewById(2131298240);
        channelFirstChecks[6] = (CheckBox) findViewById(2131298246);
        channelFirstChecks[7] = (CheckBox) findViewById(2131298252);
        channelFirstChecks[8] = (CheckBox) findViewById(2131298258);
        channelFirstChecks[9] = (CheckBox) findViewById(2131298120);
        channelFirstChecks[10] = (CheckBox) findViewById(2131298126);
        channelFirstChecks[11] = (CheckBox) findViewById(2131298132);
        channelFirstChecks[12] = (CheckBox) findViewById(2131298138);
        channelFirstChecks[13] = (CheckBox) findViewById(2131298144);
        channelFirstChecks[14] = (CheckBox) findViewById(2131298150);
        channelFirstChecks[15] = (CheckBox) findViewById(2131298156);
        channelFirstChecks[16] = (CheckBox) findViewById(2131298162);
        channelFirstChecks[17] = (CheckBox) findViewById(2131298168);
        channelFirstChecks[18] = (CheckBox) findViewById(2131298174);
        channelFirstChecks[19] = (CheckBox) findViewById(2131298186);
        channelFirstChecks[20] = (CheckBox) findViewById(2131298192);
        channelFirstChecks[21] = (CheckBox) findViewById(2131298198);
        channelFirstChecks[22] = (CheckBox) findViewById(2131298204);
        channelFirstChecks[23] = (CheckBox) findViewById(2131298210);
        channelSecondChecks[0] = (CheckBox) findViewById(2131298179);
        channelSecondChecks[1] = (CheckBox) findViewById(2131298215);
        channelSecondChecks[2] = (CheckBox) findViewById(2131298221);
        channelSecondChecks[3] = (CheckBox) findViewById(2131298227);
        channelSecondChecks[4] = (CheckBox) findViewById(2131298233);
        channelSecondChecks[5] = (CheckBox) findViewById(2131298239);
        channelSecondChecks[6] = (CheckBox) findViewById(2131298245);
        channelSecondChecks[7] = (CheckBox) findViewById(2131298251);
        channelSecondChecks[8] = (CheckBox) findViewById(2131298257);
        channelSecondChecks[9] = (CheckBox) findViewById(2131298119);
        channelSecondChecks[10] = (CheckBox) findViewById(2131298125);
        channelSecondChecks[11] = (CheckBox) findViewById(2131298131);
        channelSecondChecks[12] = (CheckBox) findViewById(2131298137);
        channelSecondChecks[13] = (CheckBox) findViewById(2131298143);
        channelSecondChecks[14] = (CheckBox) findViewById(2131298149);
        channelSecondChecks[15] = (CheckBox) findViewById(2131298155);
        channelSecondChecks[16] = (CheckBox) findViewById(2131298161);
        channelSecondChecks[17] = (CheckBox) findViewById(2131298167);
        channelSecondChecks[18] = (CheckBox) findViewById(2131298173);
        channelSecondChecks[19] = (CheckBox) findViewById(2131298185);
        channelSecondChecks[20] = (CheckBox) findViewById(2131298191);
        channelSecondChecks[21] = (CheckBox) findViewById(2131298197);
        channelSecondChecks[22] = (CheckBox) findViewById(2131298203);
        channelSecondChecks[23] = (CheckBox) findViewById(2131298209);
        channelTimeInputs[0] = (EditText) findViewById(2131298184);
        channelTimeInputs[1] = (EditText) findViewById(2131298220);
        channelTimeInputs[2] = (EditText) findViewById(2131298226);
        channelTimeInputs[3] = (EditText) findViewById(2131298232);
        channelTimeInputs[4] = (EditText) findViewById(2131298238);
        channelTimeInputs[5] = (EditText) findViewById(2131298244);
        channelTimeInputs[6] = (EditText) findViewById(2131298250);
        channelTimeInputs[7] = (EditText) findViewById(2131298256);
        channelTimeInputs[8] = (EditText) findViewById(2131298262);
        channelTimeInputs[9] = (EditText) findViewById(2131298124);
        channelTimeInputs[10] = (EditText) findViewById(2131298130);
        channelTimeInputs[11] = (EditText) findViewById(2131298136);
        channelTimeInputs[12] = (EditText) findViewById(2131298142);
        channelTimeInputs[13] = (EditText) findViewById(2131298148);
        channelTimeInputs[14] = (EditText) findViewById(2131298154);
        channelTimeInputs[15] = (EditText) findViewById(2131298160);
        channelTimeInputs[16] = (EditText) findViewById(2131298166);
        channelTimeInputs[17] = (EditText) findViewById(2131298172);
        channelTimeInputs[18] = (EditText) findViewById(2131298178);
        channelTimeInputs[19] = (EditText) findViewById(2131298190);
        channelTimeInputs[20] = (EditText) findViewById(2131298196);
        channelTimeInputs[21] = (EditText) findViewById(2131298202);
        channelTimeInputs[22] = (EditText) findViewById(2131298208);
        channelTimeInputs[23] = (EditText) findViewById(2131298214);
        cardViews[0] = (CardView) findViewById(2131297839);
        cardViews[1] = (CardView) findViewById(2131297840);
        cardViews[2] = (CardView) findViewById(2131297841);
        cardViews[3] = (CardView) findViewById(2131297842);
        cardViews[4] = (CardView) findViewById(2131297843);
        cardViews[5] = (CardView) findViewById(2131297844);
        cardViews[6] = (CardView) findViewById(2131298181);
        cardViews[7] = (CardView) findViewById(2131298217);
        cardViews[8] = (CardView) findViewById(2131298223);
        cardViews[9] = (CardView) findViewById(2131298229);
        cardViews[10] = (CardView) findViewById(2131298235);
        cardViews[11] = (CardView) findViewById(2131298241);
        cardViews[12] = (CardView) findViewById(2131298247);
        cardViews[13] = (CardView) findViewById(2131298253);
        cardViews[14] = (CardView) findViewById(2131298259);
        cardViews[15] = (CardView) findViewById(2131298121);
        cardViews[16] = (CardView) findViewById(2131298127);
        cardViews[17] = (CardView) findViewById(2131298133);
        cardViews[18] = (CardView) findViewById(2131298139);
        cardViews[19] = (CardView) findViewById(2131298145);
        cardViews[20] = (CardView) findViewById(2131298151);
        cardViews[21] = (CardView) findViewById(2131298157);
        cardViews[22] = (CardView) findViewById(2131298163);
        cardViews[23] = (CardView) findViewById(2131298169);
        cardViews[24] = (CardView) findViewById(2131298175);
        cardViews[25] = (CardView) findViewById(2131298187);
        cardViews[26] = (CardView) findViewById(2131298193);
        cardViews[27] = (CardView) findViewById(2131298199);
        cardViews[28] = (CardView) findViewById(2131298205);
        cardViews[29] = (CardView) findViewById(2131298211);
        cardViews[30] = (CardView) findViewById(2131296952);
        footerText = (TextView) findViewById(2131296955);
        checkBox13 = (CheckBox) findViewById(2131296950);
        checkBox14 = (CheckBox) findViewById(2131296951);
        editText7 = (EditText) findViewById(2131296954);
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
        // Save starts disabled, and this class never enables it.
        saveButton.setEnabled(false);
        // The bound is inclusive so that all 31 assigned cards are dimmed.
        for (int i = 0; i <= 30; i++) {
            cardViews[i].setAlpha(0.4f);
        }
        // Each sensor group is locked: its text field is disabled and its two boxes are not
        // clickable. Non-clickable boxes still fire their listeners on programmatic setChecked
        // once listeners are attached below.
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
        editText7.setEnabled(false);
        checkBox14.setClickable(false);
        checkBox13.setClickable(false);
        // A missing key reads as TRUE, so the panel is hidden (8 is GONE) unless the flag was
        // stored as false (0 is VISIBLE).
        if (Paper.book().read("internet_communication", Boolean.TRUE).booleanValue()) {
            internetPanel.setVisibility(8);
        } else {
            internetPanel.setVisibility(0);
        }
        try {
            // Names come from the device record at the saved index (default 0), split on "♦".
            // Parts 0 to 5 label sensors and parts 6 to 29 label channels. The static
            // deviceSectionNames is replaced before any check. With fewer than 30 parts, the
            // labels already set stay set, and the out-of-range index ends the rest. The empty
            // catch swallows that and any lookup failure, leaving layout defaults.
            MainActivity.deviceSectionNames = new MultiWrapper(this).queryDeviceAt(Paper.book().read("selected_device_index", Integer.valueOf(0)).intValue()).inputsNames.split("♦");
            // A name shorter than two characters counts as unset and keeps the default label.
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
            // Part i maps to channelTitles[i - 6], so part 6 is channel 0 and part 29 is channel
            // 23.
            for (int i = 6; i < 30; i++) {
                if (MainActivity.deviceSectionNames[i].length() > 1) {
                    channelTitles[i - 6].setText(MainActivity.deviceSectionNames[i]);
                }
            }
        } catch (Exception e) {
        }
        // The int picks the behavior inside the shared listener. Keep 0, 1 and 2 bound to back,
        // the action button and save.
        backIcon.setOnClickListener(new SirenSettingsClickListener(this, 0));
        actionButton.setOnClickListener(new SirenSettingsClickListener(this, 1));
        // Ids 16 to 27 run in sensor-group order, first box then its partner, and 28 and 29 go to
        // the last group. The listener tells boxes apart only by this id, so swapping ids changes
        // which setting a box drives.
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
        for (int i = 0; i < 24; i++) {
            // The second argument is 0 for a channel's first box and 1 for its second.
            channelFirstChecks[i].setOnCheckedChangeListener(new SirenChannelListener(i, 0));
            channelSecondChecks[i].setOnCheckedChangeListener(new SirenChannelListener(i, 1));
        }
        saveButton.setOnClickListener(new SirenSettingsClickListener(this, 2));
        // The wait dialog opens only when MainActivity reports internet communication enabled.
        // That check is separate from the Paper read above.
        if (MainActivity.isInternetCommunicationEnabled()) {
            showWaitDialog(10000);
        }
    }

    /**
     * Returns true only for a positive integer. Examples: "15" gives true. An empty field shows
     * one toast and "0" or "-3" shows another, both returning false. "abc" or a value past
     * Integer.MAX_VALUE returns false with no toast.
     */
    public final boolean isValidDuration(EditText durationEditText) {
        try {
            if (durationEditText.getText().toString().length() > 0) {
                // parseInt does not trim, so " 5" throws and ends in the silent false.
                if (Integer.parseInt(durationEditText.getText().toString()) > 0) {
                    return true;
                }
                // Length 1 is LENGTH_LONG. This branch also catches negative values.
                Toast.makeText(getApplicationContext(), "زمان آژیر نمی تواند صفر باشد!", 1).show();
                return false;
            }
            Toast.makeText(getApplicationContext(), "فیلد زمان نمی تواند خالی باشد!", 1).show();
        } catch (Exception e) {
        }
        return false;
    }

    /** isValidDuration under the name the save listener calls. */
    public final boolean validateTimeInput(EditText durationEditText) {
        return isValidDuration(durationEditText);
    }

    /**
     * Shows a blocking, title-less, transparent loading dialog and starts a DelayThread.
     */
    public final void showWaitDialog(int timeoutMs) {
        // The static field is overwritten on each call, so only the newest dialog stays reachable
        // for dismissal.
        loadingDialog = new Dialog(this);
        // 1 is FEATURE_NO_TITLE. It must be requested before setContentView, or Android throws.
        loadingDialog.requestWindowFeature(1);
        loadingDialog.setContentView(2131493016);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back and outside taps cannot close it. Only code holding loadingDialog can.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The device's reply closes the dialog only while a reply is awaited.
        awaitingResponse = true;
        // This screen passes 10, and the temperature screen passes 11.
        new DelayThread(10).start();
    }
}
