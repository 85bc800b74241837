/*
 * Shows the outputs of the selected smart-home device as up to seven rows, with names and icons
 * read from the local SQLite devices table. Tapping a row opens a per-output dialog filled from
 * MainActivity.deviceState: input source, mode, enable flag, delay and three weekly time slots.
 * onCreate binds the rows and must run loadNames and applyIcons before a row opens
 * showOutputDialog, which reads deviceIcons. Dialog widgets live in static fields that each new
 * dialog rebinds and that setControlsEnabled and the aliased names read. Name and icon edits are
 * rewritten as whole seven-entry ♦-joined strings, and minute-of-day values are split into hours
 * and minutes or shifted by the Asia/Tehran offset in toTehranMinutes.
 */
package ir.evdadex.smarthomecontrol;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.shawnlin.numberpicker.NumberPicker;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import unnamed.TimeSlot;
import unnamed.ColorStateListResolver;
import unnamed.DelayThread;
import unnamed.Constants;
import unnamed.BaseActivity;
import unnamed.SpinnerClickListener;
import unnamed.ShsCheckedListener;
import unnamed.ShsGridClickListener;
import unnamed.OutputsSettingClickListener;
import unnamed.OutputSaveListener;
import unnamed.MultiWrapper;
import unnamed.InputChannel;
import unnamed.DeviceDbHelper;
import unnamed.SpinnerTouchListener;
import unnamed.MessageFactory;
import unnamed.ShsItemSelectListener;
import unnamed.TimerStore;

/**
 * Lint's SetTextI18n check is suppressed for the whole class, which builds displayed text by
 * concatenation, such as the dialog header that appends the output number.
 */
@SuppressLint("SetTextI18n")
public class OutputsSettingActivity extends BaseActivity {
    public final MessageFactory buffer = new MessageFactory(18);
    public final TimerStore cache = new TimerStore(22);
    /**
     * Static, so static methods such as setControlsEnabled can reach the widgets of the dialog
     * open now. showOutputDialog reassigns them on each call, so they hold null until the first
     * dialog is built and then refer to the views of the latest one.
     */
    public static EditText nameEditText;
    public static TableRow typeRow, delayRow;
    public static Button saveButton;
    public static Button applyButton;
    public static Spinner modeSpinner;
    public static CheckBox enabledCheckBox;
    public static Spinner inputSpinner;
    /**
     * Icon token of the output whose dialog is open. It is copied from deviceIcons when the dialog
     * is built and drawn through setIconFromName.
     */
    public String currentIcon;
    /**
     * Pickers for the output's delay in seconds, split into hours, minutes and seconds.
     * shareDialogViews copies them to hoursPicker, minutesPicker and secondsPicker.
     */
    public static NumberPicker hourPicker, minutePicker, secondPicker;
    public static boolean isBusy = false;
    /** Set when settings were sent; the device's reply then closes loadingDialog. */
    public static boolean awaitingResponse;
    /**
     * Each array of three holds one widget per schedule slot, index 0 to 2. A TimeSlot reaches its
     * widgets by its slot number minus one.
     */
    public static final CardView[] cardViews = new CardView[3];
    public static final Switch[] switches = new Switch[3];
    public static final NumberPicker[] startMinutePickers = new NumberPicker[3];
    public static final NumberPicker[] startHourPickers = new NumberPicker[3];
    public static final NumberPicker[] endMinutePickers = new NumberPicker[3];
    public static final NumberPicker[] endHourPickers = new NumberPicker[3];
    public static final Button[][] dayButtons = new Button[3][7];
    /**
     * Indexed [slot][day], with day 0 Saturday through day 6 Friday, the order of the day bits
     * 0x01 to 0x40 decoded in showOutputDialog. Being static and not cleared when a dialog opens,
     * entries carry over from one dialog to the next unless a slot rewrites them.
     */
    public static final boolean[][] dayStates = new boolean[3][7];
    /** dayStates, dayButtons and switches under the names DeviceStatusUi fills them by. */
    public static final boolean[][] weekDaySelected = dayStates;
    public static final Button[][] weekDayButtons = dayButtons;
    public static final Switch[] programChecks = switches;
    /** The open dialog's delay pickers and retain box under the names DeviceStatusUi uses. */
    public static NumberPicker hoursPicker, minutesPicker, secondsPicker;
    public static CheckBox retainCheck;
    /**
     * timeRows, scheduleRows and separators follow the same slot indexing. They are revealed
     * together when the device settings contain that slot.
     */
    public static final TableRow[] timeRows = new TableRow[3];
    public static final TableRow[] scheduleRows = new TableRow[3];
    public static final View[] separators = new View[3];
    /**
     * Delay threshold in seconds. With mode 2, a delay of at most 1 selects the second mode option
     * and hides the delay row, while a larger delay selects Off-delay and fills the delay pickers.
     */
    public static final int minValue = 1;
    /**
     * Rebuilt each time a dialog opens. The spinner selections derived from InputChannel and from
     * the mode value depend on the order of these entries.
     */
    public final ArrayList<String> inputOptions = new ArrayList<>();
    public final ArrayList<String> modeOptions = new ArrayList<>();
    /** The same two lists under the names the SMS dialog fills. */
    public final ArrayList<String> inputItems = inputOptions;
    public final ArrayList<String> modeItems = modeOptions;
    /**
     * Per-output arrays of seven, indexed by output number 0 to 6. Only the first
     * MainActivity.selectedDeviceType rows are made visible, but all seven entries are bound in
     * onCreate.
     */
    public static final LinearLayout[] outputLayouts = new LinearLayout[7];
    public static final Switch[] outputSwitches = new Switch[7];
    public static final Spinner[] outputSpinners = new Spinner[7];
    /**
     * The same array object as outputSpinners, so an element stored under either name is seen
     * under both.
     */
    public static final Spinner[] outputInputSpinners = outputSpinners;
    public static final TextView[] outputNameViews = new TextView[7];
    public static final ImageView[] outputIconViews = new ImageView[7];
    /**
     * Filled by loadNames and applyIcons from the ♦-joined columns, and they stay null if that
     * lookup throws first. saveName, saveIcon and showOutputDialog read them, so those loads must
     * succeed beforehand.
     */
    public String[] deviceNames, deviceIcons;

