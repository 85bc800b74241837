/*
 * Builds a screen of 24 RF zone cards for the device picked in stored settings, and publishes its
 * views through static arrays so other classes can update them later. onCreate binds every card,
 * title, icon and the two buttons of each zone. It then fades every card and disables both
 * buttons, and renames the zones from the stored device's input names. Each zone's buttons share
 * one listener class, which is told the zone index and which button fired. When MainActivity
 * reports internet communication on, onCreate ends by opening a wait dialog that cannot be
 * cancelled and starting a DelayThread.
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
import unnamed.DelayThread;
import unnamed.EditorHelper;
import unnamed.InputChannel;
import unnamed.MessageFactory;
import unnamed.MultiWrapper;
import unnamed.DeviceEntry;
import unnamed.RfZoneActionListener;
import unnamed.RfZonesClickListener;
import unnamed.TimerStore;

public class RfZonesSettingActivity extends BaseActivity {

    public TextView titleText, infoText, hintText, noteText, footerText;
    public LinearLayout internetLayout;
    public Button backButton;
    public ImageView iconView;

    /**
     * These are static so code outside the activity can reach the views by zone index 0 to 23.
     * Each onCreate overwrites all 24 slots, so they point at the views of the most recently
     * created screen.
     */
    public static final CardView[] zoneCards = new CardView[24];
    public static final TextView[] zoneTitles = new TextView[24];
    public static final ImageView[] zoneIcons = new ImageView[24];
    public static final Button[] zoneOnButtons = new Button[24];
    public static final Button[] zoneOffButtons = new Button[24];

    public static boolean rfZonesEnabled = false;
    public static boolean waitDialogShown = false;
    /**
     * Reassigned on every showWaitDialog call, so only the newest dialog stays reachable through
     * this field.
     */
    public static Dialog waitDialog;
    // The same rows, labels, buttons and dialog under the names DeviceStatusUi reads them by.
    public static final CardView[] zoneRows = zoneCards;
    public static final TextView[] zoneLabels = zoneTitles;
    public static final Button[] addButtons = zoneOnButtons;
    public static final Button[] removeButtons = zoneOffButtons;
    /**
     * showWaitDialog sets this to the same Dialog object as waitDialog, so dismissing through
     * either name closes the same window.
     */
    public static Dialog loadingDialog;

    /**
     * These are built fresh for each activity instance, unlike the static view arrays, and each
     * constructor gets a fixed argument.
     */
    public final MessageFactory zoneRequestQueue = new MessageFactory(18);
    public final MessageFactory zoneStateQueue = new MessageFactory(12);
    public final EditorHelper zoneCommandQueue = new EditorHelper(12);
    public final TimerStore zoneTimerQueue = new TimerStore(22);

    // Maps a zero-based RF zone index to its input channel; anything else falls back to the first zone.
    public static InputChannel inputChannelForZone(int zoneIndex) {
        // Zone 0 has no case of its own and reaches IN_RF1 through default, as do negative indexes
        // and 24 or more. For example, 5 gives IN_RF6 and 24 gives IN_RF1, so an out-of-range
        // index lands on the first zone.
        switch (zoneIndex) {
            case 1:
                return InputChannel.IN_RF2;
            case 2:
                return InputChannel.IN_RF3;
            case 3:
                return InputChannel.IN_RF4;
            case 4:
                return InputChannel.IN_RF5;
            case 5:
                return InputChannel.IN_RF6;
            case 6:
                return InputChannel.IN_RF7;
            case 7:
                return InputChannel.IN_RF8;
            case 8:
                return InputChannel.IN_RF9;
            case 9:
                return InputChannel.IN_RF10;
            case 10:
                return InputChannel.IN_RF11;
            case 11:
                return InputChannel.IN_RF12;
            case 12:
                return InputChannel.IN_RF13;
            case 13:
                return InputChannel.IN_RF14;
            case 14:
                return InputChannel.IN_RF15;
            case 15:
                return InputChannel.IN_RF16;
            case 16:
                return InputChannel.IN_RF17;
            case 17:
                return InputChannel.IN_RF18;
            case 18:
                return InputChannel.IN_RF19;
            case 19:
                return InputChannel.IN_RF20;
            case 20:
                return InputChannel.IN_RF21;
            case 21:
                return InputChannel.IN_RF22;
            case 22:
                return InputChannel.IN_RF23;
            case 23:
                return InputChannel.IN_RF24;
            default:
                return InputChannel.IN_RF1;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every lookup below must come before the loops further down, which call methods on all 24
        // entries of each array; a lookup that found no view would make those calls throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rf_zones_activity);

        titleText = findViewById(R.id.topTitleRf);
        infoText = findViewById(R.id.tvInfoRf);
        hintText = findViewById(R.id.tvHintRf);
        noteText = findViewById(R.id.tvNoteRf);
        iconView = findViewById(R.id.imgTopIconRf);
        internetLayout = findViewById(R.id.fragment_Internet_mode_container);
        footerText = findViewById(R.id.footerSecurityRfTxt);
        backButton = findViewById(R.id.btnBackRf);

        // Slot i holds the view whose id ends in RF(i+1): for example, zoneCards[0] is cv_RF1. The
        // listeners and the stored-name loop below rely on this zero-based order.
        zoneCards[0] = findViewById(R.id.cv_RF1);
        zoneCards[1] = findViewById(R.id.cv_RF2);
        zoneCards[2] = findViewById(R.id.cv_RF3);
        zoneCards[3] = findViewById(R.id.cv_RF4);
        zoneCards[4] = findViewById(R.id.cv_RF5);
        zoneCards[5] = findViewById(R.id.cv_RF6);
        zoneCards[6] = findViewById(R.id.cv_RF7);
        zoneCards[7] = findViewById(R.id.cv_RF8);
        zoneCards[8] = findViewById(R.id.cv_RF9);
        zoneCards[9] = findViewById(R.id.cv_RF10);
        zoneCards[10] = findViewById(R.id.cv_RF11);
        zoneCards[11] = findViewById(R.id.cv_RF12);
        zoneCards[12] = findViewById(R.id.cv_RF13);
        zoneCards[13] = findViewById(R.id.cv_RF14);
        zoneCards[14] = findViewById(R.id.cv_RF15);
        zoneCards[15] = findViewById(R.id.cv_RF16);
        zoneCards[16] = findViewById(R.id.cv_RF17);
        zoneCards[17] = findViewById(R.id.cv_RF18);
        zoneCards[18] = findViewById(R.id.cv_RF19);
        zoneCards[19] = findViewById(R.id.cv_RF20);
        zoneCards[20] = findViewById(R.id.cv_RF21);
        zoneCards[21] = findViewById(R.id.cv_RF22);
        zoneCards[22] = findViewById(R.id.cv_RF23);
        zoneCards[23] = findViewById(R.id.cv_RF24);

        zoneTitles[0] = findViewById(R.id.tv_Title_RF1);
        zoneTitles[1] = findViewById(R.id.tv_Title_RF2);
        zoneTitles[2] = findViewById(R.id.tv_Title_RF3);
        zoneTitles[3] = findViewById(R.id.tv_Title_RF4);
        zoneTitles[4] = findViewById(R.id.tv_Title_RF5);
        zoneTitles[5] = findViewById(R.id.tv_Title_RF6);
        zoneTitles[6] = findViewById(R.id.tv_Title_RF7);
        zoneTitles[7] = findViewById(R.id.tv_Title_RF8);
        zoneTitles[8] = findViewById(R.id.tv_Title_RF9);
        zoneTitles[9] = findViewById(R.id.tv_Title_RF10);
        zoneTitles[10] = findViewById(R.id.tv_Title_RF11);
        zoneTitles[11] = findViewById(R.id.tv_Title_RF12);
        zoneTitles[12] = findViewById(R.id.tv_Title_RF13);
        zoneTitles[13] = findViewById(R.id.tv_Title_RF14);
        zoneTitles[14] = findViewById(R.id.tv_Title_RF15);
        zoneTitles[15] = findViewById(R.id.tv_Title_RF16);
        zoneTitles[16] = findViewById(R.id.tv_Title_RF17);
        zoneTitles[17] = findViewById(R.id.tv_Title_RF18);
        zoneTitles[18] = findViewById(R.id.tv_Title_RF19);
        zoneTitles[19] = findViewById(R.id.tv_Title_RF20);
        zoneTitles[20] = findViewById(R.id.tv_Title_RF21);
        zoneTitles[21] = findViewById(R.id.tv_Title_RF22);
        zoneTitles[22] = findViewById(R.id.tv_Title_RF23);
        zoneTitles[23] = findViewById(R.id.tv_Title_RF24);

        // The first six zones use distinct icon ids and zones 7 to 24 use imgRfOn ids; for the
        // array only the slot order matters.
        zoneIcons[0] = findViewById(R.id.imgGas_RF1);
        zoneIcons[1] = findViewById(R.id.imgFire_RF2);
        zoneIcons[2] = findViewById(R.id.imgGlass_RF3);
        zoneIcons[3] = findViewById(R.id.imgInside_RF4);
        zoneIcons[4] = findViewById(R.id.imgOutside_RF5);
        zoneIcons[5] = findViewById(R.id.imgKeypad_RF6);
        zoneIcons[6] = findViewById(R.id.imgRfOn_RF7);
        zoneIcons[7] = findViewById(R.id.imgRfOn_RF8);
        zoneIcons[8] = findViewById(R.id.imgRfOn_RF9);
        zoneIcons[9] = findViewById(R.id.imgRfOn_RF10);
        zoneIcons[10] = findViewById(R.id.imgRfOn_RF11);
        zoneIcons[11] = findViewById(R.id.imgRfOn_RF12);
        zoneIcons[12] = findViewById(R.id.imgRfOn_RF13);
        zoneIcons[13] = findViewById(R.id.imgRfOn_RF14);
        zoneIcons[14] = findViewById(R.id.imgRfOn_RF15);
        zoneIcons[15] = findViewById(R.id.imgRfOn_RF16);
        zoneIcons[16] = findViewById(R.id.imgRfOn_RF17);
        zoneIcons[17] = findViewById(R.id.imgRfOn_RF18);
        zoneIcons[18] = findViewById(R.id.imgRfOn_RF19);
        zoneIcons[19] = findViewById(R.id.imgRfOn_RF20);
        zoneIcons[20] = findViewById(R.id.imgRfOn_RF21);
        zoneIcons[21] = findViewById(R.id.imgRfOn_RF22);
        zoneIcons[22] = findViewById(R.id.imgRfOn_RF23);
        zoneIcons[23] = findViewById(R.id.imgRfOn_RF24);

        zoneOnButtons[0] = findViewById(R.id.btn_RFOn_RF1);
        zoneOnButtons[1] = findViewById(R.id.btn_RFOn_RF2);
        zoneOnButtons[2] = findViewById(R.id.btn_RFOn_RF3);
        zoneOnButtons[3] = findViewById(R.id.btn_RFOn_RF4);
        zoneOnButtons[4] = findViewById(R.id.btn_RFOn_RF5);
        zoneOnButtons[5] = findViewById(R.id.btn_RFOn_RF6);
        zoneOnButtons[6] = findViewById(R.id.btn_RFOn_RF7);
        zoneOnButtons[7] = findViewById(R.id.btn_RFOn_RF8);
        zoneOnButtons[8] = findViewById(R.id.btn_RFOn_RF9);
        zoneOnButtons[9] = findViewById(R.id.btn_RFOn_RF10);
        zoneOnButtons[10] = findViewById(R.id.btn_RFOn_RF11);
        zoneOnButtons[11] = findViewById(R.id.btn_RFOn_RF12);
        zoneOnButtons[12] = findViewById(R.id.btn_RFOn_RF13);
        zoneOnButtons[13] = findViewById(R.id.btn_RFOn_RF14);
        zoneOnButtons[14] = findViewById(R.id.btn_RFOn_RF15);
        zoneOnButtons[15] = findViewById(R.id.btn_RFOn_RF16);
        zoneOnButtons[16] = findViewById(R.id.btn_RFOn_RF17);
        zoneOnButtons[17] = findViewById(R.id.btn_RFOn_RF18);
        zoneOnButtons[18] = findViewById(R.id.btn_RFOn_RF19);
        zoneOnButtons[19] = findViewById(R.id.btn_RFOn_RF20);
        zoneOnButtons[20] = findViewById(R.id.btn_RFOn_RF21);
        zoneOnButtons[21] = findViewById(R.id.btn_RFOn_RF22);
        zoneOnButtons[22] = findViewById(R.id.btn_RFOn_RF23);
        zoneOnButtons[23] = findViewById(R.id.btn_RFOn_RF24);

        zoneOffButtons[0] = findViewById(R.id.btn_RFOff_RF1);
        zoneOffButtons[1] = findViewById(R.id.btn_RFOff_RF2);
        zoneOffButtons[2] = findViewById(R.id.btn_RFOff_RF3);
        zoneOffButtons[3] = findViewById(R.id.btn_RFOff_RF4);
        zoneOffButtons[4] = findViewById(R.id.btn_RFOff_RF5);
        zoneOffButtons[5] = findViewById(R.id.btn_RFOff_RF6);
        zoneOffButtons[6] = findViewById(R.id.btn_RFOff_RF7);
        zoneOffButtons[7] = findViewById(R.id.btn_RFOff_RF8);
        zoneOffButtons[8] = findViewById(R.id.btn_RFOff_RF9);
        zoneOffButtons[9] = findViewById(R.id.btn_RFOff_RF10);
        zoneOffButtons[10] = findViewById(R.id.btn_RFOff_RF11);
        zoneOffButtons[11] = findViewById(R.id.btn_RFOff_RF12);
        zoneOffButtons[12] = findViewById(R.id.btn_RFOff_RF13);
        zoneOffButtons[13] = findViewById(R.id.btn_RFOff_RF14);
        zoneOffButtons[14] = findViewById(R.id.btn_RFOff_RF15);
        zoneOffButtons[15] = findViewById(R.id.btn_RFOff_RF16);
        zoneOffButtons[16] = findViewById(R.id.btn_RFOff_RF17);
        zoneOffButtons[17] = findViewById(R.id.btn_RFOff_RF18);
        zoneOffButtons[18] = findViewById(R.id.btn_RFOff_RF19);
        zoneOffButtons[19] = findViewById(R.id.btn_RFOff_RF20);
        zoneOffButtons[20] = findViewById(R.id.btn_RFOff_RF21);
        zoneOffButtons[21] = findViewById(R.id.btn_RFOff_RF22);
        zoneOffButtons[22] = findViewById(R.id.btn_RFOff_RF23);
        zoneOffButtons[23] = findViewById(R.id.btn_RFOff_RF24);

        // The title shows the name MainActivity already holds, not one read from the stored device
        // further down.
        titleText.setText(MainActivity.connectedDeviceName);

        for (int i = 0; i < 24; i++) {
            // The default label is fixed text followed by the one-based zone number, so i = 0
            // gives 1; stored names read later may replace it.
            zoneTitles[i].setText("زون بیسیم " + (i + 1));
            zoneTitles[i].setTypeface(MainActivity.appTypeface);
            zoneOffButtons[i].setTypeface(MainActivity.appTypeface);
            zoneOnButtons[i].setTypeface(MainActivity.appTypeface);
        }

        titleText.setTypeface(MainActivity.appTypeface);
        infoText.setTypeface(MainActivity.appTypeface);
        hintText.setTypeface(MainActivity.appTypeface);
        noteText.setTypeface(MainActivity.appTypeface);
        footerText.setTypeface(MainActivity.appTypeface);

        for (int i = 0; i < 24; i++) {
            // Each card is drawn at 40% opacity and its on button is disabled, so no zone can be
            // used until other code restores the card and enables the buttons again.
            zoneCards[i].setAlpha(0.4f);
            zoneOnButtons[i].setEnabled(false);
            // Delete too waits for the device's zone list, which it takes the zone out of.
            zoneOffButtons[i].setEnabled(false);
        }

        // This defaults to true when the key was never written, so on a first run the container is
        // hidden.
        boolean isInternetCommunication = Paper.book().read("internet_communication", true);
        if (isInternetCommunication) {
            internetLayout.setVisibility(View.GONE);
        } else {
            internetLayout.setVisibility(View.VISIBLE);
        }

        // Any failure in this block is swallowed: no device at the stored index, null names, or
        // fewer than 30 entries. Titles already changed by the loop keep their new text, and the
        // rest keep their default labels.
        try {
            MultiWrapper mkh = new MultiWrapper(this);
            // The stored selection index, 0 if never written, picks the device whose names are
            // shown.
            int currentIndex = Paper.book().read("selected_device_index", 0);
            DeviceEntry currentDevice = mkh.queryDeviceAt(currentIndex);
            String rawNames = currentDevice.inputsNames;
            // The split array is stored on MainActivity, so that class holds the same names list
            // this loop reads from.
            MainActivity.inputNames = rawNames.split("♦");

            // Entries 6 to 29 belong to the RF zones: entry 6 names zone 1 (zoneTitles[0]) and
            // entry 29 names zone 24. A name of zero or one character counts as unset and keeps
            // the default label.
            for (int i = 6; i < 30; i++) {
                if (MainActivity.inputNames[i].length() > 1) {
                    zoneTitles[i - 6].setText(MainActivity.inputNames[i]);
                }
            }
        } catch (Exception ignored) {
        }

        // The second argument tells the shared listener which control was tapped: 0 for the top
        // icon, 1 for the back button.
        iconView.setOnClickListener(new RfZonesClickListener(this, 0));
        backButton.setOnClickListener(new RfZonesClickListener(this, 1));

        for (int i = 0; i < 24; i++) {
            // Each listener gets the zero-based zone index, the same form inputChannelForZone
            // takes, plus 0 for the on button or 1 for the off button.
            zoneOnButtons[i].setOnClickListener(new RfZoneActionListener(this, i, 0));
            zoneOffButtons[i].setOnClickListener(new RfZoneActionListener(this, i, 1));
        }

        // This check uses MainActivity's own setting, not the stored flag read above for the
        // container. When it is off, the cards stay faded and no dialog opens.
        if (MainActivity.isInternetCommunicationEnabled()) {
            int timeoutMs = 10000;
            showWaitDialog(timeoutMs);
        }
    }

    /**
     * Shows a title-less dialog built from new_wait_dialog that back presses and outside taps
     * cannot close, so it stays until other code dismisses it through waitDialog or loadingDialog.
     * The DelayThread is created with a fixed argument of 8 and started only once the dialog is on
     * screen.
     */
    public final void showWaitDialog(int timeoutMs) {
        waitDialog = new Dialog(this);
        waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitDialog.setContentView(R.layout.new_wait_dialog);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        waitDialog.setCancelable(false);
        loadingDialog = waitDialog;
        waitDialog.show();

        DelayThread delayThread = new DelayThread(8);
        delayThread.start();
    }
}
