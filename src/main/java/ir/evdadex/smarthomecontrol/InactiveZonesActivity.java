/*
 * Builds the inactive zones screen: seven main zone switches with labels, twenty-four channel
 * switches kept in a static array, eight cards and an apply button. onCreate binds the views,
 * copies the references into alias static fields, applies the shared typeface, and starts with
 * every card dimmed, the apply button disabled and every switch unclickable. It then splits the
 * selected device's stored input names to relabel the zones and channels, and wires the click and
 * check listeners. When MainActivity reports internet communication enabled, showWaitDialog opens
 * a non-cancelable progress dialog, publishes it under two static names and starts a DelayThread.
 */
package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.paperdb.Paper;

import unnamed.CheckChangeListener;
import unnamed.ZoneClickListener;
import unnamed.DelayThread;
import unnamed.BaseActivity;
import unnamed.EditorHelper;
import unnamed.MultiWrapper;
import unnamed.MessageFactory;
import unnamed.TimerStore;

public class InactiveZonesActivity extends BaseActivity {

    public TextView titleText;
    public TextView subtitleText;
    public TextView headerText1;
    public TextView headerText2;
    /**
     * Static label and switch fields hold the views of the most recently created instance,
     * reachable from other classes.
     */
    public static TextView zoneLabel1;
    public static TextView zoneLabel2;
    public static TextView zoneLabel3;
    public static TextView zoneLabel5;
    public static TextView zoneLabel6;
    public static TextView zoneLabel7;
    public static TextView zoneLabel4;
    public ImageView backIcon;
    public LinearLayout overlayLayout;
    public TextView footerText;
    public Button backButton;
    public static Switch mainSwitch1;
    public static Switch mainSwitch2;
    public static Switch mainSwitch3;
    public static Switch mainSwitch4;
    public static Switch mainSwitch6;
    public static Switch mainSwitch5;
    public static Switch mainSwitch7;
    /**
     * Filled in onCreate with the channel switches in order: index 0 is zone1_channel_switch,
     * index 23 is zone24_channel_switch.
     */
    public static final Switch[] zoneSwitches = new Switch[24];
    public static CardView zoneCard1;
    public static CardView zoneCard2;
    public static CardView zoneCard3;
    public static CardView zoneCard4;
    public static CardView zoneCard5;
    public static CardView zoneCard6;
    public static CardView zoneCard7;
    public static CardView zoneCard8;
    public static Button applyButton;
    public static Dialog waitDialog;
    public static boolean dialogShown;
    // The same views, switches and dialog under the names DeviceStatusUi reads them by.
    public static Button saveButton;
    public static CardView panel1, panel2, panel3, panel4, panel5, panel6, panel7, panel8;
    public static Switch inputCheck1, inputCheck2, inputCheck3, inputCheck4, inputCheck5, inputCheck6, extraCheck;
    /**
     * The same array object under a second name, not a copy, so a switch stored through either
     * name is visible through both.
     */
    public static final Switch[] rfZoneChecks = zoneSwitches;
    /**
     * Set to the same Dialog as waitDialog in showWaitDialog.
     */
    public static Dialog loadingDialog;

