/*
 * Sets up a screen with twelve rows of remote controls. Each row has a card, a label, a status
 * icon and two buttons. Those views go into static arrays so other classes can reach them without
 * holding the activity. onCreate binds the views, applies the shared typeface, dims and disables
 * every row, and shows or hides a panel based on a stored flag. It then attaches indexed click
 * listeners and, when MainActivity reports internet communication, opens a blocking wait dialog
 * through showWaitDialog, which publishes that dialog in two static fields.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.paperdb.Paper;

import unnamed.BaseActivity;
import unnamed.EditorHelper;
import unnamed.IndexedClickListener;
import unnamed.DelayThread;
import unnamed.RemotesSettingClickListener;
import unnamed.PairIndexClickListener;
import unnamed.MessageFactory;
import unnamed.TimerStore;

public class RemotesSettingActivity extends BaseActivity {
    public final MessageFactory remoteStore = new MessageFactory(18);
    public final EditorHelper itemCache = new EditorHelper(12);
    public final TimerStore statusStore = new TimerStore(22);
    public final MessageFactory settingStore = new MessageFactory(12);
    public static boolean remoteEnabled;
    /**
     * Being static, these arrays keep the views of the most recently created activity; each
     * onCreate overwrites every slot. Index i always holds row i + 1, and all five arrays must
     * stay in step.
     */
    public static final CardView[] cardViews = new CardView[12];
    public static final TextView[] statusTexts = new TextView[12];
    public static final ImageView[] statusIcons = new ImageView[12];
    public static final Button[] primaryButtons = new Button[12];
    public static final Button[] secondaryButtons = new Button[12];
    /**
     * Replaced on every showWaitDialog call, so it refers only to the latest dialog shown.
     */
    public static Dialog waitDialog;
    public ImageView backIcon;
    public TextView titleView;
    public TextView summaryView;
    public LinearLayout panelLayout;
    public TextView infoView;
    public Button actionButton;
    public TextView labelView;
    public TextView valueView;
    public static boolean remoteBusy;
    // The same rows, buttons and dialog under the names DeviceStatusUi reads them by.
    public static final CardView[] remoteRows = cardViews;
    public static final Button[] addButtons = primaryButtons;
    public static final Button[] removeButtons = secondaryButtons;
    public static final ImageView[] remoteIcons = statusIcons;
    public static final TextView[] remoteLabels = statusTexts;
    /**
     * Not an alias of waitDialog: it stays null until showWaitDialog copies the dialog into it,
     * and must be set again whenever waitDialog changes.
     */
    public static Dialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls; without the layout they find nothing, and the
        // typeface loop below would throw on a null view.
        setContentView((int) R.layout.activity_remotes_setting);

        titleView = findViewById(R.id.chnSettingTitle);
        summaryView = findViewById(R.id.schoolNameChnSetting);
        labelView = findViewById(R.id.schoolNameChnSetting2);
        valueView = findViewById(R.id.tvValueChnSetting2);
        backIcon = findViewById(R.id.chnSettingBackIcon);
        panelLayout = findViewById(R.id.NoInternetLChnSetting);
        infoView = findViewById(R.id.NoInternetTvChnSetting);
        actionButton = findViewById(R.id.NoInternetBtnChnSetting);

        // Layout ids count from 1 and slots count from 0, so remote_1_CV lands at index 0 and
        // remote_12_CV at index 11.
        cardViews[0] = findViewById(R.id.remote_1_CV);
        cardViews[1] = findViewById(R.id.remote_2_CV);
        cardViews[2] = findViewById(R.id.remote_3_CV);
        cardViews[3] = findViewById(R.id.remote_4_CV);
        cardViews[4] = findViewById(R.id.remote_5_CV);
        cardViews[5] = findViewById(R.id.remote_6_CV);
        cardViews[6] = findViewById(R.id.remote_7_CV);
        cardViews[7] = findViewById(R.id.remote_8_CV);
        cardViews[8] = findViewById(R.id.remote_9_CV);
        cardViews[9] = findViewById(R.id.remote_10_CV);
        cardViews[10] = findViewById(R.id.remote_11_CV);
        cardViews[11] = findViewById(R.id.remote_12_CV);

        statusTexts[0] = findViewById(R.id.remote_1_TV);
        statusTexts[1] = findViewById(R.id.remote_2_TV);
        statusTexts[2] = findViewById(R.id.remote_3_TV);
        statusTexts[3] = findViewById(R.id.remote_4_TV);
        statusTexts[4] = findViewById(R.id.remote_5_TV);
        statusTexts[5] = findViewById(R.id.remote_6_TV);
        statusTexts[6] = findViewById(R.id.remote_7_TV);
        statusTexts[7] = findViewById(R.id.remote_8_TV);
        statusTexts[8] = findViewById(R.id.remote_9_TV);
        statusTexts[9] = findViewById(R.id.remote_10_TV);
        statusTexts[10] = findViewById(R.id.remote_11_TV);
        statusTexts[11] = findViewById(R.id.remote_12_TV);

        statusIcons[0] = findViewById(R.id.remote_1_status);
        statusIcons[1] = findViewById(R.id.remote_2_status);
        statusIcons[2] = findViewById(R.id.remote_3_status);
        statusIcons[3] = findViewById(R.id.remote_4_status);
        statusIcons[4] = findViewById(R.id.remote_5_status);
        statusIcons[5] = findViewById(R.id.remote_6_status);
        statusIcons[6] = findViewById(R.id.remote_7_status);
        statusIcons[7] = findViewById(R.id.remote_8_status);
        statusIcons[8] = findViewById(R.id.remote_9_status);
        statusIcons[9] = findViewById(R.id.remote_10_status);
        statusIcons[10] = findViewById(R.id.remote_11_status);
        statusIcons[11] = findViewById(R.id.remote_12_status);

        primaryButtons[0] = findViewById(R.id.remote_1_on_btn);
        primaryButtons[1] = findViewById(R.id.remote_2_on_btn);
        primaryButtons[2] = findViewById(R.id.remote_3_on_btn);
        primaryButtons[3] = findViewById(R.id.remote_4_on_btn);
        primaryButtons[4] = findViewById(R.id.remote_5_on_btn);
        primaryButtons[5] = findViewById(R.id.remote_6_on_btn);
        primaryButtons[6] = findViewById(R.id.remote_7_on_btn);
        primaryButtons[7] = findViewById(R.id.remote_8_on_btn);
        primaryButtons[8] = findViewById(R.id.remote_9_on_btn);
        primaryButtons[9] = findViewById(R.id.remote_10_on_btn);
        primaryButtons[10] = findViewById(R.id.remote_11_on_btn);
        primaryButtons[11] = findViewById(R.id.remote_12_on_btn);

        secondaryButtons[0] = findViewById(R.id.remote_1_off_btn);
        secondaryButtons[1] = findViewById(R.id.remote_2_off_btn);
        secondaryButtons[2] = findViewById(R.id.remote_3_off_btn);
        secondaryButtons[3] = findViewById(R.id.remote_4_off_btn);
        secondaryButtons[4] = findViewById(R.id.remote_5_off_btn);
        secondaryButtons[5] = findViewById(R.id.remote_6_off_btn);
        secondaryButtons[6] = findViewById(R.id.remote_7_off_btn);
        secondaryButtons[7] = findViewById(R.id.remote_8_off_btn);
        secondaryButtons[8] = findViewById(R.id.remote_9_off_btn);
        secondaryButtons[9] = findViewById(R.id.remote_10_off_btn);
        secondaryButtons[10] = findViewById(R.id.remote_11_off_btn);
        secondaryButtons[11] = findViewById(R.id.remote_12_off_btn);


        titleView.setText(MainActivity.connectedDeviceName);
        labelView.setTypeface(MainActivity.appTypeface);
        valueView.setTypeface(MainActivity.appTypeface);
        // Walks all twelve rows, so a missing id in the layout surfaces here as a
        // NullPointerException rather than later.
        for (int i = 0; i < 12; i++) {
            statusTexts[i].setTypeface(MainActivity.appTypeface);
            primaryButtons[i].setTypeface(MainActivity.appTypeface);
            secondaryButtons[i].setTypeface(MainActivity.appTypeface);
        }
        titleView.setTypeface(MainActivity.appTypeface);
        summaryView.setTypeface(MainActivity.appTypeface);
        labelView.setTypeface(MainActivity.appTypeface);
        valueView.setTypeface(MainActivity.appTypeface);
        infoView.setTypeface(MainActivity.appTypeface);
        // Controls stay disabled until the device status arrives
        for (int i = 0; i < 12; i++) {
            // The 0.4F alpha dims the whole card as the visible sign that its buttons are
            // disabled.
            cardViews[i].setAlpha(0.4F);
            primaryButtons[i].setEnabled(false);
            secondaryButtons[i].setEnabled(false);
        }
        // A missing key yields the default true, so on a first run the panel below is hidden.
        boolean internet = Paper.book().read("internet_communication", true);


        if (internet) {
            panelLayout.setVisibility(View.GONE);
        } else {
            panelLayout.setVisibility(View.VISIBLE);
        }
        // Both controls share one listener class, told apart by the second argument: 0 for the
        // back icon, 1 for the panel button.
        backIcon.setOnClickListener(new RemotesSettingClickListener(this, 0));
        actionButton.setOnClickListener(new RemotesSettingClickListener(this, 1));
        // Each row's listeners receive its index, so a tap on row 3 reaches the handler as index
        // 2. The trailing argument separates primary (0) from secondary (1) buttons.
        for (int i = 0; i < 12; i++) {
            final int index = i;
            primaryButtons[i].setOnClickListener(new IndexedClickListener(this, i, 0));

            secondaryButtons[i].setOnClickListener(new PairIndexClickListener(this, i, index, 1));

        }
        // This decision uses MainActivity's check, not the internet flag read above; the panel and
        // the dialog are chosen by separate calls.
        if (MainActivity.isInternetCommunicationEnabled()) {
            showWaitDialog(10000);
        }
    }

    /**
     * Builds a new dialog on every call, stores it in both static dialog fields, shows it, and
     * then starts a fresh DelayThread.
     */
    public final void showWaitDialog(int delayMs) {
        Dialog requestProgressDialog = new Dialog(this);
        waitDialog = requestProgressDialog;
        // Dialog requires window features to be requested before content is set, so this call must
        // stay ahead of setContentView.
        requestProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitDialog.setContentView((int) R.layout.dialg_wait_status);
        // The transparent window background leaves only the layout's own shapes visible instead of
        // the default dialog frame.
        waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside touches cannot dismiss the dialog; it closes only through code
        // holding one of the static references.
        waitDialog.setCancelable(false);
        // Assigned before show so the dialog is reachable under this name from the moment it
        // appears.
        loadingDialog = waitDialog;
        waitDialog.show();
        // Started only after show, so the thread begins once the dialog is already on screen.
        new DelayThread(6).start();
    }

}
