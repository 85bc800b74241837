/*
 * Sets up a screen for sending a USSD code. It binds its views, copies several of them into static
 * aliases that listeners and device replies use, and applies the shared typeface. The code card
 * starts dimmed with its input, send button and arrows disabled, and nothing in this class turns
 * them back on. A panel that links to the internet setting is hidden or shown from the stored
 * "internet_communication" value. When MainActivity reports internet communication enabled, a wait
 * dialog opens and a timer thread starts.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.paperdb.Paper;

import unnamed.ArrowClickListener;
import unnamed.BaseActivity;
import unnamed.DelayThread;
import unnamed.EditorHelper;
import unnamed.HintLongClickListener;
import unnamed.MessageFactory;
import unnamed.UssdButtonListener;

public class UssdSettingsActivity extends BaseActivity {
    public ImageView backIcon;
    public TextView headerView, subHeaderView, internetLabel;
    public Button internetButton;
    public LinearLayout internetPanel;
    /**
     * Static views hold the newest screen's widgets after each onCreate, letting listener classes
     * reach them without an activity reference.
     */
    public static CardView cardView;
    public TextView titleView, subtitleView, codeLabel, phoneLabel;
    public static TextView hintView;
    public static EditText codeInput;
    public EditText phoneInput;
    public static Button sendButton;
    public Button payButton;
    public static ImageView upArrow, downArrow;
    public ImageView leftIcon2, rightIcon2, leftIcon1, rightIcon1;
    public TextView labelThree, labelFour, labelOne, labelTwo;

    public static Dialog progressDialog;
    public static boolean progressShown;
    // The names the listeners and the device's replies use for this screen's flag, dialog and
    // views: ussdSent is set when a request goes out, and the wait dialog copies it into the
    // flags that the replies clear.
    public static boolean ussdSent, awaitingResponse, waitingForResponse;
    public static Dialog loadingDialog;
    public static CardView panel;
    public static Button saveButton;
    public static ImageView actionButtonOne, actionButtonTwo;
    public static EditText ussdInput;
    public static TextView ussdResultText;
    public final MessageFactory uiHelper = new MessageFactory(18);
    /**
     * Each activity instance gets its own pair of helpers, built with fixed integer codes.
     */
    public final EditorHelper messageHelper = new EditorHelper(12);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ussd_settings);


        backIcon = findViewById(R.id.img_back_ussd);
        headerView = findViewById(R.id.txt_header_ussd);
        subHeaderView = findViewById(R.id.txt_sub_header_ussd);
        internetPanel = findViewById(R.id.linear_go_to_internet_ussd);
        internetLabel = findViewById(R.id.txt_go_to_internet_ussd);
        internetButton = findViewById(R.id.btn_go_to_internet_ussd);
        cardView = findViewById(R.id.card_ussd);
        titleView = findViewById(R.id.txt_title_ussd);
        subtitleView = findViewById(R.id.txt_subtitle_ussd);
        codeInput = findViewById(R.id.edt_ussd_code);
        codeLabel = findViewById(R.id.txt_ussd_code);
        sendButton = findViewById(R.id.btn_send_ussd);
        phoneInput = findViewById(R.id.edt_phone_number_ussd);
        phoneLabel = findViewById(R.id.txt_phone_number_ussd);
        payButton = findViewById(R.id.btn_pay_by_ussd);
        hintView = findViewById(R.id.txt_hint_ussd);
        upArrow = findViewById(R.id.img_arrow_up_ussd);
        downArrow = findViewById(R.id.img_arrow_down_ussd);
        leftIcon2 = findViewById(R.id.img_arrow_left_ussd);
        rightIcon2 = findViewById(R.id.img_arrow_right_ussd);
        leftIcon1 = findViewById(R.id.img_arrow_left_one_ussd);
        rightIcon1 = findViewById(R.id.img_arrow_right_one_ussd);
        labelThree = findViewById(R.id.txt_left_ussd);
        labelFour = findViewById(R.id.txt_right_ussd);
        labelOne = findViewById(R.id.txt_left_one_ussd);
        labelTwo = findViewById(R.id.txt_right_one_ussd);
        // These copies are taken after the lookups above; taken earlier they would hold null, and
        // they are rebound on every onCreate.
        panel = cardView;
        saveButton = sendButton;
        actionButtonOne = upArrow;
        actionButtonTwo = downArrow;
        ussdInput = codeInput;
        ussdResultText = hintView;

        // The title shows the device name held statically by MainActivity when the screen opens.
        titleView.setText(MainActivity.connectedDeviceName);

        headerView.setTypeface(MainActivity.appTypeface);
        subHeaderView.setTypeface(MainActivity.appTypeface);
        codeLabel.setTypeface(MainActivity.appTypeface);
        phoneLabel.setTypeface(MainActivity.appTypeface);
        titleView.setTypeface(MainActivity.appTypeface);
        subtitleView.setTypeface(MainActivity.appTypeface);
        codeInput.setTypeface(MainActivity.appTypeface);
        phoneInput.setTypeface(MainActivity.appTypeface);
        hintView.setTypeface(MainActivity.appTypeface);
        sendButton.setTypeface(MainActivity.appTypeface);
        payButton.setTypeface(MainActivity.appTypeface);
        labelThree.setTypeface(MainActivity.appTypeface);
        labelFour.setTypeface(MainActivity.appTypeface);
        labelOne.setTypeface(MainActivity.appTypeface);
        labelTwo.setTypeface(MainActivity.appTypeface);
        internetLabel.setTypeface(MainActivity.appTypeface);

        // The card is drawn at 40% opacity and its controls are disabled, so the screen starts
        // locked.
        cardView.setAlpha(0.4f);
        sendButton.setEnabled(false);
        upArrow.setEnabled(false);
        downArrow.setEnabled(false);
        codeInput.setEnabled(false);

        // Defaults to true, so with no stored value the internet panel is hidden; this reads
        // storage directly, not the MainActivity check used below.
        boolean isInternetEnabled = Paper.book().read("internet_communication", true);
        if (isInternetEnabled) {
            internetPanel.setVisibility(View.GONE);
        } else {
            internetPanel.setVisibility(View.VISIBLE);
        }

        // The button listeners share one class, each picking its action by the integer passed with
        // this activity.
        backIcon.setOnClickListener(new UssdButtonListener(this, 0));
        internetButton.setOnClickListener(new UssdButtonListener(this, 2));

        // The arrows get a listener given only 1 or 2 and no activity reference.
        upArrow.setOnClickListener(new ArrowClickListener(1));
        downArrow.setOnClickListener(new ArrowClickListener(2));

        leftIcon2.setOnClickListener(new UssdButtonListener(this, 3));
        rightIcon2.setOnClickListener(new UssdButtonListener(this, 4));
        leftIcon1.setOnClickListener(new UssdButtonListener(this, 5));
        rightIcon1.setOnClickListener(new UssdButtonListener(this, 6));
        sendButton.setOnClickListener(new UssdButtonListener(this, 7));
        payButton.setOnClickListener(new UssdButtonListener(this, 1));

        hintView.setOnLongClickListener(new HintLongClickListener());

        // The wait dialog appears only when internet communication is on; otherwise the screen
        // opens with no dialog.
        if (MainActivity.isInternetCommunicationEnabled()) {
            showProgressDialog(10000);
        }
    }


    @Override
    public final void onDestroy() {
        // A wait dialog still showing is closed with its screen, so its window does not leak.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Replaces both static dialog references each call, so only the newest dialog is reachable
     * from onDestroy or elsewhere.
     */
    public final void showProgressDialog(int delayMillis) {
        progressDialog = new Dialog(this);
        loadingDialog = progressDialog;
        // Chained assignment copies the current ussdSent into both flags; if no request has gone
        // out, ussdSent keeps its default false and both flags are set false.
        awaitingResponse = waitingForResponse = ussdSent;
        // The feature request must come before setContentView.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progress_wait_reset);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog ignores back presses and outside touches.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Started after the dialog is shown, on its own thread.
        Thread timerThread = new DelayThread(13);
        timerThread.start();
    }
}