    public final TimerStore timerStore = new TimerStore(22);
    public final EditorHelper editorHelper = new EditorHelper(12);
    public final MessageFactory messageFactory = new MessageFactory(18);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inactive_zones);
        titleText = findViewById(R.id.device_title);
        subtitleText = findViewById(R.id.device_subtitle);
        headerText1 = findViewById(R.id.header_info_1);
        headerText2 = findViewById(R.id.header_info_2);
        backIcon = findViewById(R.id.back_button);
        overlayLayout = findViewById(R.id.layout_no_internet);
        footerText = findViewById(R.id.no_internet_text);
        backButton = findViewById(R.id.back_btn_no_internet);
        zoneCard1 = findViewById(R.id.zone_card_1);
        zoneCard2 = findViewById(R.id.zone_card_2);
        zoneCard3 = findViewById(R.id.zone_card_3);
        zoneCard4 = findViewById(R.id.zone_card_4);
        zoneCard5 = findViewById(R.id.zone_card_5);
        zoneCard6 = findViewById(R.id.zone_card_6);
        zoneCard7 = findViewById(R.id.zone_card_7);
        zoneCard8 = findViewById(R.id.zone_card_8);
        applyButton = findViewById(R.id.setting_apply_button);
        zoneLabel1 = findViewById(R.id.zone1_text);
        zoneLabel2 = findViewById(R.id.zone2_text);
        zoneLabel3 = findViewById(R.id.zone3_text);
        zoneLabel4 = findViewById(R.id.zone4_text);
        zoneLabel6 = findViewById(R.id.zone6_text);
        zoneLabel5 = findViewById(R.id.zone5_text);
        zoneLabel7 = findViewById(R.id.zone7_text);
        mainSwitch1 = findViewById(R.id.zone1_switch);
        mainSwitch2 = findViewById(R.id.zone2_switch);
        mainSwitch3 = findViewById(R.id.zone3_switch);
        mainSwitch4 = findViewById(R.id.zone4_switch);
        mainSwitch5 = findViewById(R.id.zone5_switch);
        mainSwitch6 = findViewById(R.id.zone6_switch);
        // The local is only a step to fill index 0; it holds the zone1 channel switch.
        final Switch zoneSwitch6 = findViewById(R.id.zone1_channel_switch);
        zoneSwitches[0] = zoneSwitch6;
        zoneSwitches[1] = findViewById(R.id.zone2_channel_switch);
        zoneSwitches[2] = findViewById(R.id.zone3_channel_switch);
        zoneSwitches[3] = findViewById(R.id.zone4_channel_switch);
        zoneSwitches[4] = findViewById(R.id.zone5_channel_switch);
        zoneSwitches[5] = findViewById(R.id.zone6_channel_switch);
        zoneSwitches[6] = findViewById(R.id.zone7_channel_switch);
        zoneSwitches[7] = findViewById(R.id.zone8_channel_switch);
        zoneSwitches[8] = findViewById(R.id.zone9_channel_switch);
        zoneSwitches[9] = findViewById(R.id.zone10_channel_switch);
        zoneSwitches[10] = findViewById(R.id.zone11_channel_switch);
        zoneSwitches[11] = findViewById(R.id.zone12_channel_switch);
        zoneSwitches[12] = findViewById(R.id.zone13_channel_switch);
        zoneSwitches[13] = findViewById(R.id.zone14_channel_switch);
        zoneSwitches[14] = findViewById(R.id.zone15_channel_switch);
        zoneSwitches[15] = findViewById(R.id.zone16_channel_switch);
        zoneSwitches[16] = findViewById(R.id.zone17_channel_switch);
        zoneSwitches[17] = findViewById(R.id.zone18_channel_switch);
        zoneSwitches[18] = findViewById(R.id.zone19_channel_switch);
        zoneSwitches[19] = findViewById(R.id.zone20_channel_switch);
        zoneSwitches[20] = findViewById(R.id.zone21_channel_switch);
        zoneSwitches[21] = findViewById(R.id.zone22_channel_switch);
        zoneSwitches[22] = findViewById(R.id.zone23_channel_switch);
        zoneSwitches[23] = findViewById(R.id.zone24_channel_switch);
        mainSwitch7 = findViewById(R.id.zone7_switch);
        // These aliases must be assigned after the findViewById calls above, or they would copy
        // null references.
        saveButton = applyButton;
        panel1 = zoneCard1;
        panel2 = zoneCard2;
        panel3 = zoneCard3;
        panel4 = zoneCard4;
        panel5 = zoneCard5;
        panel6 = zoneCard6;
        panel7 = zoneCard7;
        panel8 = zoneCard8;
        inputCheck1 = mainSwitch1;
        inputCheck2 = mainSwitch2;
        inputCheck3 = mainSwitch3;
        inputCheck4 = mainSwitch4;
        inputCheck5 = mainSwitch5;
        inputCheck6 = mainSwitch6;
        extraCheck = mainSwitch7;
        // The title comes from the static MainActivity.connectedDeviceName as it is when this
        // activity is created.
        titleText.setText(MainActivity.connectedDeviceName);
        applyButton.setTypeface(MainActivity.appTypeface);
        mainSwitch1.setTypeface(MainActivity.appTypeface);
        mainSwitch2.setTypeface(MainActivity.appTypeface);
        mainSwitch3.setTypeface(MainActivity.appTypeface);
        mainSwitch4.setTypeface(MainActivity.appTypeface);
        mainSwitch5.setTypeface(MainActivity.appTypeface);
        mainSwitch6.setTypeface(MainActivity.appTypeface);
        mainSwitch7.setTypeface(MainActivity.appTypeface);
        zoneLabel1.setTypeface(MainActivity.appTypeface);
        zoneLabel2.setTypeface(MainActivity.appTypeface);
        zoneLabel3.setTypeface(MainActivity.appTypeface);
        zoneLabel4.setTypeface(MainActivity.appTypeface);
        zoneLabel6.setTypeface(MainActivity.appTypeface);
        zoneLabel7.setTypeface(MainActivity.appTypeface);
        zoneLabel5.setTypeface(MainActivity.appTypeface);
        // setTextSize with a plain number uses sp units, so each channel switch label is 8sp.
        for (int i = 0; i < 24; i++) {
            zoneSwitches[i].setTextSize(8);
            zoneSwitches[i].setTypeface(MainActivity.appTypeface);
        }
        titleText.setTypeface(MainActivity.appTypeface);
        subtitleText.setTypeface(MainActivity.appTypeface);
        headerText1.setTypeface(MainActivity.appTypeface);
        headerText2.setTypeface(MainActivity.appTypeface);
        footerText.setTypeface(MainActivity.appTypeface);
        // Starting state: apply is off and all eight cards are dimmed to 0.4 alpha.
        applyButton.setEnabled(false);
        zoneCard1.setAlpha(0.4f);
        zoneCard2.setAlpha(0.4f);
        zoneCard3.setAlpha(0.4f);
        zoneCard4.setAlpha(0.4f);
        zoneCard5.setAlpha(0.4f);
        zoneCard6.setAlpha(0.4f);
        zoneCard7.setAlpha(0.4f);
        zoneCard8.setAlpha(0.4f);
        // setClickable(false) only stops taps from toggling a switch; setChecked calls from code
        // still change it and still fire its listener.
        mainSwitch1.setClickable(false);
        mainSwitch2.setClickable(false);
        mainSwitch3.setClickable(false);
        mainSwitch4.setClickable(false);
        mainSwitch6.setClickable(false);
        mainSwitch5.setClickable(false);
        mainSwitch7.setClickable(false);

        // The twenty-four channel switches are made unclickable the same way and get no check
        // listener in this class.
        for (int i = 0; i < 24; i++) {
            zoneSwitches[i].setClickable(false);
        }

        // The "no internet" notice is shown only when internet communication is turned off
        if (Paper.book().read("internet_communication", true)) {
            overlayLayout.setVisibility(View.GONE);
        } else {
            overlayLayout.setVisibility(View.VISIBLE);
        }
        // Any failure in the lookup or the relabeling ends up in the empty catch, and every label
        // not yet set keeps its layout text.
        try {
            // Input names of the selected device are stored joined by '♦'
            MainActivity.inputNames =
                    new MultiWrapper(this).queryDeviceAt(Paper.book().read("selected_device_index", 0)).inputsNames.split("♦");
            // Only names longer than one character replace a label; an empty or one-character name
            // keeps the layout text. Names 0 to 5 go to the first six labels, and zoneLabel7 is
            // not relabeled here.
            if (MainActivity.inputNames[0].length() > 1) zoneLabel1.setText(MainActivity.inputNames[0]);
            if (MainActivity.inputNames[1].length() > 1) zoneLabel2.setText(MainActivity.inputNames[1]);
            if (MainActivity.inputNames[2].length() > 1) zoneLabel3.setText(MainActivity.inputNames[2]);
            if (MainActivity.inputNames[3].length() > 1) zoneLabel4.setText(MainActivity.inputNames[3]);
            if (MainActivity.inputNames[4].length() > 1) zoneLabel5.setText(MainActivity.inputNames[4]);
            if (MainActivity.inputNames[5].length() > 1) zoneLabel6.setText(MainActivity.inputNames[5]);
            // Names 6 to 29 go to the channel switches with an offset of 6: name 6 goes to
            // zoneSwitches[0] and name 29 to zoneSwitches[23]. With fewer than 30 names the index
            // overruns and the catch stops the loop, so later switches keep their layout text.
            for (int i = 6; i < 30; i++) {
                if (MainActivity.inputNames[i].length() > 1) zoneSwitches[i - 6].setText(MainActivity.inputNames[i]);
            }
        } catch (Exception w) {
        }


        // Index 0 for the back icon, 1 for the notice's back button and 2 for the apply button.
        backIcon.setOnClickListener(new ZoneClickListener(this, 0));
        backButton.setOnClickListener(new ZoneClickListener(this, 1));
        // Each main switch gets its own CheckChangeListener index, 8 through 14, in order from
        // zone 1 to zone 7.
        mainSwitch1.setOnCheckedChangeListener(new CheckChangeListener(8));
        mainSwitch2.setOnCheckedChangeListener(new CheckChangeListener(9));
        mainSwitch3.setOnCheckedChangeListener(new CheckChangeListener(10));
        mainSwitch4.setOnCheckedChangeListener(new CheckChangeListener(11));
        mainSwitch5.setOnCheckedChangeListener(new CheckChangeListener(12));
        mainSwitch6.setOnCheckedChangeListener(new CheckChangeListener(13));
        mainSwitch7.setOnCheckedChangeListener(new CheckChangeListener(14));
        applyButton.setOnClickListener(new ZoneClickListener(this, 2));
        // This check goes through MainActivity, separate from the Paper read above; when it is
        // false no wait dialog opens.
        if (MainActivity.isInternetCommunicationEnabled())
            showWaitDialog(10000);
    }

    /**
     * The new dialog replaces both static references without dismissing a dialog from an earlier
     * call.
     */
    public final void showWaitDialog(int timeoutMs) {
        waitDialog = new Dialog(this);
        waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features requested after content is added.
        waitDialog.setContentView(R.layout.custom_progress_dialog);
        waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and outside touches leave it open; closing is left to
        // other code.
        waitDialog.setCancelable(false);
        // loadingDialog is assigned before show, so code reading either static name gets the same
        // dialog once it is visible.
        loadingDialog = waitDialog;
        waitDialog.show();
        // The thread is created with the index 4 and started right after the dialog appears.
        DelayThread timeoutThread = new DelayThread(4);
        timeoutThread.start();
    }
}
