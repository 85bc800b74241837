/*
 * Builds a settings screen of ten user rows, each with a name field, a checkbox, three switches,
 * several labels and a row button. It looks up every view into per-kind arrays indexed 0 to 9 and
 * applies the shared typeface. It then picks one of two modes from
 * MainActivity.isInternetCommunicationEnabled(): editable rows with a single apply button, or
 * locked rows with per-row buttons plus delete, reset and cancel. Taps are handed to listener
 * objects built with this activity and an integer code. The input arrays, the wait dialog and its
 * flags are static, so other classes read and write them without a reference to the activity. Each
 * opening of the screen ends by showing a wait dialog and starting a timer thread.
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
import android.widget.Switch;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.CheckBoxChangeListener;
import unnamed.DelayThread;
import unnamed.IndexedClickListener;
import unnamed.MessageFactory;
import unnamed.TimerStore;
import unnamed.UsersSettingsClickListener;

/**
 * Each onCreate overwrites the static array entries, so after a second opening they point at the
 * views of the newest screen.
 */
public class UsersSettingsActivity extends BaseActivity {
    public ImageView backIcon;
    public TextView titleView, subtitleView;
    public Button primaryButton, deleteButton, resetButton, cancelButton;
    /**
     * Final fixes only the array reference; the ten slots are refilled on every onCreate, and row
     * n of the layout sits at index n-1.
     */
    public static final EditText[] userInputs = new EditText[10];
    public static final Switch[] enableSwitches = new Switch[10];
    public static final Switch[] accessSwitches = new Switch[10];
    public static final Switch[] notifySwitches = new Switch[10];
    public static final CheckBox[] userCheckBoxes = new CheckBox[10];
    // The same arrays under the names the device's replies fill (admin, SMS, call, report).
    public static final EditText[] nameInputs = userInputs;
    public static final CheckBox[] adminChecks = userCheckBoxes;
    public static final Switch[] smsChecks = enableSwitches;
    public static final Switch[] callChecks = accessSwitches;
    public static final Switch[] reportChecks = notifySwitches;
    public static final ImageView[] userImages = new ImageView[10];
    /**
     * Unlike the input arrays, these are per-instance and reachable only through an activity
     * reference.
     */
    public final TextView[] labels = new TextView[10];
    public final TextView[] descriptions = new TextView[10];
    public final TextView[] statusViews = new TextView[10];
    public final TextView[] titleViews = new TextView[10];
    public final Button[] actionButtons = new Button[10];

    /**
     * Static, so it holds only the dialog created by the most recent showProgressDialog call.
     */
    public static Dialog progressDialog;
    public static boolean progressShown;
    // The dialog and flag under the names the device's reply clears (set when the dialog opens).
    public static Dialog loadingDialog;
    public static boolean awaitingResponse;
    public final MessageFactory uiHelper = new MessageFactory(18);
    public final TimerStore dataHelper = new TimerStore(22);


