/*
 * Builds the screen for the 24-hour zone settings of the selected device. onCreate binds the
 * views, gives them the shared typeface and default labels, and dims or disables most of them. It
 * then overwrites labels with names stored for the device, and attaches listeners that tell the
 * controls apart only by integer codes. Most view references are static, and some are also exposed
 * under second names, so code outside the activity can reach the same widgets after onCreate has
 * run. A non-cancelable loading dialog is opened when internet communication is on.
 */
package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.paperdb.Paper;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import unnamed.BaseActivity;
import unnamed.CheckedChangeListener;
import unnamed.DelayThread;
import unnamed.DismissListener;
import unnamed.EditorHelper;
import unnamed.IndexedClickListener;
import unnamed.MessageFactory;
import unnamed.MultiWrapper;
import unnamed.DeviceEntry;
import unnamed.TimerStore;
import unnamed.Zones24hClickListener;

public class Zones24hSettingActivity extends BaseActivity {

    /**
     * Static, so it outlives this activity instance and points at whichever instance last ran
     * onCreate.
     */
    public static Button saveButton;
    public TextView titleText;
    public TextView subtitleText;
    public TextView headerText;
    public TextView footerText;
    public ImageView backIcon;
    public LinearLayout internetLayout;
    public TextView statusText;
    public Button backButton;
    /**
     * The constructor arguments are only passed through here; their meaning lives in those
     * classes.
     */
    public final MessageFactory deviceStore = new MessageFactory(18);
    public final EditorHelper zoneStore = new EditorHelper(12);
    public final TimerStore timerStore = new TimerStore(22);
    public static Dialog loadingDialog;
    public static CardView cardSection1;
    public static CardView cardSection2;
    public static CardView cardSection3;
    public static CardView cardSection4;
    public static CheckBox enableCheck1;
    public static CheckBox enableCheck2;
    public static CheckBox enableCheck3;
    public static CheckBox enableCheck4;
    public static CheckBox enableCheck5;
    public static CheckBox enableCheck6;
    /**
     * Index i of zoneCheckBoxes holds wireless zone i + 1, bound from the layout ids label_zone_7
     * to label_zone_30.
     */
    public final static TextView[] zoneLabels = new TextView[24];
    public final static CheckBox[] zoneCheckBoxes = new CheckBox[24];
    public static TextView labelZone0;
    public static TextView labelZone1;
    public static TextView labelZone2;
    public static TextView labelZone3;
    public static TextView labelZone5;
    public static TextView labelZone4;
    public static boolean dialogShown = false;
    // The same cards and boxes under the names DeviceStatusUi reads them by.
    public static CardView panel1, panel2, panel3, panel4;
    public static CheckBox inputCheck1, inputCheck2, inputCheck3, inputCheck4, inputCheck5, inputCheck6;
    /**
     * Refers to the same array object as zoneCheckBoxes, so an element set through either name is
     * seen through both.
     */
    public final static CheckBox[] rfZoneChecks = zoneCheckBoxes;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zones_24h_setting);

        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);
        headerText = findViewById(R.id.header_text);
        footerText = findViewById(R.id.footer_text);
        backIcon = findViewById(R.id.back_icon);

        internetLayout = findViewById(R.id.internet_layout);
        statusText = findViewById(R.id.status_text);
        backButton = findViewById(R.id.back_button);
        cardSection1 = findViewById(R.id.card_section_1);
        cardSection2 = findViewById(R.id.card_section_2);
        cardSection3 = findViewById(R.id.card_section_3);
        findViewById(R.id.zones_24h_extra);
        cardSection4 = findViewById(R.id.card_section_4);
        saveButton = findViewById(R.id.save_button);
        labelZone0 = findViewById(R.id.label_zone_0);
        labelZone1 = findViewById(R.id.label_zone_1);
        labelZone2 = findViewById(R.id.label_zone_2);
        labelZone3 = findViewById(R.id.label_zone_3);
        labelZone5 = findViewById(R.id.label_zone_5);
        labelZone4 = findViewById(R.id.label_zone_4);
        enableCheck1 = findViewById(R.id.enable_check_1);
        enableCheck2 = findViewById(R.id.enable_check_2);
        enableCheck3 = findViewById(R.id.enable_check_3);
        enableCheck4 = findViewById(R.id.enable_check_4);
        enableCheck5 = findViewById(R.id.enable_check_5);
        enableCheck6 = findViewById(R.id.enable_check_6);
        // These assignments must come after the findViewById calls above, or the aliases would be
        // left null.
        panel1 = cardSection1;
        panel2 = cardSection2;
        panel3 = cardSection3;
        panel4 = cardSection4;
        inputCheck1 = enableCheck1;
        inputCheck2 = enableCheck2;
        inputCheck3 = enableCheck3;
        inputCheck4 = enableCheck4;
        inputCheck5 = enableCheck5;
        inputCheck6 = enableCheck6;


        zoneCheckBoxes[0] = findViewById(R.id.label_zone_7);
        zoneCheckBoxes[1] = findViewById(R.id.label_zone_8);
        zoneCheckBoxes[2] = findViewById(R.id.label_zone_9);
        zoneCheckBoxes[3] = findViewById(R.id.label_zone_10);
        zoneCheckBoxes[4] = findViewById(R.id.label_zone_11);
        zoneCheckBoxes[5] = findViewById(R.id.label_zone_12);
        zoneCheckBoxes[6] = findViewById(R.id.label_zone_13);
        zoneCheckBoxes[7] = findViewById(R.id.label_zone_14);
        zoneCheckBoxes[8] = findViewById(R.id.label_zone_15);
        zoneCheckBoxes[9] = findViewById(R.id.label_zone_16);
        zoneCheckBoxes[10] = findViewById(R.id.label_zone_17);
        zoneCheckBoxes[11] = findViewById(R.id.label_zone_18);
        zoneCheckBoxes[12] = findViewById(R.id.label_zone_19);
        zoneCheckBoxes[13] = findViewById(R.id.label_zone_20);
        zoneCheckBoxes[14] = findViewById(R.id.label_zone_21);
        zoneCheckBoxes[15] = findViewById(R.id.label_zone_22);
        zoneCheckBoxes[16] = findViewById(R.id.label_zone_23);
        zoneCheckBoxes[17] = findViewById(R.id.label_zone_24);
        zoneCheckBoxes[18] = findViewById(R.id.label_zone_25);
        zoneCheckBoxes[19] = findViewById(R.id.label_zone_26);
        zoneCheckBoxes[20] = findViewById(R.id.label_zone_27);
        zoneCheckBoxes[21] = findViewById(R.id.label_zone_28);
        zoneCheckBoxes[22] = findViewById(R.id.label_zone_29);
        zoneCheckBoxes[23] = findViewById(R.id.label_zone_30);


        titleText.setText(MainActivity.connectedDeviceName);

        saveButton.setTypeface(MainActivity.appTypeface);
        enableCheck1.setTypeface(MainActivity.appTypeface);
        enableCheck2.setTypeface(MainActivity.appTypeface);
        enableCheck3.setTypeface(MainActivity.appTypeface);
        enableCheck4.setTypeface(MainActivity.appTypeface);
        enableCheck5.setTypeface(MainActivity.appTypeface);
        enableCheck6.setTypeface(MainActivity.appTypeface);
        labelZone0.setTypeface(MainActivity.appTypeface);
        labelZone1.setTypeface(MainActivity.appTypeface);
        labelZone2.setTypeface(MainActivity.appTypeface);
        labelZone3.setTypeface(MainActivity.appTypeface);
        labelZone5.setTypeface(MainActivity.appTypeface);
        labelZone4.setTypeface(MainActivity.appTypeface);

        for (int zoneNumber = 0; zoneNumber < 24; zoneNumber++) {
            // Sets a numbered default wireless-zone label, for example index 0 shows zone 1, which
            // stored device names may replace further down.
            zoneCheckBoxes[zoneNumber].setText("زون بیسیم " + (zoneNumber + 1));
            zoneCheckBoxes[zoneNumber].setTypeface(MainActivity.appTypeface);
        }

        titleText.setTypeface(MainActivity.appTypeface);
        subtitleText.setTypeface(MainActivity.appTypeface);
        headerText.setTypeface(MainActivity.appTypeface);
        footerText.setTypeface(MainActivity.appTypeface);
        statusText.setTypeface(MainActivity.appTypeface);

        // The save button starts disabled and the cards start dimmed to 40 percent opacity; this
        // method never restores them itself.
        saveButton.setEnabled(false);

        cardSection1.setAlpha(0.4f);
        cardSection2.setAlpha(0.4f);
        cardSection3.setAlpha(0.4f);
        cardSection4.setAlpha(0.4f);

        enableCheck1.setEnabled(false);
        enableCheck2.setEnabled(false);
        enableCheck3.setEnabled(false);

        for (int i = 0; i < 24; i++) {
            zoneCheckBoxes[i].setEnabled(false);
        }

        // A missing preference counts as true, which hides internetLayout; it is shown only when
        // internet communication is stored as false.
        boolean internetEnabled = Paper.book().read("internet_communication", true);
        if (internetEnabled) {
            internetLayout.setVisibility(View.GONE);

        } else {
            internetLayout.setVisibility(View.VISIBLE);
        }

        // A missing device, fewer than 30 name parts or any other failure jumps straight to the
        // empty catch, so labels set before the failure stay changed and the remaining ones keep
        // their defaults.
        try {
            final MultiWrapper deviceHelper = new MultiWrapper(this);
            // With no stored selection, index 0 is used.
            int selectedIndex = Paper.book().read("selected_device_index", 0);
            final DeviceEntry device = deviceHelper.queryDeviceAt(selectedIndex);
            // The names are stored in one string separated by the ♦ character, and the resulting
            // array is kept in a static on MainActivity.
            MainActivity.inputNames = device.inputsNames.split("♦");

            // A stored name replaces the default only when it is longer than one character, so
            // empty and single-character entries are ignored.
            if (MainActivity.inputNames[0].length() > 1) {
                labelZone0.setText(MainActivity.inputNames[0]);
            }
            if (MainActivity.inputNames[1].length() > 1) {
                labelZone1.setText(MainActivity.inputNames[1]);
            }
            if (MainActivity.inputNames[2].length() > 1) {
                labelZone2.setText(MainActivity.inputNames[2]);
            }
            if (MainActivity.inputNames[3].length() > 1) {
                labelZone3.setText(MainActivity.inputNames[3]);
            }
            if (MainActivity.inputNames[4].length() > 1) {
                labelZone4.setText(MainActivity.inputNames[4]);
            }
            if (MainActivity.inputNames[5].length() > 1) {
                labelZone5.setText(MainActivity.inputNames[5]);
            }

            // Name parts 6 to 29 go to the wireless boxes shifted by six, so part 6 labels
            // zoneCheckBoxes[0] and part 29 labels zoneCheckBoxes[23].
            for (int wirelessZone = 6; wirelessZone < 30; wirelessZone++) {
                if (MainActivity.inputNames[wirelessZone].length() > 1) {
                    zoneCheckBoxes[wirelessZone - 6].setText(MainActivity.inputNames[wirelessZone]);
                }
            }
        } catch (Exception ignored) {
        }

        // The integer passed to each listener selects which action it performs; the codes 0 to 5
        // are shared with Zones24hClickListener.
        backIcon.setOnClickListener(new Zones24hClickListener(this, 0));

        backButton.setOnClickListener(new Zones24hClickListener(this, 2));

        enableCheck1.setOnClickListener(new Zones24hClickListener(this, 3));
        enableCheck2.setOnClickListener(new Zones24hClickListener(this, 4));
        enableCheck3.setOnClickListener(new Zones24hClickListener(this, 5));

        for (int i = 0; i < 24; i++) {
            // Every wireless box gets the same code 3 and tells itself apart by its index i.
            zoneCheckBoxes[i].setOnClickListener(new IndexedClickListener(this, i, 3));
        }

        // The first checkbox gets code 6, and checkboxes two to six get codes 1 to 5.
        enableCheck1.setOnCheckedChangeListener(new CheckedChangeListener(6));
        enableCheck2.setOnCheckedChangeListener(new CheckedChangeListener(1));
        enableCheck3.setOnCheckedChangeListener(new CheckedChangeListener(2));
        enableCheck4.setOnCheckedChangeListener(new CheckedChangeListener(3));
        enableCheck5.setOnCheckedChangeListener(new CheckedChangeListener(4));
        enableCheck6.setOnCheckedChangeListener(new CheckedChangeListener(5));

        saveButton.setOnClickListener(new Zones24hClickListener(this, 1));

        if (MainActivity.isInternetCommunicationEnabled()) {
            // The dialog is opened last, after every view is bound and every listener is attached.
            showLoadingDialog(10000);
        }
    }

    /**
     * The dialog can't be dismissed by the user, and it is stored in the static field rather than
     * a local, so it stays reachable after this method returns.
     */
    public final void showLoadingDialog(int timeoutMs) {
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        final DelayThread dialogThread = new DelayThread(14);
        dialogThread.start();
    }

    /**
     * Static and taking any Context, so it can be called without an instance; it shows a
     * dismissible alert advising that the 24-hour zone be enabled when a smoke sensor is used.
     */
    public static void showHint(Context context) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitleText("توجه!");
        builder.setContentText("در صورتی که از سنسور دود استفاده میکنید زون 24 ساعته را فعال نمایید.");
        builder.setConfirmText("خُب");
        builder.applyStyle();
        builder.setDismissible(true);
        builder.confirmListener = new DismissListener(0);
        builder.show();
    }
}