    /**
     * Loads the selected device's icon tokens and sets each of the seven row icons from them. It
     * uses the same token table as setIconFromName, so a new icon has to be added to both
     * switches. Unknown tokens, DEFAULT_ICON and LIGHTING_ICON all draw ic_logo. Any exception,
     * such as fewer than seven tokens, is swallowed and keeps the icons already set.
     */
    public final void applyIcons() {
        try {
            // Splitting without a limit drops trailing empty strings, so the ♦-terminated string
            // that saveIcon writes yields seven tokens, not eight. If the last tokens are
            // themselves empty they vanish too, and the loop throws at the first absent index.
            deviceIcons = new MultiWrapper(this).queryDeviceAt(Paper.book().read("selected_device_index", 0)).outputsIcons.split("♦");
            for (byte i = 0; i < 7; i++) {
                switch (deviceIcons[i]) {
                    case "DEFAULT_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_logo);
                        break;
                    case "LIGHTING_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_logo);
                        break;
                    case "DOOR_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_door);
                        break;
                    case "FAN_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_fan);
                        break;
                    case "HEATER_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_heater);
                        break;
                    case "JACUZZI_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_jacuzzi);
                        break;
                    case "WASHING_MACHINE_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_washingmachine);
                        break;
                    case "CAMERA_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_camera);
                        break;
                    case "DISH_WASHER_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_dishwasher);
                        break;
                    case "TELEVISION_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_television);
                        break;
                    case "COOLER_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_cooler);
                        break;
                    case "KETTLE_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_kettle);
                        break;
                    case "STEAMER_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_steamer);
                        break;
                    case "BLUB_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_bulb);
                        break;
                    case "PUMP_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_pump);
                        break;
                    case "POOL_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_pool);
                        break;
                    case "WATERING_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_watering);
                        break;
                    case "TORCH_ICON":
                        outputIconViews[i].setImageResource(R.drawable.ic_torch);
                        break;
                    default:
                        outputIconViews[i].setImageResource(R.drawable.ic_logo);
                        break;
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Loads the selected device's output names into deviceNames and onto the row labels,
     * swallowing any exception.
     */
    public final void loadNames() {
        try {
            // Reads the device at the stored selected index, defaulting to 0. The limit -1 keeps
            // trailing empty entries, so empty last names still fill their places for saveName.
            deviceNames = new MultiWrapper(this).queryDeviceAt(Paper.book().read("selected_device_index", 0)).outputsNames.split("♦", -1);
            for (byte i = 0; i < 7; i++) {
                // Names of zero or one character leave the label's current text, so clearing a
                // name does not blank its row. The dialog later shows that label text as the
                // output's name.
                if (deviceNames[i].length() > 1) {
                    outputNameViews[i].setText(deviceNames[i]);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds the seven-entry, ♦-joined name string with entry portNum replaced, then writes it
     * to the row whose imei matches Constants.imei. It needs deviceNames to already hold seven
     * entries from loadNames. For example, names A to G with portNum 2 and X give
     * "A♦B♦X♦D♦E♦F♦G♦".
     */
    public final void saveName(byte portNum, String portName) {
        String name = "";
        // Each entry is followed by a separator, including the last, so loadNames reads back an
        // eighth, empty entry.
        for (byte t = 0; t < 7; t++) {
            if (t != portNum) {
                name += deviceNames[t] + "♦";
            } else {
                name += portName + "♦";
            }
        }
        // The row is chosen by Constants.imei, while loadNames reads the device at
        // selected_device_index. Both must refer to the same device for the reload at the end to
        // show the new name.
        Context context = getApplicationContext();
        DeviceDbHelper dbHelper = new DeviceDbHelper(context, "SmartDeviceDataBase", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String selection = "imei = ?";
        String[] selectionArgs = {String.valueOf(Constants.imei)};
        ContentValues values = new ContentValues();
        // Only the outputsNames column changes; outputsIcons and the rest of the row stay as
        // stored.
        values.put("outputsNames", name);
        db.update(
                "devicesTable",
                values,
                selection,
                selectionArgs);
        db.close();
        // The reload refreshes both deviceNames and the row labels, so a later saveName builds on
        // this one's result instead of the older list.
        loadNames();
    }

    /**
     * Replaces icon token portNum in the seven-entry list loaded by applyIcons and writes the
     * result to the row for Constants.imei, then redraws all row icons from the database. With
     * portNum 0 and FAN_ICON, the stored string starts "FAN_ICON♦" and keeps the other six tokens
     * in place. deviceIcons must hold seven entries or the loop throws.
     */
    public final void saveIcon(byte portNum, String iconName) {
        String icons = "";
        for (byte t = 0; t < 7; t++) {
            if (t != portNum) {
                icons += deviceIcons[t] + "♦";
            } else {
                icons += iconName + "♦";
            }
        }
        Context context = getApplicationContext();
        // Each save opens a new helper and writable database and closes it right after the update,
        // before the icons are reloaded.
        DeviceDbHelper dbHelper = new DeviceDbHelper(context, "SmartDeviceDataBase", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String selection = "imei = ?";
        String[] selectionArgs = {String.valueOf(Constants.imei)};
        ContentValues values = new ContentValues();
        values.put("outputsIcons", icons);
        db.update(
                "devicesTable",
                values,
                selection,
                selectionArgs);
        db.close();
        applyIcons();
    }

    /**
     * Static, so it is reachable without an activity reference. Each showLoadingDialog call
     * replaces it with a new dialog.
     */
    public static Dialog loadingDialog;

    /**
     * Shows an untitled loading dialog with a transparent window background over this activity and
     * marks a reply as awaited. onCreate calls it only when internet communication is enabled.
     */
    public final void showLoadingDialog(final int waitTime) {
        loadingDialog = new Dialog(OutputsSettingActivity.this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.activity_loading_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so neither the back key nor a touch outside dismisses it; only a dismiss
        // call through loadingDialog closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The device's reply closes the dialog only while a reply is awaited.
        awaitingResponse = true;
        DelayThread delayThread = new DelayThread(5);
        delayThread.start();
    }

    /**
     * Draws the icon for a token on the open dialog's iconView, so it must run after
     * showOutputDialog has bound iconView. The token table matches applyIcons: LIGHTING_ICON,
     * DEFAULT_ICON and any unknown token draw ic_logo. A null name throws from the string switch.
     */
    public final void setIconFromName(String name) {
        switch (name) {
            case "LIGHTING_ICON":
                iconView.setImageResource(R.drawable.ic_logo);
                break;
            case "DEFAULT_ICON":
                iconView.setImageResource(R.drawable.ic_logo);
                break;
            case "DOOR_ICON":
                iconView.setImageResource(R.drawable.ic_door);
                break;
            case "FAN_ICON":
                iconView.setImageResource(R.drawable.ic_fan);
                break;
            case "HEATER_ICON":
                iconView.setImageResource(R.drawable.ic_heater);
                break;
            case "JACUZZI_ICON":
                iconView.setImageResource(R.drawable.ic_jacuzzi);
                break;
            case "WASHING_MACHINE_ICON":
                iconView.setImageResource(R.drawable.ic_washingmachine);
                break;
            case "CAMERA_ICON":
                iconView.setImageResource(R.drawable.ic_camera);
                break;
            case "DISH_WASHER_ICON":
                iconView.setImageResource(R.drawable.ic_dishwasher);
                break;
            case "TELEVISION_ICON":
                iconView.setImageResource(R.drawable.ic_television);
                break;
            case "COOLER_ICON":
                iconView.setImageResource(R.drawable.ic_cooler);
                break;
            case "KETTLE_ICON":
                iconView.setImageResource(R.drawable.ic_kettle);
                break;
            case "STEAMER_ICON":
                iconView.setImageResource(R.drawable.ic_steamer);
                break;
            case "BLUB_ICON":
                iconView.setImageResource(R.drawable.ic_bulb);
                break;
            case "PUMP_ICON":
                iconView.setImageResource(R.drawable.ic_pump);
                break;
            case "POOL_ICON":
                iconView.setImageResource(R.drawable.ic_pool);
                break;
            case "WATERING_ICON":
                iconView.setImageResource(R.drawable.ic_watering);
                break;
            case "TORCH_ICON":
                iconView.setImageResource(R.drawable.ic_torch);
                break;
            default:
                iconView.setImageResource(R.drawable.ic_logo);
                break;
        }
    }

    /**
     * Icon view of the dialog built last, rebound in each showOutputDialog call.
     */
    public ImageView iconView;

    /** setIconFromName under the name the SMS dialog calls. */
    public final void showIcon(String name) {
        setIconFromName(name);
    }

    /** Points the names DeviceStatusUi reads at the open dialog's delay pickers and retain box. */
    public static void shareDialogViews() {
        hoursPicker = hourPicker;
        minutesPicker = minutePicker;
        secondsPicker = secondPicker;
        retainCheck = enabledCheckBox;
    }

    /**
     * Builds and shows the configuration dialog for output outputNum, counted from 0. It binds the
     * dialog's widgets into the static fields, resets the three schedule slots and fills the lists
     * and spinners. It then copies input source, mode, enable flag, delay and time slots from
     * MainActivity.deviceState. Exceptions in that filling block are logged, and the dialog is
     * still shown with whatever was set by then.
     */
    public final void showOutputDialog(final byte outputNum) {
        // These alias the instance lists, so clearing and refilling them below also changes
        // inputItems and modeItems.
        final ArrayList<String> list1 = inputOptions;
        final ArrayList<String> list2 = modeOptions;
        final Dialog dialog = new Dialog(OutputsSettingActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_output_configuration_layout);

        TextView headerView = dialog.findViewById(R.id.dialog_output_configuration_header);
        TextView nameView = dialog.findViewById(R.id.dialog_output_configuration_name);

        warningLayout = dialog.findViewById(R.id.dialog_output_configuration_warning_table);
        warningText = dialog.findViewById(R.id.dialog_output_configuration_warning_text);
        closeButton = dialog.findViewById(R.id.dialog_output_configuration_close_button);

        saveButton = dialog.findViewById(R.id.dialog_output_configuration_save_button);
        iconView = dialog.findViewById(R.id.dialog_output_configuration_icon);
        TextView nameLabelView = dialog.findViewById(R.id.dialog_output_configuration_name_label);
        nameEditText = dialog.findViewById(R.id.dialog_output_configuration_name_edit_text);
        typeRow = dialog.findViewById(R.id.dialog_output_configuration_type_table_row);
        TextView inputLabelView = dialog.findViewById(R.id.dialog_output_configuration_input_label);
        inputSpinner = dialog.findViewById(R.id.dialog_output_configuration_input_spinner);
        TextView modeLabelView = dialog.findViewById(R.id.dialog_output_configuration_mode_label);
        modeSpinner = dialog.findViewById(R.id.dialog_output_configuration_mode_spinner);
        enabledCheckBox = dialog.findViewById(R.id.dialog_output_configuration_enable_check_box);
        delayRow = dialog.findViewById(R.id.dialog_output_configuration_delay_table_row);
        TextView delayLabelView = dialog.findViewById(R.id.dialog_output_configuration_delay_label);
        // Each delay field gets the picker whose layout id names the next larger unit.
        // secondPicker takes the minutes picker, minutePicker the hours picker and hourPicker the
        // days picker.
        secondPicker = dialog.findViewById(R.id.dialog_output_configuration_delay_minutes_picker);
        minutePicker = dialog.findViewById(R.id.dialog_output_configuration_delay_hours_picker);
        hourPicker = dialog.findViewById(R.id.dialog_output_configuration_delay_days_picker);
        applyButton = dialog.findViewById(R.id.dialog_output_configuration_apply_button);
        // Must follow the lookups above; run earlier, it would copy the previous dialog's pickers
        // and check box, or null.
        shareDialogViews();

        cardViews[0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_first_card);
        cardViews[1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_second_card);
        cardViews[2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_third_card);
        switches[0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_first_switch);
        switches[1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_second_switch);
        switches[2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_third_switch);
        TextView label1 = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_label_first_tv);
        TextView label2 = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_label_second_tv);
        TextView label3 = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_label_third_tv);
        startMinutePickers[0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_start_minute_picker_first);
        startMinutePickers[1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_start_minute_picker_second);
        startMinutePickers[2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_start_minute_picker_third);
        startHourPickers[0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_start_hour_picker_first);
        startHourPickers[1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_start_hour_picker_second);
        startHourPickers[2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_start_hour_picker_third);
        TextView startControlLabel1 = dialog.findViewById(R.id.dialog_output_configuration_schedule_start_time_first_control_label);
        TextView startControlLabel2 = dialog.findViewById(R.id.dialog_output_configuration_schedule_start_time_second_control_label);
        TextView startControlLabel3 = dialog.findViewById(R.id.dialog_output_configuration_schedule_start_time_third_control_label);
        endHourPickers[0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_end_hour_picker_first);
        endHourPickers[1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_end_hour_picker_second);
        endHourPickers[2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_end_hour_picker_third);
        endMinutePickers[0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_end_minute_picker_first);
        endMinutePickers[1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_end_minute_picker_second);
        endMinutePickers[2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_end_minute_picker_third);

        // Column order in every slot runs from Saturday first to Friday last. This matches the day
        // bits 0x01 to 0x40 and the second index of dayStates.
        dayButtons[0][0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_sat_first_button);
        dayButtons[0][1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_sun_first_button);
        dayButtons[0][2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_mon_first_button);
        dayButtons[0][3] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_tue_first_button);
        dayButtons[0][4] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_wed_first_button);
        dayButtons[0][5] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_thu_first_button);
        dayButtons[0][6] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_fri_first_button);

        dayButtons[1][0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_sat_second_button);
        dayButtons[1][1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_sun_second_button);
        dayButtons[1][2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_mon_second_button);
        dayButtons[1][3] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_tue_second_button);
        dayButtons[1][4] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_wed_second_button);
        dayButtons[1][5] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_thu_second_button);
        dayButtons[1][6] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_fri_second_button);

        dayButtons[2][0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_sat_third_button);
        dayButtons[2][1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_sun_third_button);
        dayButtons[2][2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_mon_third_button);
        dayButtons[2][3] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_tue_third_button);
        dayButtons[2][4] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_wed_third_button);
        dayButtons[2][5] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_thu_third_button);
        dayButtons[2][6] = dialog.findViewById(R.id.dialog_output_configuration_schedule_day_fri_third_button);

        timeRows[0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_time_first_row);
        timeRows[1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_time_second_row);
        timeRows[2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_time_third_row);
        scheduleRows[0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_first_row);
        scheduleRows[1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_second_row);
        scheduleRows[2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_third_row);
        separators[0] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_first_separator);
        separators[1] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_second_separator);
        separators[2] = dialog.findViewById(R.id.dialog_output_configuration_schedule_item_text_third_separator);
        // Shown while the matching schedule switch is off
        final TextView[] scheduleHintViews = {dialog.findViewById(R.id.dialog_output_configuration_schedule_hint_first), dialog.findViewById(R.id.dialog_output_configuration_schedule_hint_second),
                dialog.findViewById(R.id.dialog_output_configuration_schedule_hint_third)};

        warningText.setTypeface(MainActivity.appTypeface);

        // Defaults to true when the key has never been written, so the warning appears only after
        // internet communication has been stored as false.
        boolean internetEnable = Paper.book().read("internet_communication", true);

        if (internetEnable) {
            warningLayout.setVisibility(View.GONE);
        } else {
            warningLayout.setVisibility(View.VISIBLE);
        }

        for (int j = 0; j < 3; j++) {
            scheduleHintViews[j].setTypeface(MainActivity.appTypeface);
            startHourPickers[j].setTypeface(MainActivity.appTypeface);
            startMinutePickers[j].setTypeface(MainActivity.appTypeface);
            endHourPickers[j].setTypeface(MainActivity.appTypeface);
            endMinutePickers[j].setTypeface(MainActivity.appTypeface);
            startHourPickers[j].setSelectedTypeface(MainActivity.appTypeface);
            startMinutePickers[j].setSelectedTypeface(MainActivity.appTypeface);
            endHourPickers[j].setSelectedTypeface(MainActivity.appTypeface);
            endMinutePickers[j].setSelectedTypeface(MainActivity.appTypeface);
            for (byte i = 0; i < 7; i++) {
                dayButtons[j][i].setTypeface(MainActivity.appTypeface);
            }
        }

        headerView.setTypeface(MainActivity.appTypeface);
        nameView.setTypeface(MainActivity.appTypeface);
        saveButton.setTypeface(MainActivity.appTypeface);
        nameLabelView.setTypeface(MainActivity.appTypeface);
        nameEditText.setTypeface(MainActivity.appTypeface);
        inputLabelView.setTypeface(MainActivity.appTypeface);
        modeLabelView.setTypeface(MainActivity.appTypeface);
        enabledCheckBox.setTypeface(MainActivity.appTypeface);
        delayLabelView.setTypeface(MainActivity.appTypeface);
        secondPicker.setTypeface(MainActivity.appTypeface);
        minutePicker.setTypeface(MainActivity.appTypeface);
        hourPicker.setTypeface(MainActivity.appTypeface);
        secondPicker.setSelectedTypeface(MainActivity.appTypeface);
        minutePicker.setSelectedTypeface(MainActivity.appTypeface);
        hourPicker.setSelectedTypeface(MainActivity.appTypeface);
        applyButton.setTypeface(MainActivity.appTypeface);
        // The card colour comes from ColorStateListResolver for this context. Schedule rows and
        // separators become INVISIBLE and keep their space, while time rows become GONE and take
        // none.
        for (int i = 0; i < 3; i++) {
            cardViews[i].setCardBackgroundColor(ColorStateListResolver.getCardBackgroundColor(this));
            scheduleRows[i].setVisibility(View.INVISIBLE);
            timeRows[i].setVisibility(View.GONE);
            separators[i].setVisibility(View.INVISIBLE);
            scheduleHintViews[i].setVisibility(View.VISIBLE);
        }
        for (int j = 0; j < 3; j++) {
            // A fresh final copy on each iteration gives every listener its own slot index 0 to 2,
            // along with the shared hint views.
            final int i = j;
            switches[j].setOnCheckedChangeListener(new ShsCheckedListener(OutputsSettingActivity.this, i, scheduleHintViews, 1));
        }
        for (int b = 0; b < 3; b++) {
            for (int c = 0; c < 7; c++) {
                final int j = b;
                final int k = c;
                // Each day button's listener receives its slot b and day c, the same [slot][day]
                // indices that dayStates and dayButtons use.
                dayButtons[j][k].setOnClickListener(new ShsGridClickListener(j, k, 1));
            }
        }

        // Read outside the try block, so if deviceIcons is null or shorter than outputNum + 1, the
        // exception leaves this method and the dialog is never shown.
        currentIcon = deviceIcons[outputNum];

        // The last argument tells the uses of this listener class apart: 3 for the dialog's save
        // button, and 1 and 2 for the title and logo in onCreate.
        saveButton.setOnClickListener(new OutputsSettingClickListener(OutputsSettingActivity.this, 3));

        try {
            // Positions matter: 0 None, 1 to 3 the wired inputs, 4 AC, 5 L Temp, 6 H Temp, 7 to 30
            // Rf Input-1 to Rf Input-24, and 31 Security State. The InputChannel switch below
            // selects by these indices, so inserting an entry shifts every one after it.
            list1.clear();
            list1.add("None");
            list1.add("IN 1");
            list1.add("IN 2");
            list1.add("IN 3");
            list1.add("AC");
            list1.add("L Temp");
            list1.add("H Temp");
            list1.add("Rf Input-1");
            list1.add("Rf Input-2");
            list1.add("Rf Input-3");
            list1.add("Rf Input-4");
            list1.add("Rf Input-5");
            list1.add("Rf Input-6");
            list1.add("Rf Input-7");
            list1.add("Rf Input-8");
            list1.add("Rf Input-9");
            list1.add("Rf Input-10");
            list1.add("Rf Input-11");
            list1.add("Rf Input-12");
            list1.add("Rf Input-13");
            list1.add("Rf Input-14");
            list1.add("Rf Input-15");
            list1.add("Rf Input-16");
            list1.add("Rf Input-17");
            list1.add("Rf Input-18");
            list1.add("Rf Input-19");
            list1.add("Rf Input-20");
            list1.add("Rf Input-21");
            list1.add("Rf Input-22");
            list1.add("Rf Input-23");
            list1.add("Rf Input-24");
            list1.add("Security State");
            ArrayAdapter<String> inputOptionAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_layout, list1);
            inputSpinner.setAdapter(inputOptionAdapter);
            // The input spinner's listener is built with 2 and the mode spinner's with 3.
            inputSpinner.setOnItemSelectedListener(new ShsItemSelectListener(OutputsSettingActivity.this, 2));

            // Index 0 stands for device mode 1, and indices 1 and 2 both stand for mode 2, told
            // apart by the delay. Index 3 stands for mode 3. The selection code below depends on
            // this order.
            list2.clear();
            list2.add("پایدار");
            list2.add("لحظه ای");
            list2.add("Off-delay");
            list2.add("تایمر هفتگی");
            ArrayAdapter<String> modeOptionAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_layout, list2);
            modeSpinner.setAdapter(modeOptionAdapter);
            modeSpinner.setOnItemSelectedListener(new ShsItemSelectListener(OutputsSettingActivity.this, 3));

            // The header counts outputs from 1, so outputNum 0 shows 1.
            headerView.setText("تنظیمات خروجی شماره " + (outputNum + 1));
            // Both views copy the row label rather than deviceNames. A name too short for
            // loadNames to display therefore appears here as the label's existing text.
            nameView.setText(outputNameViews[outputNum].getText());
            nameEditText.setText(outputNameViews[outputNum].getText());

            setIconFromName(currentIcon);

            // If forNumber returns null, it is mapped to UNRECOGNIZED, since switching on a null
            // enum throws NullPointerException. UNRECOGNIZED, like any constant without a case,
            // leaves the spinner's selection unchanged.
            InputChannel inputChannel = InputChannel.forNumber(MainActivity.deviceState.getOutput(outputNum).inputSource);
            switch (inputChannel == null ? InputChannel.UNRECOGNIZED : inputChannel) {

                case IN1:
                    inputSpinner.setSelection(1);
                    break;
                case IN2:
                    inputSpinner.setSelection(2);
                    break;
                case IN3:
                    inputSpinner.setSelection(3);
                    break;
                case AC:
                    inputSpinner.setSelection(4);
                    break;
                case IN_NONE:
                    inputSpinner.setSelection(0);
                    break;
                // LTEMP selects index 5 and HTEMP index 6, matching L Temp before H Temp in the
                // list, although the cases here appear in the opposite order.
                case HTEMP:
                    inputSpinner.setSelection(6);
                    break;
                case LTEMP:
                    inputSpinner.setSelection(5);
                    break;
                case IN_RF1:
                    inputSpinner.setSelection(7);
                    break;
                case IN_RF2:
                    inputSpinner.setSelection(8);
                    break;
                case IN_RF3:
                    inputSpinner.setSelection(9);
                    break;
                case IN_RF4:
                    inputSpinner.setSelection(10);
                    break;
                case IN_RF5:
                    inputSpinner.setSelection(11);
                    break;
                case IN_RF6:
                    inputSpinner.setSelection(12);
                    break;
                case IN_RF7:
                    inputSpinner.setSelection(13);
                    break;
                case IN_RF8:
                    inputSpinner.setSelection(14);
                    break;
                case IN_RF9:
                    inputSpinner.setSelection(15);
                    break;
                case IN_RF10:
                    inputSpinner.setSelection(16);
                    break;
                case IN_RF11:
                    inputSpinner.setSelection(17);
                    break;
                case IN_RF12:
                    inputSpinner.setSelection(18);
                    break;
                case IN_RF13:
                    inputSpinner.setSelection(19);
                    break;
                case IN_RF14:
                    inputSpinner.setSelection(20);
                    break;
                case IN_RF15:
                    inputSpinner.setSelection(21);
                    break;
                case IN_RF16:
                    inputSpinner.setSelection(22);
                    break;
                case IN_RF17:
                    inputSpinner.setSelection(23);
                    break;
                case IN_RF18:
                    inputSpinner.setSelection(24);
                    break;
                case IN_RF19:
                    inputSpinner.setSelection(25);
                    break;
                case IN_RF20:
                    inputSpinner.setSelection(26);
                    break;
                case IN_RF21:
                    inputSpinner.setSelection(27);
                    break;
                case IN_RF22:
                    inputSpinner.setSelection(28);
                    break;
                case IN_RF23:
                    inputSpinner.setSelection(29);
                    break;
                case IN_RF24:
                    inputSpinner.setSelection(30);
                    break;

                case IN_SECURITY_STATE:
                    inputSpinner.setSelection(31);
                    break;
            }

            // Mode values map to spinner indices as follows. Mode 1 gives 0. Mode 2 with delay 1
            // gives 1 and hides the delay row, while mode 2 with delay 90 gives 2 and shows it.
            // Mode 3 gives 3 and shows the row. Any other value leaves the spinner and row
            // unchanged, and mode 1 leaves the delay row as the layout has it.
            int mode = MainActivity.deviceState.getOutput(outputNum).getModeValue();

            if (mode == 1) {
                modeSpinner.setSelection(0);
            } else if ((MainActivity.deviceState.getOutput(outputNum).getModeValue() == 2) & (MainActivity.deviceState.getOutput(outputNum).delay <= minValue)) {
                modeSpinner.setSelection(1);
                delayRow.setVisibility(View.GONE);
            } else if ((MainActivity.deviceState.getOutput(outputNum).getModeValue() == 2) & (MainActivity.deviceState.getOutput(outputNum).delay > minValue)) {
                modeSpinner.setSelection(2);
                delayRow.setVisibility(View.VISIBLE);
            } else if (MainActivity.deviceState.getOutput(outputNum).getModeValue() == 3) {
                modeSpinner.setSelection(3);
                delayRow.setVisibility(View.VISIBLE);
            }

            // The check box mirrors the output's enabled flag.
            if (MainActivity.deviceState.getOutput(outputNum).getEnabled()) {
                enabledCheckBox.setChecked(true);
            } else {
                enabledCheckBox.setChecked(false);
            }

            // The delay is split as seconds. For example, 3725 gives 5 seconds and 62 minutes in
            // total, which is 2 minutes and 1 hour, shown as 1:02:05. Hours are not reduced, so
            // 90000 gives 25 hours. Delays of 1 or less leave the pickers as laid out.
            if (MainActivity.deviceState.getOutput(outputNum).delay > minValue) {
                int value = MainActivity.deviceState.getOutput(outputNum).delay;
                int sValue = value % 60;
                value /= 60;
                int mValue = value % 60;
                value /= 60;
                int hValue = value;
                System.out.print(hValue + ":" + mValue + ":" + sValue);
                secondPicker.setValue(sValue);
                minutePicker.setValue(mValue);
                hourPicker.setValue(hValue);
            }

            // Every row starts hidden with its hint visible (see the loop above); only slots
            // present in the device settings reveal their rows here. Null entries and empty slots
            // (number 0, no row of their own) are skipped.
            for (TimeSlot timeSlot : MainActivity.deviceState.getOutput(outputNum).slots) {
                if (timeSlot != null && timeSlot.getSlotNumber() > 0) {
                    if (timeSlot.getSlotNumber() > 0) {

                        // Slot numbers 1 to 3 address indices 0 to 2. A number above 3 throws an
                        // index exception, which the catch logs; later slots and the apply
                        // button's listener are then not set.
                        switches[timeSlot.getSlotNumber() - 1].setChecked(true);
                        scheduleRows[timeSlot.getSlotNumber() - 1].setVisibility(View.VISIBLE);
                        timeRows[timeSlot.getSlotNumber() - 1].setVisibility(View.VISIBLE);
                        separators[timeSlot.getSlotNumber() - 1].setVisibility(View.VISIBLE);
                    } else {
                        switches[timeSlot.getSlotNumber() - 1].setChecked(false);
                        scheduleRows[timeSlot.getSlotNumber() - 1].setVisibility(View.INVISIBLE);
                        timeRows[timeSlot.getSlotNumber() - 1].setVisibility(View.INVISIBLE);
                        separators[timeSlot.getSlotNumber() - 1].setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "else", Toast.LENGTH_LONG).show();
                    }
                    // Each masked value is nonzero only when its day bit is set. For example, days
                    // 0x41, or 65, turns on Saturday (0x01) and Friday (0x40) and leaves the other
                    // five days off.
                    final int sat = timeSlot.getDays() & 0x01;
                    final int sun = timeSlot.getDays() & 0x02;
                    final int mon = timeSlot.getDays() & 0x04;
                    final int tue = timeSlot.getDays() & 0x08;
                    final int wed = timeSlot.getDays() & 0x10;
                    final int thu = timeSlot.getDays() & 0x20;
                    final int fri = timeSlot.getDays() & 0x40;

                    // Day buttons and dayStates change only when start and end differ. A slot with
                    // equal times keeps the buttons' layout backgrounds and whatever dayStates
                    // held from an earlier dialog.
                    if (timeSlot.startTime != timeSlot.endTime) {
                        if (sat > 0) {
                            dayStates[timeSlot.getSlotNumber() - 1][0] = true;
                            // A true state pairs with the layout_background_style_2 background and
                            // a false one with style_3, the pairing used for all seven days of a
                            // slot.
                            dayButtons[timeSlot.getSlotNumber() - 1][0].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            dayStates[timeSlot.getSlotNumber() - 1][0] = false;
                            dayButtons[timeSlot.getSlotNumber() - 1][0].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (sun > 0) {
                            dayStates[timeSlot.getSlotNumber() - 1][1] = true;
                            dayButtons[timeSlot.getSlotNumber() - 1][1].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            dayStates[timeSlot.getSlotNumber() - 1][1] = false;
                            dayButtons[timeSlot.getSlotNumber() - 1][1].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (mon > 0) {
                            dayStates[timeSlot.getSlotNumber() - 1][2] = true;
                            dayButtons[timeSlot.getSlotNumber() - 1][2].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            dayStates[timeSlot.getSlotNumber() - 1][2] = false;
                            dayButtons[timeSlot.getSlotNumber() - 1][2].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (tue > 0) {
                            dayStates[timeSlot.getSlotNumber() - 1][3] = true;
                            dayButtons[timeSlot.getSlotNumber() - 1][3].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            dayStates[timeSlot.getSlotNumber() - 1][3] = false;
                            dayButtons[timeSlot.getSlotNumber() - 1][3].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (wed > 0) {
                            dayStates[timeSlot.getSlotNumber() - 1][4] = true;
                            dayButtons[timeSlot.getSlotNumber() - 1][4].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            dayStates[timeSlot.getSlotNumber() - 1][4] = false;
                            dayButtons[timeSlot.getSlotNumber() - 1][4].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (thu > 0) {
                            dayStates[timeSlot.getSlotNumber() - 1][5] = true;
                            dayButtons[timeSlot.getSlotNumber() - 1][5].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            dayStates[timeSlot.getSlotNumber() - 1][5] = false;
                            dayButtons[timeSlot.getSlotNumber() - 1][5].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                        if (fri > 0) {
                            dayStates[timeSlot.getSlotNumber() - 1][6] = true;
                            dayButtons[timeSlot.getSlotNumber() - 1][6].setBackgroundResource(R.drawable.layout_background_style_2);
                        } else {
                            dayStates[timeSlot.getSlotNumber() - 1][6] = false;
                            dayButtons[timeSlot.getSlotNumber() - 1][6].setBackgroundResource(R.drawable.layout_background_style_3);
                        }
                    }
                    // Start and end times are minutes of the day
                    int minutes = timeSlot.startTime;
                    // A startTime of 450 sets 7 on the hour picker and 30 on the minute picker.
                    // toMinutes builds the same form back from an hour and a minute.
                    startHourPickers[timeSlot.getSlotNumber() - 1].setValue(minutes / 60);
                    startMinutePickers[timeSlot.getSlotNumber() - 1].setValue(minutes % 60);
                    minutes = timeSlot.endTime;
                    endHourPickers[timeSlot.getSlotNumber() - 1].setValue(minutes / 60);
                    endMinutePickers[timeSlot.getSlotNumber() - 1].setValue(minutes % 60);
                }
            }


            // Set last inside the try, so an exception anywhere above leaves the apply button
            // without a listener from this dialog.
            applyButton.setOnClickListener(new OutputSaveListener(OutputsSettingActivity.this, outputNum, dialog, 1));

        } catch (Exception e2) {
            // Only the filling block is guarded; the dialog below is shown even after a failure
            // here.
            Log.e("output popup", e2.toString());
        }

        dialog.show();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outputs_setting_layout);

        logoView = findViewById(R.id.activity_outputs_setting_logo_imageView);
        headerView = findViewById(R.id.activity_outputs_setting_header_text_view);
        TextView statusView = findViewById(R.id.activity_outputs_setting_status_text_view);
        // The header shows MainActivity.connectedDeviceName rather than a name from the devices
        // table.
        headerView.setText(MainActivity.connectedDeviceName);

        subHeaderView = findViewById(R.id.activity_outputs_setting_sub_header_text_view);
        footerView = findViewById(R.id.activity_outputs_setting_footer_text_view);
        titleLayout = findViewById(R.id.activity_outputs_setting_title_layout);
        titleText = findViewById(R.id.activity_outputs_setting_title_text_view);

        outputLayouts[0] = findViewById(R.id.activity_outputs_setting_first_output_table_layout);
        outputLayouts[1] = findViewById(R.id.activity_outputs_setting_second_output_table_layout);
        outputLayouts[2] = findViewById(R.id.activity_outputs_setting_third_output_table_layout);
        outputLayouts[3] = findViewById(R.id.activity_outputs_setting_fourth_output_table_layout);
        outputLayouts[4] = findViewById(R.id.activity_outputs_setting_fifth_output_table_layout);
        outputLayouts[5] = findViewById(R.id.activity_outputs_setting_sixth_output_table_layout);
        outputLayouts[6] = findViewById(R.id.activity_outputs_setting_seventh_output_table_layout);

        outputNameViews[0] = findViewById(R.id.activity_outputs_setting_first_output_text);
        outputNameViews[1] = findViewById(R.id.activity_outputs_setting_second_output_text);
        outputNameViews[2] = findViewById(R.id.activity_outputs_setting_third_output_text);
        outputNameViews[3] = findViewById(R.id.activity_outputs_setting_fourth_output_text);
        outputNameViews[4] = findViewById(R.id.activity_outputs_setting_fifth_output_text);
        outputNameViews[5] = findViewById(R.id.activity_outputs_setting_sixth_output_text);
        outputNameViews[6] = findViewById(R.id.activity_outputs_setting_seventh_output_text);

        outputIconViews[0] = findViewById(R.id.activity_outputs_setting_first_output_icon);
        outputIconViews[1] = findViewById(R.id.activity_outputs_setting_second_output_icon);
        outputIconViews[2] = findViewById(R.id.activity_outputs_setting_third_output_icon);
        outputIconViews[3] = findViewById(R.id.activity_outputs_setting_fourth_output_icon);
        outputIconViews[4] = findViewById(R.id.activity_outputs_setting_fifth_output_icon);
        outputIconViews[5] = findViewById(R.id.activity_outputs_setting_sixth_output_icon);
        outputIconViews[6] = findViewById(R.id.activity_outputs_setting_seventh_output_icon);



        // All rows start hidden, then the first MainActivity.selectedDeviceType rows become
        // visible; for example, 4 shows outputs 1 to 4. A value of 0 or less shows none, and a
        // value above 7 throws at index 7.
        for (byte i = 0; i < 7; i++) {
            outputLayouts[i].setVisibility(View.GONE);
        }

        for (byte i = 0; i < MainActivity.selectedDeviceType; i++) {
            outputLayouts[i].setVisibility(View.VISIBLE);
        }

        headerView.setTypeface(MainActivity.appTypeface);
        subHeaderView.setTypeface(MainActivity.appTypeface);
        footerView.setTypeface(MainActivity.appTypeface);
        titleText.setTypeface(MainActivity.appTypeface);

        for (byte i = 0; i < 7; i++) {
            outputNameViews[i].setTypeface(MainActivity.appTypeface);
        }

        for (byte i = 0; i < 7; i++) {
            // Every row, hidden or not, gets a listener carrying its output index 0 to 6.
            outputLayouts[i].setOnClickListener(new SpinnerClickListener(OutputsSettingActivity.this, i, 0));
        }

        titleLayout.setOnClickListener(new OutputsSettingClickListener(OutputsSettingActivity.this, 1));

        logoView.setOnClickListener(new OutputsSettingClickListener(OutputsSettingActivity.this, 2));

        // Names load before icons, and both must finish before a row opens showOutputDialog, which
        // reads deviceIcons. saveName and saveIcon also rely on the arrays filled here.
        loadNames();
        applyIcons();

        if (MainActivity.isInternetCommunicationEnabled()) {
            // 10 * 1000 is 10000, passed as the wait time.
            showLoadingDialog(10 * 1000);
        }
    }

    /**
     * The warning widgets and closeButton are bound in showOutputDialog; the title, header, footer
     * and logo views are bound in onCreate.
     */
    public LinearLayout warningLayout;
    public TextView warningText;
    public LinearLayout titleLayout;
    public TextView titleText;
    public TextView headerView;
    public TextView subHeaderView;
    public TextView footerView;
    public ImageView logoView;
    public Button closeButton;

    /**
     * Static, so it reaches only the widgets of the dialog built last; calling it before any
     * showOutputDialog dereferences null fields and throws. It sets the enabled state of six
     * controls and gives each spinner a new touch listener, with 0 for the input spinner and 1 for
     * the mode spinner.
     */
    public static void setControlsEnabled(Boolean enable) {
        saveButton.setEnabled(enable);
        nameEditText.setEnabled(enable);
        inputSpinner.setEnabled(enable);
        inputSpinner.setOnTouchListener(new SpinnerTouchListener(enable, 0));
        modeSpinner.setEnabled(enable);
        modeSpinner.setOnTouchListener(new SpinnerTouchListener(enable, 1));
        enabledCheckBox.setEnabled(enable);
        applyButton.setEnabled(enable);
        // Alpha dims only four of the six controls, to 0.4. The check box and apply button change
        // their enabled state but keep full alpha.
        if (enable) {
            saveButton.setAlpha(1f);
            nameEditText.setAlpha(1f);
            inputSpinner.setAlpha(1f);
            modeSpinner.setAlpha(1f);
        } else {
            saveButton.setAlpha(0.4f);
            nameEditText.setAlpha(0.4f);
            inputSpinner.setAlpha(0.4f);
            modeSpinner.setAlpha(0.4f);
        }
    }

    /** setControlsEnabled under the name DeviceStatusUi calls after an SMS reply. */
    public static void updateProgramViews(Boolean enable) {
        setControlsEnabled(enable);
    }

    /** toTehranMinutes under the name DeviceStatusUi calls for the device's minute of the day. */
    public static int convertTimer(int minute) {
        return toTehranMinutes(minute);
    }

    /**
     * Builds a minute of the day without range checks: 7 and 30 give 450, while 25 and 0 give
     * 1500.
     */
    public static int toMinutes(int hour, int minute) {
        return hour * 60 + minute;
    }

    /**
     * Converts a minute-of-day to Asia/Tehran local time using that zone's offset at the current
     * instant. Only one wrap is applied, from 1440 up: an input of 1380 with a +3:30 offset
     * (12,600,000 ms, giving 210 minutes) becomes 1590, which wraps to 150. A sum of exactly 1440
     * becomes 0, and negative inputs are returned unwrapped.
     */
    public static int toTehranMinutes(int minute) {

        TimeZone tz = TimeZone.getTimeZone("Asia/Tehran");
        Date date = new Date();
        // The offset is taken at the current instant, so it includes any daylight-saving shift in
        // effect now rather than at the moment the minute refers to.
        long offset = tz.getOffset(date.getTime());
        // The long is cast to int before dividing; zone offsets in milliseconds fit in an int, so
        // the cast keeps the value.
        int addValue = (((int) offset / 1000) / 60);
        int newMinute = minute;
        newMinute += addValue;
        Log.e("minutes", newMinute + "-" + addValue);
        if (newMinute >= 24 * 60) {
            newMinute -= 24 * 60;
        }
        return newMinute;
    }
}
