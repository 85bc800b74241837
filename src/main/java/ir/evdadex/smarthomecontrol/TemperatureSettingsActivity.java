package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

/**
 * Temperature settings screen. The static fields are reassigned on each onCreate to the newest
 * instance's views, so outside listeners and threads can reach them.
 */
public class TemperatureSettingsActivity extends BaseActivity {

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
        // The layout must be set before the lookups below.
        setContentView(2131492911);
        minCard = (CardView) findViewById(2131297060);
        maxCard = (CardView) findViewById(2131297046);
        backIcon = (ImageView) findViewById(2131296425);
        internetPanel = (LinearLayout) findViewById(2131296771);
        bottomText = (TextView) findViewById(2131296772);
        actionButton = (Button) findViewById(2131296770);
        switchRow = (TableRow) findViewById(2131297921);
        switchCard = (CardView) findViewById(2131297824);
        headerText1 = (TextView) findViewById(2131296780);
        headerText2 = (TextView) findViewById(2131296781);
        titleView = (TextView) findViewById(2131296611);
        subtitleView = (TextView) findViewById(2131296612);
        alarmSwitch = (Switch) findViewById(2131297825);
        switchStatusText = (TextView) findViewById(2131297826);
        switchLabel = (TextView) findViewById(2131297916);
        TextView switchHint = (TextView) findViewById(2131297915);
        minLabel = (TextView) findViewById(2131297048);
        maxLabel = (TextView) findViewById(2131297062);
        minTempInput = (EditText) findViewById(2131297049);
        maxTempInput = (EditText) findViewById(2131297063);
        saveButton = (Button) findViewById(2131297819);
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
        // Only save and the alarm switch start locked, with the switch row and card dimmed. The
        // min and max inputs and cards keep their layout state.
        saveButton.setEnabled(false);
        switchRow.setAlpha(0.4f);
        switchCard.setAlpha(0.4f);
        alarmSwitch.setEnabled(false);
        // A missing key reads as TRUE, so the panel is hidden (GONE) unless the flag was stored as
        // false.
        if (Paper.book().read("internet_communication", Boolean.TRUE).booleanValue()) {
            internetPanel.setVisibility(8);
        } else {
            internetPanel.setVisibility(0);
        }
        // The int selects the action in the shared listener: 0 back, 1 action button, 2 save.
        backIcon.setOnClickListener(new TemperatureSettingsClickListener(this, 0));
        actionButton.setOnClickListener(new TemperatureSettingsClickListener(this, 1));
        saveButton.setOnClickListener(new TemperatureSettingsClickListener(this, 2));
        alarmSwitch.setOnCheckedChangeListener(new CheckedChangeListener(0));
        // The dialog depends on MainActivity's check, not on the Paper read above.
        if (MainActivity.isInternetCommunicationEnabled()) {
            showWaitDialog(10000);
        }
    }

    /**
     * Same blocking, non-cancelable loading dialog as the siren screen. It differs only in the
     * DelayThread argument.
     */
    public final void showWaitDialog(int timeoutMs) {
        loadingDialog = new Dialog(this);
        // 1 is FEATURE_NO_TITLE and must precede setContentView.
        loadingDialog.requestWindowFeature(1);
        loadingDialog.setContentView(2131493016);
        // Color 0 makes the window background fully transparent.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The device's reply closes the dialog only while a reply is awaited.
        awaitingResponse = true;
        new DelayThread(11).start();
    }
}
