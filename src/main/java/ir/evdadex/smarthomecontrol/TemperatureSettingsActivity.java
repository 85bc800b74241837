/*
 * Builds the temperature settings screen: an alarm switch row and two limit cards, each limit with
 * a number field, plus a save button. onCreate binds the views and publishes most of them through
 * static fields and the aliases DeviceStatusUi reads. The screen starts with save disabled and the
 * alarm row dimmed with its switch disabled, while the limit cards and fields keep their layout
 * state. Back, the hint-panel button and save share TemperatureSettingsClickListener with codes 0,
 * 1 and 2. When internet communication is on, a non-cancelable wait dialog covers the screen and
 * awaitingResponse is set.
 */
package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.paperdb.Paper;

import unnamed.BaseActivity;
import unnamed.CheckedChangeListener;
import unnamed.DelayThread;
import unnamed.EditorHelper;
import unnamed.MessageFactory;
import unnamed.TemperatureSettingsClickListener;
import unnamed.TimerStore;

public class TemperatureSettingsActivity extends BaseActivity {

    /**
     * Replaced by each showWaitDialog call; like the other static views, each new activity
     * overwrites it.
     */
    public static Dialog loadingDialog;
    public TextView titleView;
    public TextView subtitleView;
    public TextView headerText1;
    public TextView headerText2;
    public TextView switchStatusText;
    public ImageView backIcon;
    public TextView bottomText;
    public Button actionButton;
    public static TableRow switchRow;
    public static Switch alarmSwitch;
    public LinearLayout internetPanel;
    public static TextView switchLabel;
    public static EditText minTempInput;
    public static EditText maxTempInput;
    public TextView minLabel;
    public TextView maxLabel;
    public static Button saveButton;
    public static CardView minCard;
    public static CardView maxCard;
    public static CardView switchCard;
    public static boolean dialogShown;
    /** Set when limits were sent; the device's reply then closes loadingDialog. */
    public static boolean awaitingResponse;
    /**
     * The views under the names DeviceStatusUi fills them by. minTempInput holds the upper limit
     * and maxTempInput the lower one (see the checks in TemperatureSettingsClickListener).
     */
    public static TableRow panel1;
    public static CardView panel2, highLimitRow, lowLimitRow;
    public static EditText highLimitInput, lowLimitInput;
    public static TextView nameText;
    public final EditorHelper slotBuffer = new EditorHelper(18);
    public final MessageFactory eventQueue = new MessageFactory(12);
    public final TimerStore tokenPool = new TimerStore(22);
    /**
     * Accepts one number, as Float.parseFloat reads it afterwards: an optional minus, digits and an
     * optional fraction. Examples: "25" and "-3.5" match; ranges, spaces, "+" and ".5" do not.
     */
    public final String numberPattern = "-?\\d+(?:\\.\\d+)?";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_temperature_settings);
        minCard = findViewById(R.id.temp_min_card);
        maxCard = findViewById(R.id.temp_max_card);
        backIcon = findViewById(R.id.img_back_settings);
        internetPanel = findViewById(R.id.linear_hint_settings);
        bottomText = findViewById(R.id.txt_hint_settings);
        actionButton = findViewById(R.id.btn_intern_settings);
        switchRow = findViewById(R.id.temp_alarm_row);
        switchCard = findViewById(R.id.temp_alarm_card);
        headerText1 = findViewById(R.id.txt_header1_settings);
        headerText2 = findViewById(R.id.txt_header2_settings);
        titleView = findViewById(R.id.txt_title_settings);
        subtitleView = findViewById(R.id.txt_guide_settings);
        alarmSwitch = findViewById(R.id.temp_alarm_switch);
        switchStatusText = findViewById(R.id.temp_alarm_text);
        switchLabel = findViewById(R.id.temp_alarm_label);
        TextView switchHint = findViewById(R.id.temp_alarm_hint);
        // Labels and fields are bound crosswise: minLabel and minTempInput get the max ids,
        // maxLabel and maxTempInput the min ids, and the aliases below follow that binding.
        minLabel = findViewById(R.id.temp_max_label);
        maxLabel = findViewById(R.id.temp_min_label);
        minTempInput = findViewById(R.id.temp_max_input);
        maxTempInput = findViewById(R.id.temp_min_input);
        saveButton = findViewById(R.id.temp_save);
        // The aliases copy references that were just bound, so they must come after the lookups;
        // earlier they would capture null or the previous activity's views.
        panel1 = switchRow;
        panel2 = switchCard;
        highLimitRow = maxCard;
        lowLimitRow = minCard;
        highLimitInput = minTempInput;
        lowLimitInput = maxTempInput;
        nameText = switchLabel;



        titleView.setText(MainActivity.connectedDeviceName);
        headerText1.setTypeface(MainActivity.appTypeface);
        headerText2.setTypeface(MainActivity.appTypeface);
        titleView.setTypeface(MainActivity.appTypeface);
        subtitleView.setTypeface(MainActivity.appTypeface);
        switchStatusText.setTypeface(MainActivity.appTypeface);
        minLabel.setTypeface(MainActivity.appTypeface);
        maxLabel.setTypeface(MainActivity.appTypeface);
        minTempInput.setTypeface(MainActivity.appTypeface);
        maxTempInput.setTypeface(MainActivity.appTypeface);
        saveButton.setTypeface(MainActivity.appTypeface);
        bottomText.setTypeface(MainActivity.appTypeface);
        // Only the alarm row is dimmed and its switch disabled; the limit fields stay editable,
        // though save stays disabled.
        saveButton.setEnabled(false);
        switchRow.setAlpha(0.4f);
        switchCard.setAlpha(0.4f);
        alarmSwitch.setEnabled(false);
        // Same stored flag with a TRUE default as on the siren screen, so an absent key hides the
        // hint panel.
        if (Paper.book().read("internet_communication", Boolean.TRUE).booleanValue()) {
            internetPanel.setVisibility(View.GONE);
        } else {
            internetPanel.setVisibility(View.VISIBLE);
        }
        backIcon.setOnClickListener(new TemperatureSettingsClickListener(this, 0));
        actionButton.setOnClickListener(new TemperatureSettingsClickListener(this, 1));
        saveButton.setOnClickListener(new TemperatureSettingsClickListener(this, 2));
        // Disabling the switch blocks user toggles but not setChecked from code, which still fires
        // this listener.
        alarmSwitch.setOnCheckedChangeListener(new CheckedChangeListener(0));
        // Without internet communication no dialog is shown and the alarm row stays locked.
        if (MainActivity.isInternetCommunicationEnabled()) {
            showWaitDialog(10000);
        }
    }

    public final void showWaitDialog(int timeoutMs) {
        // Each call builds a new dialog and overwrites the static loadingDialog.
        loadingDialog = new Dialog(this);
        // FEATURE_NO_TITLE must precede setContentView.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.progress_wait_reset);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor an outside touch closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The device's reply closes the dialog only while a reply is awaited.
        awaitingResponse = true;
        // The flag is set first, so it is already true when the thread starts; the siren screen
        // passes 10 here instead of 11.
        new DelayThread(11).start();
    }
}