    /**
     * Order matters here: layout, then view lookups, then typeface, then mode, then listeners,
     * then the wait dialog.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, which would otherwise return null for every id below.
        setContentView(R.layout.activity_users_settings);


        backIcon = findViewById(R.id.img_back_users_settings);
        titleView = findViewById(R.id.txt_title_users_settings);
        subtitleView = findViewById(R.id.txt_subtitle_users_settings);

        // Each block maps the layout ids one to ten onto indices 0 to 9; any id missing from the
        // layout leaves a null that the loops below dereference.
        titleViews[0] = findViewById(R.id.txt_header_user_settings_one);
        titleViews[1] = findViewById(R.id.txt_header_user_settings_two);
        titleViews[2] = findViewById(R.id.txt_header_user_settings_three);
        titleViews[3] = findViewById(R.id.txt_header_user_settings_four);
        titleViews[4] = findViewById(R.id.txt_header_user_settings_five);
        titleViews[5] = findViewById(R.id.txt_header_user_settings_six);
        titleViews[6] = findViewById(R.id.txt_header_user_settings_seven);
        titleViews[7] = findViewById(R.id.txt_header_user_settings_eight);
        titleViews[8] = findViewById(R.id.txt_header_user_settings_nine);
        titleViews[9] = findViewById(R.id.txt_header_user_settings_ten);

        userInputs[0] = findViewById(R.id.edt_name_user_settings_one);
        userInputs[1] = findViewById(R.id.edt_name_user_settings_two);
        userInputs[2] = findViewById(R.id.edt_name_user_settings_three);
        userInputs[3] = findViewById(R.id.edt_name_user_settings_four);
        userInputs[4] = findViewById(R.id.edt_name_user_settings_five);
        userInputs[5] = findViewById(R.id.edt_name_user_settings_six);
        userInputs[6] = findViewById(R.id.edt_name_user_settings_seven);
        userInputs[7] = findViewById(R.id.edt_name_user_settings_eight);
        userInputs[8] = findViewById(R.id.edt_name_user_settings_nine);
        userInputs[9] = findViewById(R.id.edt_name_user_settings_ten);

        enableSwitches[0] = findViewById(R.id.switch_enable_user_settings_one);
        enableSwitches[1] = findViewById(R.id.switch_enable_user_settings_two);
        enableSwitches[2] = findViewById(R.id.switch_enable_user_settings_three);
        enableSwitches[3] = findViewById(R.id.switch_enable_user_settings_four);
        enableSwitches[4] = findViewById(R.id.switch_enable_user_settings_five);
        enableSwitches[5] = findViewById(R.id.switch_enable_user_settings_six);
        enableSwitches[6] = findViewById(R.id.switch_enable_user_settings_seven);
        enableSwitches[7] = findViewById(R.id.switch_enable_user_settings_eight);
        enableSwitches[8] = findViewById(R.id.switch_enable_user_settings_nine);
        enableSwitches[9] = findViewById(R.id.switch_enable_user_settings_ten);

        accessSwitches[0] = findViewById(R.id.switch_access_user_settings_one);
        accessSwitches[1] = findViewById(R.id.switch_access_user_settings_two);
        accessSwitches[2] = findViewById(R.id.switch_access_user_settings_three);
        accessSwitches[3] = findViewById(R.id.switch_access_user_settings_four);
        accessSwitches[4] = findViewById(R.id.switch_access_user_settings_five);
        accessSwitches[5] = findViewById(R.id.switch_access_user_settings_six);
        accessSwitches[6] = findViewById(R.id.switch_access_user_settings_seven);
        accessSwitches[7] = findViewById(R.id.switch_access_user_settings_eight);
        accessSwitches[8] = findViewById(R.id.switch_access_user_settings_nine);
        accessSwitches[9] = findViewById(R.id.switch_access_user_settings_ten);

        notifySwitches[0] = findViewById(R.id.switch_notification_user_settings_one);
        notifySwitches[1] = findViewById(R.id.switch_notification_user_settings_two);
        notifySwitches[2] = findViewById(R.id.switch_notification_user_settings_three);
        notifySwitches[3] = findViewById(R.id.switch_notification_user_settings_four);
        notifySwitches[4] = findViewById(R.id.switch_notification_user_settings_five);
        notifySwitches[5] = findViewById(R.id.switch_notification_user_settings_six);
        notifySwitches[6] = findViewById(R.id.switch_notification_user_settings_seven);
        notifySwitches[7] = findViewById(R.id.switch_notification_user_settings_eight);
        notifySwitches[8] = findViewById(R.id.switch_notification_user_settings_nine);
        notifySwitches[9] = findViewById(R.id.switch_notification_user_settings_ten);

        labels[0] = findViewById(R.id.txt_lable_users_one);
        labels[1] = findViewById(R.id.txt_lable_users_two);
        labels[2] = findViewById(R.id.txt_lable_users_three);
        labels[3] = findViewById(R.id.txt_lable_users_four);
        labels[4] = findViewById(R.id.txt_lable_users_five);
        labels[5] = findViewById(R.id.txt_lable_users_six);
        labels[6] = findViewById(R.id.txt_lable_users_seven);
        labels[7] = findViewById(R.id.txt_lable_users_eight);
        labels[8] = findViewById(R.id.txt_lable_users_nine);
        labels[9] = findViewById(R.id.txt_lable_users_ten);


        descriptions[0] = findViewById(R.id.txt_desc_user_settings_one);
        descriptions[1] = findViewById(R.id.txt_desc_user_settings_two);
        descriptions[2] = findViewById(R.id.txt_desc_user_settings_three);
        descriptions[3] = findViewById(R.id.txt_desc_user_settings_four);
        descriptions[4] = findViewById(R.id.txt_desc_user_settings_five);
        descriptions[5] = findViewById(R.id.txt_desc_user_settings_six);
        descriptions[6] = findViewById(R.id.txt_desc_user_settings_seven);
        descriptions[7] = findViewById(R.id.txt_desc_user_settings_eight);
        descriptions[8] = findViewById(R.id.txt_desc_user_settings_nine);
        descriptions[9] = findViewById(R.id.txt_desc_user_settings_ten);

        statusViews[0] = findViewById(R.id.txt_enable_user_settings_one);
        statusViews[1] = findViewById(R.id.txt_enable_user_settings_two);
        statusViews[2] = findViewById(R.id.txt_enable_user_settings_three);
        statusViews[3] = findViewById(R.id.txt_enable_user_settings_four);
        statusViews[4] = findViewById(R.id.txt_enable_user_settings_five);
        statusViews[5] = findViewById(R.id.txt_enable_user_settings_six);
        statusViews[6] = findViewById(R.id.txt_enable_user_settings_seven);
        statusViews[7] = findViewById(R.id.txt_enable_user_settings_eight);
        statusViews[8] = findViewById(R.id.txt_enable_user_settings_nine);
        statusViews[9] = findViewById(R.id.txt_enable_user_settings_ten);

        userCheckBoxes[0] = findViewById(R.id.check_one);
        userCheckBoxes[1] = findViewById(R.id.check_two);
        userCheckBoxes[2] = findViewById(R.id.check_three);
        userCheckBoxes[3] = findViewById(R.id.check_four);
        userCheckBoxes[4] = findViewById(R.id.check_five);
        userCheckBoxes[5] = findViewById(R.id.check_six);
        userCheckBoxes[6] = findViewById(R.id.check_seven);
        userCheckBoxes[7] = findViewById(R.id.check_eight);
        userCheckBoxes[8] = findViewById(R.id.check_nine);
        userCheckBoxes[9] = findViewById(R.id.check_ten);

        userImages[0] = findViewById(R.id.img_number_one);
        userImages[1] = findViewById(R.id.img_number_two);
        userImages[2] = findViewById(R.id.img_number_three);
        userImages[3] = findViewById(R.id.img_number_four);
        userImages[4] = findViewById(R.id.img_number_five);
        userImages[5] = findViewById(R.id.img_number_six);
        userImages[6] = findViewById(R.id.img_number_seven);
        userImages[7] = findViewById(R.id.img_number_eight);
        userImages[8] = findViewById(R.id.img_number_nine);
        userImages[9] = findViewById(R.id.img_number_ten);

        actionButtons[0] = findViewById(R.id.btn_one);
        actionButtons[1] = findViewById(R.id.btn_two);
        actionButtons[2] = findViewById(R.id.btn_three);
        actionButtons[3] = findViewById(R.id.btn_four);
        actionButtons[4] = findViewById(R.id.btn_five);
        actionButtons[5] = findViewById(R.id.btn_six);
        actionButtons[6] = findViewById(R.id.btn_seven);
        actionButtons[7] = findViewById(R.id.btn_eight);
        actionButtons[8] = findViewById(R.id.btn_nine);
        actionButtons[9] = findViewById(R.id.btn_ten);

        primaryButton = findViewById(R.id.btn_applay_changes);
        deleteButton = findViewById(R.id.btn_delete_manager_users_settings);
        resetButton = findViewById(R.id.btn_reset_manager_users_settings);
        cancelButton = findViewById(R.id.btn_cancel_users_settings);

        // The header shows the device name held statically by MainActivity, so it reflects
        // whatever that field holds when this screen opens.
        titleView.setText(MainActivity.connectedDeviceName);

        titleView.setTypeface(MainActivity.appTypeface);
        subtitleView.setTypeface(MainActivity.appTypeface);
        primaryButton.setTypeface(MainActivity.appTypeface);
        deleteButton.setTypeface(MainActivity.appTypeface);
        resetButton.setTypeface(MainActivity.appTypeface);
        cancelButton.setTypeface(MainActivity.appTypeface);

        // Needs all ten slots of each array filled, since a null entry throws here; the three
        // switch arrays and the images get no typeface.
        for (int i = 0; i < 10; i++) {
            titleViews[i].setTypeface(MainActivity.appTypeface);
            userCheckBoxes[i].setTypeface(MainActivity.appTypeface);
            labels[i].setTypeface(MainActivity.appTypeface);
            descriptions[i].setTypeface(MainActivity.appTypeface);
            statusViews[i].setTypeface(MainActivity.appTypeface);
            userInputs[i].setTypeface(MainActivity.appTypeface);
            actionButtons[i].setTypeface(MainActivity.appTypeface);
        }


        // Both branches set every control's visibility and state, so the screen does not depend on
        // the layout's defaults for these.
        if (MainActivity.isInternetCommunicationEnabled()) {
            primaryButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);

            for (int i = 0; i < 10; i++) {
                userInputs[i].setEnabled(true);
                userCheckBoxes[i].setEnabled(true);
                // Switches are made non-clickable rather than disabled, so they keep their normal
                // look, and setChecked from code still changes them even when taps are ignored.
                enableSwitches[i].setClickable(true);
                accessSwitches[i].setClickable(true);
                notifySwitches[i].setClickable(true);
                actionButtons[i].setVisibility(View.GONE);
            }
        } else {
            primaryButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);

            // Locked mode: fields and checkboxes are greyed out, switches ignore taps, and each
            // row gets its own visible button in place of the single apply button.
            for (int i = 0; i < 10; i++) {
                userInputs[i].setEnabled(false);
                userCheckBoxes[i].setEnabled(false);
                enableSwitches[i].setClickable(false);
                accessSwitches[i].setClickable(false);
                notifySwitches[i].setClickable(false);
                actionButtons[i].setVisibility(View.VISIBLE);
            }
        }


        // Back, apply, delete, reset and cancel share one listener class and are told apart only
        // by the integer 0 to 4 passed with this activity.
        backIcon.setOnClickListener(new UsersSettingsClickListener(this, 0));

        for (int i = 0; i < 10; i++) {
            // Checkbox listeners get the zero-based index, so the checkbox in the fourth row is
            // given 3.
            userCheckBoxes[i].setOnCheckedChangeListener(new CheckBoxChangeListener(i, 2));
        }


        primaryButton.setOnClickListener(new UsersSettingsClickListener(this, 1));
        deleteButton.setOnClickListener(new UsersSettingsClickListener(this, 2));

        for (int i = 0; i < 10; i++) {
            // Row buttons get a one-based number instead: the button at index 3 is given 4, one
            // more than the checkbox in the same row.
            final int index = i + 1;
            actionButtons[i].setOnClickListener(new IndexedClickListener(this, index, 2));
        }

        resetButton.setOnClickListener(new UsersSettingsClickListener(this, 3));
        cancelButton.setOnClickListener(new UsersSettingsClickListener(this, 4));

        // Called last, after every listener is attached, so the screen is fully wired before the
        // non-cancelable dialog covers it.
        showProgressDialog(10000);
    }


    @Override
    public final void onDestroy() {
        // A wait dialog still showing is closed with its screen, so its window does not leak.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The dialog is dismissed before the base class tears the activity down.
        super.onDestroy();
    }


    /**
     * Each call builds a fresh dialog and replaces both static references, so onDestroy and any
     * other class can reach only the newest one.
     */
    public final void showProgressDialog(int delayMillis) {
        progressDialog = new Dialog(this);
        loadingDialog = progressDialog;
        // The flag is raised before the dialog is shown and before the thread starts, so both
        // already see it as true.
        awaitingResponse = true;
        // requestWindowFeature has to run before setContentView; Android rejects a window feature
        // requested after content is added.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progress_wait_reset);
        // A transparent window background means only the wait layout itself is drawn over the
        // screen.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close it; something must call dismiss.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Started only after show(), on its own thread, so the UI thread returns to onCreate
        // without waiting on it.
        Thread timerThread = new DelayThread(12);
        timerThread.start();
    }
}
