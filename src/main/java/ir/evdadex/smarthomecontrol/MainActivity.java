/*
 * Main control screen of a smart-home controller. It binds the layout's views, mostly into public
 * static fields so helper classes such as DeviceStatusUi and ClickAction can update them, and
 * attaches numbered action objects to each control. onCreate must run first because it initialises
 * Paper and binds the views. onStart then loads the saved devices into the drawer list, restores
 * the chosen device through selectDevice, posts a MainCallback to the network scheduler and starts
 * statusTask. Commands leave either over MQTT through sendBytesOverNetwork and publishBytes,
 * addressed by Constants.imei, or as Base64 text messages to the device's SIM number, depending on
 * the Paper flag "internet_communication".
 */
package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ncorti.slidetoact.SlideToActView;

import info.mqtt.android.service.MqttAndroidClient;

import io.paperdb.Paper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import unnamed.BaseActivity;
import unnamed.CallSettingsMessage;
import unnamed.CheckedChangeAction;
import unnamed.ClickAction;
import branedex.sultani.sweetalert2.AlertDialogBuilder;
import unnamed.Constants;
import unnamed.DeviceEntry;
import unnamed.ControlMessage;
import unnamed.ControlMessageBuilder;
import unnamed.DelayedAction;
import unnamed.MessageFactory;
import unnamed.DeviceItemClickListener;
import unnamed.DeviceListAdapter;
import unnamed.DeviceStatusUi;
import unnamed.DeviceToggleListener;
import unnamed.EditorHelper;
import unnamed.DismissListener;
import unnamed.LoadingTimer;
import unnamed.LockPrefs;
import unnamed.LongClickAction;
import unnamed.MainCallback;
import unnamed.MessageParser;
import unnamed.NetworkAvailability;
import unnamed.NetworkHelper;
import unnamed.ActionDispatcher;
import unnamed.PinnedSocketFactory;
import unnamed.ProgressAsyncTask;
import unnamed.RoomButtonListener;
import unnamed.RowClickAction;
import unnamed.SecurityConfirmAction;
import unnamed.SensorInfo;
import unnamed.SirenSettingsMessage;
import unnamed.SslConfig;
import unnamed.StatusMessage;
import unnamed.StatusMessageBuilder;
import unnamed.TaskWrapper;
import unnamed.TextFormatter;
import unnamed.MultiWrapper;
import unnamed.UserRequest;
import unnamed.UserRequestBuilder;
import unnamed.UserSession;
import unnamed.ZoneState;
import unnamed.ZoneStateBuilder;

/**
 * The static view fields hold one set of views for the whole process. Each new instance's onCreate
 * repoints them to its own layout, so code acting for an older instance then writes into the
 * newest layout.
 */
public class MainActivity extends BaseActivity {

    /**
     * Static view references are assigned in onCreate or by the bind methods and stay null until
     * then, so any reader running earlier gets null.
     */
    public static TextView temperatureText;
    public static TextView humidityText;
    public static TextView pressureText;
    public static TextView voltageText;
    public static Spanned helpText;
    public static TextView currentText;
    public static TextView energyText;
    public static TextView powerText;
    public static TextView temperatureUnitText;
    public static TextView uptimeText;
    public static LinearLayout deviceListLayout;
    public static TextView signalText;
    public static TextView batteryText;
    public static boolean isRefreshing;
    public static ImageView powerIcon;
    public static TextView statusText;
    public static ImageView tempIcon;
    public static TextView securityText;
    public static LinearLayout alarmLayout;
    public static TextView powerStatusText;
    public static StatusMessage deviceState;
    public static ImageButton backButton;
    public static SirenSettingsMessage cacheStore;
    public static ImageButton menuButton;
    public static SirenSettingsMessage settingsStore;
    public static TextView clockText;
    public static SirenSettingsMessage dataStore;
    public static ImageView doorIcon;
    public static String connectedDeviceName;
    public static SirenSettingsMessage keyStore;
    public static CallSettingsMessage alarmSettings;
    public static String connectedDeviceNumber;
    public static boolean isClientConnecting;
    /**
     * Assigned only in connectMqtt, so it stays null until a connection attempt reaches the
     * client-building branch; publishBytes swallows the exception a null client causes.
     */
    public static MqttAndroidClient mqttClient;
    public static Animation fadeInAnimation;
    public static Animation fadeOutAnimation;
    public static TextView noDeviceText;
    public static Animation slideInAnimation;
    public static Animation slideOutAnimation;
    public static Animation shakeAnimation;
    public static CardView statusCard;
    public static Animation pulseAnimation;
    public static CardView remoteCard;
    public static Animation blinkAnimation;
    public static ImageView remoteKeyA;
    public static Animation rotateAnimation;
    public static ImageView remoteKeyB;
    public static Animation zoomInAnimation;
    public static ImageView remoteKeyC;
    public static Animation zoomOutAnimation;
    public static ImageView remoteKeyD;
    public static Animation bounceAnimation;
    public static SlideToActView unlockSlider;
    public static Animation scaleAnimation;
    public static CircularProgressBar progressCircle;
    public static Typeface appTypeface;
    // Input names of the selected device (split on "♦"), filled by the call settings screen.
    public static String[] inputs;
    public static TextView clockValueText;
    public static TextView lightLabel;
    public static TextView temperatureValueText;
    public static TextView doorLabel;
    public static TextView locationText;
    public static TextView alertText;
    /**
     * Filled by updateSensorLabels from the device's ♦-separated input names; only the first four
     * entries are shown on screen.
     */
    public static String[] sensorLabels;
    public static ImageView logoIcon;
    public static ImageView ledIcon;
    public static TableRow securityRow;
    public static ImageView fanIcon;
    public static TextView sirenText;
    public static ImageView lightbulbImage;
    public static ImageView sirenIcon;
    public static ImageView roomIcon;
    public static CardView sceneCardOne;
    public static TextView sceneLabel;
    public static TableRow rowThree;
    public static CardView sceneCardTwo;
    public static TableRow rowFour;
    public static Dialog loadingDialog;
    public static TableRow rowSix;
    public static SensorInfo deviceSettings;
    public static TableRow rowSeven;
    public static TableRow rowFive;
    public static TableRow rowEight;
    public static TableRow rowOne;
    public static TableRow rowNine;
    public static TableRow rowTwo;
    public static TableRow rowTen;
    public static TextView statusLabel;
    public static TableRow rowEleven;
    public static TextView humidityLabel;
    public static TableRow rowTwelve;
    public static CheckBox rememberCheckBox;
    public static TableRow rowThirteen;
    public static Button confirmButton;
    public static TableRow rowFourteen;
    public static Button cancelButton;
    public static Button retryButton;
    public static ProgressBar loadingProgressBar;
    public static TextView temperatureLabel;
    public static final Long[] defaultTimestamps = {0L, 0L, 0L, 0L, 0L, 0L, 0L};
    public static Long defaultTimestamp = 0L;
    /**
     * Static, so the empty-device dialog in onStart appears once per process rather than on every
     * start of the activity.
     */
    public static boolean isDeviceListEmptyShown = false;
    /**
     * Per-output arrays of length seven, indexed 0-6 by output slot; onCreate fills every slot,
     * and the loops in this class also run 0 to 6.
     */
    public static final Switch[] toggleSwitches = new Switch[7];
    public static final ImageButton[] toggleButtons = new ImageButton[7];
    public static final ImageView[] statusIcons = new ImageView[7];
    public static final CardView[] deviceCards = new CardView[7];
    public static final TextView[] deviceNameLabels = new TextView[7];
    /**
     * Sized for 24 rooms, but onCreate binds only indices 0-7 of roomCards and, in roomButtons,
     * only columns 0-5 of those eight rows; the remaining entries stay null here.
     */
    public static final CardView[] roomCards = new CardView[24];
    public static final Button[][] roomButtons = new Button[24][16];
    public static long lastUpdateTime = 0;
    public static final TableRow[] roomRows = new TableRow[24];
    public static final Button[] roomHeaderButtons = new Button[24];
    public static final TextView[] roomLabels = new TextView[24];
    /** The alarms dialog's 24 wireless-zone rows, their buttons and titles (ClickAction 8). */
    public static final TableRow[] scheduleRows = roomRows;
    public static final Button[] scheduleSaveButtons = roomHeaderButtons;
    public static final TextView[] scheduleTexts = roomLabels;
    /** Views of the alarms dialog as ClickAction binds them; bindAlarmDialogViews hands them on. */
    public static TableRow scheduleRow1;
    public static TableRow scheduleRow2;
    public static TableRow scheduleRow3;
    public static TableRow scheduleRow4;
    public static TableRow scheduleRow5;
    public static TableRow scheduleRow6;
    public static TableRow scheduleRow7;
    public static TableRow scheduleRow8;
    public static TableRow scheduleRow9;
    public static TableRow scheduleRow10;
    public static TableRow extraRow;
    public static Button extraButton;
    /** Views of the firmware dialog as ClickAction binds them; bindFirmwareDialogViews hands them on. */
    public static Dialog firmwareDialog;
    public static TableRow firmwareProgressRow;
    public static TableRow firmwareOptionRow;
    public static TextView firmwareOptionTitle;
    public static TextView firmwareOptionDescription;
    public static CheckBox firmwareOptionCheckBox;
    public static Button firmwareCancelButton;
    public static Button firmwareUpdateButton;
    public static ProgressBar firmwareProgressBar;
    public static TextView firmwareProgressText;
    public static TextView firmwareNotesText;
    public static TextView firmwareLinkText;
    public static TextView firmwareDetailsText;
    /**
     * Output count of the selected device. selectDevice overwrites it by parsing the stored
     * outputsQuantity string, so the starting 3 applies only before a device has been selected.
     */
    public static byte selectedDeviceType = 3;
    public static boolean isAlarmActive = false;
    /** Set while the device has answered within the last maxRetries status ticks. */
    public static boolean isSetupComplete;
    /** Debug mode (Paper "DEBUG_MODE"): every received packet is shown as a toast. */
    public static boolean debugMode;
    /** Online and offline icons of the status loop (the powerIcon and tempIcon views). */
    public static ImageView lockIcon;
    public static ImageView wifiIcon;
    /** The 3-output and 7-output cards (statusCard, remoteCard) as DeviceStatusUi shows them. */
    public static CardView cameraCard;
    public static CardView lightCard;
    /** The third output indicator (lightbulbImage) as DeviceStatusUi updates it. */
    public static ImageView curtainIcon;
    /**
     * Gates the account-information request of the account tab and the custom SMS alert requests
     * (both go over the internet only): follows the internet switch.
     */
    public static boolean tempFlag;
    public static TextView alarmText;
    public static TextView titleText;
    public static TextView scheduleText;
    /** Progress bar of the firmware dialog while an upgrade runs. */
    public static ProgressBar loadingBar;
    public static TextView extraText;
    public static TextView warningText1;
    public static TextView warningText2;
    public static TextView warningText3;
    public static TextView warningText4;
    public static TextView warningText5;
    public static TextView warningText6;
    public static TextView warningText7;
    public static TextView warningText8;
    public static TextView warningText9;
    public static TextView warningText10;
    /** Input names of the selected device, split on "\u2666". */
    public static String[] inputNames;
    /** Input names as the siren and call settings screens keep them. */
    public static String[] deviceSectionNames;
    /** Status ticks (2 s each) without an answer after which the device counts as offline. */
    public int maxRetries = 10;
    public int retryCount = 10;
    public int tapCount = 0;
    public TextView firmwareStatusText;
    /**
     * mqttFactory is the same instance as messageFactory, and smsSender the same as smsFactory;
     * each pair of names always refers to one object.
     */
    public final MessageFactory messageFactory = new MessageFactory(12);
    public final MessageFactory mqttFactory = messageFactory;
    public final MessageFactory smsFactory = new MessageFactory(15);
    public final MessageFactory smsSender = smsFactory;
    public final EditorHelper editorHelper = new EditorHelper(1);
    public boolean debugEnabled;
    public boolean advancedMode;
    public EditText searchEditText;
    public LinearLayout drawerContent;
    public LinearLayout scheduleLayout;
    public LinearLayout accountLayout;
    public Switch internetSwitch;
    public DeviceListAdapter deviceAdapter;
    public TableRow logoutRow;
    public TableRow userRow;
    public Button logoutButton;
    public ImageView userAvatar;
    public Button accountButton;
    public TextView versionText;
    public LinearLayout navigationLayout;
    public DrawerLayout drawerLayout;
    public LinearLayout homeLayout;
    public LinearLayout scenesLayout;
    public LinearLayout settingsLayout;
    public LinearLayout roomsLayout;
    public LinearLayout timersLayout;
    public LinearLayout alarmsLayout;
    public TextView homeLabel;
    public TextView scenesLabel;
    public TextView settingsLabel;
    public LinearLayout securityLayout;
    public TextView securityLabel;
    public LinearLayout cameraLayout;
    public TextView cameraLabel;
    public LinearLayout lightLayout;
    public LinearLayout doorLayout;
    public RelativeLayout sirenLayout;
    public TextView sirenLabel;
    public TextView deviceStatusText;
    public boolean isDeviceRegistered;
    public LinearLayout fanLayout;
    public TextView deviceNameView;
    public TextView lockStateText;
    public boolean hasPendingLockCheck;
    public TextView statusCardValue;
    public TextView remoteCardValue;
    public TextView statusCardTitle;
    public TextView remoteCardTitle;
    public TextView temperatureSensorText;
    public TextView humiditySensorText;
    public TextView gasSensorText;
    public TextView smokeSensorText;
    public Button reconnectButton;
    public TableRow adminRow;
    public Button sendButton;
    public EditText searchInput;
    public Dialog dialog;
    public TextView userNameText;
    public TextView userPhoneText;
    public TextView roomNameText;
    public TextView modeText;
    public TextView timeText;
    public int selectedIndex = 0;
    /**
     * requestStatusUpdates reads getUserId from this session and sends nothing while the id is 0
     * or less.
     */
    public final UserSession userSession = new UserSession(23);
    public final MessageFactory codec = new MessageFactory(13);
    public final MessageFactory requestFactory = new MessageFactory(14);
    public final MessageFactory uiState = new MessageFactory(0);
    /**
     * Created with the activity, started on the thread pool in onStart, and cancelled then nulled
     * in onDestroy. An AsyncTask can execute only once, so a second onStart on the same instance
     * throws, and onStart catches it.
     */
    public ProgressAsyncTask statusTask = new ProgressAsyncTask(this);
    public boolean isCalling = false;
    public byte currentRoom = 0;
    public final TextView[] deviceNameViews = new TextView[7];
    public final ImageView[] deviceImageViews = new ImageView[7];
    public boolean isAdmin = false;
    public int selectedContactIndex = 0;
    /**
     * Fixed at 8, the number of room cards and room-button rows that onCreate binds.
     */
    public final int roomCount;

    public MainActivity() {
        roomCount = 8;
    }

    /**
     * Publishes to topicPrefix plus Constants.imei, which follows the device chosen in selectDevice.
     * Any failure is swallowed, including a null client before connectMqtt has run, so callers get
     * no result.
     */
    public static void publishBytes(byte[] data) {
        // No QoS or retain flag is set, so the message keeps Paho's defaults: QoS 1, not retained.
        try {
            MqttMessage message = new MqttMessage(data);
            mqttClient.publish(Constants.topicPrefix + Constants.imei, message);
        } catch (Exception ignored) {
        }
    }

    /**
     * A missing key reads as true, so internet communication stays on until the user turns the
     * switch off. Paper.init must already have run, which onCreate arranges.
     */
    public static boolean isInternetCommunicationEnabled() {
        if (Paper.book().read("internet_communication", true)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the MQTT connection options; a pinned socket factory is used for SSL brokers.
     */
    public final MqttConnectOptions buildConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        // The protocol level is fixed at MQTT 3.1 and the keep-alive at 30 seconds, so the client
        // pings the broker after that long without other traffic.
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
        options.setKeepAliveInterval(30);
        // Username and password are fetched from NativeBroker's getters on every call; a null
        // password would throw on toCharArray before any connection is tried.
        options.setUserName(NativeBroker.getUsername());
        options.setPassword(NativeBroker.getPassword().toCharArray());
        if (Constants.brokerUrl.contains("ssl")) {
            SslConfig sslContext = new SslConfig();
            try {
                // The CA certificate is read from the raw resource ca_cert into SslConfig before
                // the factory is built from it. If any of the listed exceptions is thrown, the
                // options are returned without a custom socket factory.
                sslContext.certificateStream = getApplicationContext().getResources().openRawResource(R.raw.ca_cert);
                options.setSocketFactory(new PinnedSocketFactory(sslContext));
            } catch (IOException | NoSuchAlgorithmException | KeyStoreException |
                     CertificateException | KeyManagementException | UnrecoverableKeyException ignored) {
            }
        }
        return options;
    }

    /**
     * Sets the icon of each of the seven device slots.
     */
    public final void updateDeviceIcons(String devices) {
        try {
            String[] icons = devices.split("♦");
            // The counter is narrowed to byte on each step; with a bound of 7 it never leaves that
            // range.
            for (int i = 0; i < 7; i = (byte) (i + 1)) {
                switch (icons[i]) {
                    case "FAN_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_fan);
                        break;
                    case "COOLER_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_cooler);
                        break;
                    case "WATERING_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_watering);
                        break;
                    case "DISH_WASHER_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_dishwasher);
                        break;
                    case "WASHING_MACHINE_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_washingmachine);
                        break;
                    case "HEATER_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_heater);
                        break;
                    case "PUMP_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_pump);
                        break;
                    case "STEAMER_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_steamer);
                        break;
                    case "TELEVISION_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_television);
                        break;
                    case "POOL_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_pool);
                        break;
                    case "DOOR_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_door);
                        break;
                    case "CAMERA_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_camera);
                        break;
                    case "JACUZZI_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_jacuzzi);
                        break;
                    case "KETTLE_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_kettle);
                        break;
                    case "BLUB_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_bulb);
                        break;
                    case "TORCH_ICON":
                        deviceImageViews[i].setImageResource(R.drawable.ic_torch);
                        break;
                    default:
                        deviceImageViews[i].setImageResource(R.drawable.ic_logo);
                        break;
                }
            }
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Asks for confirmation before arming or disarming the security system.
     */
    public final void showSecurityDialog(boolean enable) {
        String title;
        int confirmAction;
        if (enable) {
            title = "\u0641\u0639\u0627\u0644 \u0633\u0627\u0632\u06cc \u0633\u06cc\u0633\u062a\u0645 \u0627\u0645\u0646\u06cc\u062a\u06cc";
            confirmAction = 15;
        } else {
            title = "\u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0633\u0627\u0632\u06cc \u0633\u06cc\u0633\u062a\u0645 \u0627\u0645\u0646\u06cc\u062a\u06cc";
            confirmAction = 16;
        }
        AlertDialogBuilder dialog = new AlertDialogBuilder(MainActivity.this);
        dialog.setTitleText(title);
        dialog.setContentText("\u0622\u06cc\u0627 \u0627\u0632 \u062f\u0633\u062a\u0648\u0631 \u062e\u0648\u062f \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");
        dialog.setCancelText("\u062e\u06cc\u0631 ");
        dialog.setConfirmText(" \u0628\u0644\u0647 ");
        dialog.showCancelButton(true);
        dialog.applyStyle();
        // Cancel gets DismissListener kind 19, a different kind from the exit dialog in
        // onBackPressed, which uses 18.
        dialog.cancelListener = new DismissListener(19);
        dialog.confirmListener = new SecurityConfirmAction(this, confirmAction, 0);
        dialog.show();
    }

    /**
     * Called after a message has been handed to MessageFactory.sendSms; it confirms the hand-off
     * only, not delivery.
     */
    public final void showCommandSentToast() {
        Toast.makeText(getApplicationContext(), "\u062f\u0633\u062a\u0648\u0631 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends a request to the selected device: published over MQTT while internet communication
     * is on, otherwise texted to the device's number as NO_WRAP Base64.
     */
    public final void sendCommand(byte[] request) {
        if (isInternetCommunicationEnabled()) {
            // Over the internet the raw bytes go through sendBytesOverNetwork, which may show its
            // network toast instead of sending; no sent-toast is shown on this path.
            sendBytesOverNetwork(request);
        } else {
            // NO_WRAP keeps the text on one line, whereas DEFAULT would insert a newline every 76
            // characters; for example, 3 request bytes become 4 characters. connectedDeviceNumber
            // is set by selectDevice and is null before any device has been selected.
            MessageFactory.sendSms(connectedDeviceNumber, Base64.encodeToString(request, Base64.NO_WRAP));
            showCommandSentToast();
        }
    }

    /**
     * Hands the alarms dialog's rows to the names DeviceStatusUi.updateIoVisibility shows by alarm
     * bit: rows 1-3 bits 0-2, row 4 bit 3, row 5 bit 4, row 6 bit 5, rows 7-8 bits 6-7, row 9 bit
     * 32, row 10 bit 34.
     */
    public static void bindAlarmDialogViews() {
        // References are copied at the moment of the call, so ClickAction must already have stored
        // the dialog's views, and later changes to the scheduleRowN fields are not followed. The
        // mapping is not in sequence: scheduleRow4 goes to rowEight and scheduleRow5 goes to
        // rowFour.
        rowOne = scheduleRow1;
        rowTwo = scheduleRow2;
        rowThree = scheduleRow3;
        rowEight = scheduleRow4;
        rowFour = scheduleRow5;
        rowSix = scheduleRow6;
        rowTen = scheduleRow7;
        rowEleven = scheduleRow8;
        rowTwelve = scheduleRow9;
        rowThirteen = scheduleRow10;
        rowFourteen = extraRow;
        retryButton = extraButton;
    }

    /**
     * Hands the firmware dialog's views to the names DeviceStatusUi and MqttCallbackHandler update
     * while the upgrade runs.
     */
    public final void bindFirmwareDialogViews() {
        // As with the alarm rows, references are copied once. Afterwards, shared names such as
        // temperatureText, statusText and batteryText point at the firmware dialog's views, so
        // every later write through them lands in that dialog until something reassigns them.
        loadingDialog = firmwareDialog;
        rowSeven = firmwareProgressRow;
        rowNine = firmwareOptionRow;
        statusLabel = firmwareOptionTitle;
        temperatureLabel = firmwareOptionDescription;
        rememberCheckBox = firmwareOptionCheckBox;
        cancelButton = firmwareCancelButton;
        confirmButton = firmwareUpdateButton;
        loadingBar = firmwareProgressBar;
        temperatureText = firmwareProgressText;
        statusText = firmwareNotesText;
        humidityLabel = firmwareLinkText;
        batteryText = firmwareDetailsText;
        titleText = firmwareStatusText;
    }

    public final void showSecurityModeDialog(boolean enable) {
        // Thin wrapper; the argument has the same meaning as in showSecurityDialog.
        showSecurityDialog(enable);
    }

    public final String getAppVersionName() {
        return getVersionName();
    }

    public final void showOfflineToast() {
        Toast.makeText(MainActivity.this.getApplicationContext(),
                "\u062f\u0633\u062a\u06af\u0627\u0647 \u0622\u0641\u0644\u0627\u06cc\u0646 \u0627\u0633\u062a!", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a non-cancelable loading dialog for the given time.
     */
    public final void showLoadingDialog(int durationMs) {
        // Stores the new dialog in the activity's single dialog field, so that field only ever
        // holds the latest loading dialog. Because it is not cancelable, back presses and outside
        // taps cannot close it. LoadingTimer is started with the same duration right after the
        // dialog is shown.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // The transparent window background shows only the dialog_loading content, without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        new LoadingTimer(this, durationMs).start();
    }

    public final void sendBytesOverNetwork(byte[] data) {
        // Only state 1 shows the toast. Every other state posts the payload to the scheduler as a
        // ActionDispatcher of kind 3, so the send runs off the calling thread.
        if (NetworkHelper.getConnectionState(MainActivity.this.getApplicationContext()) != 1) {
            NetworkHelper.getScheduler().execute(
              new TaskWrapper(new ActionDispatcher(this, 3, data)));
        } else {
            // For state 1 the call ends after the toast, and the payload is dropped rather than
            // queued.
            Toast.makeText(MainActivity.this.getApplicationContext(), "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0634\u0628\u06a9\u0647!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * super is never called, so Back cannot finish the activity by itself; the decision rests with
     * the confirm button's MainCallback kind 3.
     */
    @Override
    public final void onBackPressed() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(MainActivity.this);
        dialog.setTitleText("\u0628\u0633\u062a\u0646 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631");
        dialog.setContentText("\u0622\u06cc\u0627 \u0627\u0632 \u062f\u0633\u062a\u0648\u0631 \u062e\u0648\u062f \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");
        dialog.setCancelText("\u062e\u06cc\u0631 ");
        dialog.setConfirmText(" \u0628\u0644\u0647 ");
        dialog.showCancelButton(true);
        dialog.applyStyle();
        dialog.cancelListener = new DismissListener(18);
        dialog.confirmListener = new MainCallback(this, 3);
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below; without it each lookup returns
        // null and the first dereference throws.
        setContentView(R.layout.activity_main);

        // an app lock is set and not yet passed in this session
        if (!LockPrefs.unlocked && getApplicationContext()
                                            .getSharedPreferences("app_lock", 0).contains(
          "hash")) {
            Intent intent = new Intent(this, LockActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            hasPendingLockCheck = true;
        } else {
            TextFormatter.apply(this);
        }
        // Paper must be initialised before any Paper.book() call below, including the internet
        // switch, the user fields, the admin check and isInternetCommunicationEnabled at the end.
        // The lock check above uses SharedPreferences, not Paper.
        Paper.init(this);
        // labels and texts are aliases of the static deviceNameLabels and the instance
        // deviceNameViews, so the stores and the typeface loop below fill those arrays.
        TextView[] labels = deviceNameLabels;
        TextView[] texts = deviceNameViews;
        reconnectButton = (Button) findViewById(R.id.reconnectButton);
        homeLayout = (LinearLayout) findViewById(R.id.homeLayout);
        scenesLayout = (LinearLayout) findViewById(R.id.scenesLayout);
        settingsLayout = (LinearLayout) findViewById(R.id.settingsLayout);
        // scheduleLayout and accountLayout alias the scenes and settings layouts; home and scenes
        // start hidden.
        scheduleLayout = scenesLayout;
        accountLayout = settingsLayout;
        roomsLayout = (LinearLayout) findViewById(R.id.roomsLayout);
        timersLayout = (LinearLayout) findViewById(R.id.timersLayout);
        alarmsLayout = (LinearLayout) findViewById(R.id.alarmsLayout);
        homeLayout.setVisibility(View.GONE);
        scenesLayout.setVisibility(View.GONE);
        homeLabel = (TextView) findViewById(R.id.homeLabel);
        scenesLabel = (TextView) findViewById(R.id.scenesLabel);
        settingsLabel = (TextView) findViewById(R.id.settingsLabel);
        securityLayout = (LinearLayout) findViewById(R.id.securityLayout);
        ImageView securityImage = (ImageView) findViewById(R.id.securityImage);
        securityLabel = (TextView) findViewById(R.id.securityLabel);
        cameraLayout = (LinearLayout) findViewById(R.id.cameraLayout);
        ImageView cameraImage = (ImageView) findViewById(R.id.cameraImage);
        cameraLabel = (TextView) findViewById(R.id.cameraLabel);
        lightLayout = (LinearLayout) findViewById(R.id.lightLayout);
        ImageView lightImage = (ImageView) findViewById(R.id.lightImage);
        lightLabel = (TextView) findViewById(R.id.lightLabel);
        doorLayout = (LinearLayout) findViewById(R.id.doorLayout);
        ImageView doorImage = (ImageView) findViewById(R.id.doorImage);
        doorLabel = (TextView) findViewById(R.id.doorLabel);
        sirenLayout = (RelativeLayout) findViewById(R.id.sirenLayout);
        logoIcon = (ImageView) findViewById(R.id.logoIcon);
        alertText = (TextView) findViewById(R.id.alertText);
        rowFive = (TableRow) findViewById(R.id.rowFive);
        sirenLabel = (TextView) findViewById(R.id.sirenLabel);
        unlockSlider = (SlideToActView) findViewById(R.id.unlockSlider);
        deviceListLayout = (LinearLayout) findViewById(R.id.deviceListLayout);
        securityRow = (TableRow) findViewById(R.id.securityRow);
        sirenText = (TextView) findViewById(R.id.sirenText);
        sirenIcon = (ImageView) findViewById(R.id.sirenIcon);
        sceneCardOne = (CardView) findViewById(R.id.sceneCardOne);
        sceneLabel = (TextView) findViewById(R.id.sceneLabel);
        sceneCardTwo = (CardView) findViewById(R.id.sceneCardTwo);
        fanLayout = (LinearLayout) findViewById(R.id.fanLayout);
        deviceNameView = (TextView) findViewById(R.id.fanLabel);
        powerIcon = (ImageView) findViewById(R.id.powerIcon);
        lockIcon = powerIcon;
        lockStateText = (TextView) findViewById(R.id.heaterLabel);
        tempIcon = (ImageView) findViewById(R.id.tempIcon);
        wifiIcon = tempIcon;
        alarmLayout = (LinearLayout) findViewById(R.id.alarmLayout);
        backButton = (ImageButton) findViewById(R.id.backButton);
        menuButton = (ImageButton) findViewById(R.id.menuButton);
        clockText = (TextView) findViewById(R.id.clockText);
        doorIcon = (ImageView) findViewById(R.id.doorIcon);
        deviceCards[0] = (CardView) findViewById(R.id.cardOne);
        deviceCards[1] = (CardView) findViewById(R.id.cardTwo);
        deviceCards[2] = (CardView) findViewById(R.id.cardThree);
        deviceCards[3] = (CardView) findViewById(R.id.cardFour);
        deviceCards[4] = (CardView) findViewById(R.id.cardFive);
        deviceCards[5] = (CardView) findViewById(R.id.cardSix);
        deviceCards[6] = (CardView) findViewById(R.id.cardSeven);
        Switch[] switches = toggleSwitches;
        toggleSwitches[0] = (Switch) findViewById(R.id.switchOne);
        toggleSwitches[1] = (Switch) findViewById(R.id.switchTwo);
        toggleSwitches[2] = (Switch) findViewById(R.id.switchThree);
        toggleSwitches[3] = (Switch) findViewById(R.id.switchFour);
        toggleSwitches[4] = (Switch) findViewById(R.id.switchFive);
        toggleSwitches[5] = (Switch) findViewById(R.id.switchSix);
        toggleSwitches[6] = (Switch) findViewById(R.id.switchSeven);
        noDeviceText = (TextView) findViewById(R.id.noDeviceText);
        roomCards[0] = (CardView) findViewById(R.id.roomCardOne);
        roomCards[1] = (CardView) findViewById(R.id.roomCardTwo);
        roomCards[2] = (CardView) findViewById(R.id.roomCardThree);
        roomCards[3] = (CardView) findViewById(R.id.roomCardFour);
        roomCards[4] = (CardView) findViewById(R.id.roomCardFive);
        roomCards[5] = (CardView) findViewById(R.id.roomCardSix);
        roomCards[6] = (CardView) findViewById(R.id.roomCardSeven);
        roomCards[7] = (CardView) findViewById(R.id.roomCardEight);
        // All eight bound room cards start hidden. Only indices 0-7 are touched, because the rest
        // of roomCards is never bound here.
        for (int i = 0; i < 8; i = (byte) (i + 1)) {
            roomCards[i].setVisibility(View.GONE);
        }
        final Button[][] buttons = roomButtons;
        // Binds 48 buttons, six for each of eight rooms, where [r][c] is room r's button c. The
        // listener loop further down needs every cell of this 8x6 block to be non-null.
        roomButtons[0][0] = (Button) findViewById(R.id.roomRowOne);
        roomButtons[0][1] = (Button) findViewById(R.id.roomRowTwo);
        roomButtons[0][2] = (Button) findViewById(R.id.roomRowThree);
        roomButtons[0][3] = (Button) findViewById(R.id.roomRowFour);
        roomButtons[0][4] = (Button) findViewById(R.id.roomRowFive);
        roomButtons[0][5] = (Button) findViewById(R.id.roomRowSix);
        roomButtons[1][0] = (Button) findViewById(R.id.roomRowSeven);
        roomButtons[1][1] = (Button) findViewById(R.id.roomRowEight);
        roomButtons[1][2] = (Button) findViewById(R.id.roomRowNine);
        roomButtons[1][3] = (Button) findViewById(R.id.roomRowTen);
        roomButtons[1][4] = (Button) findViewById(R.id.roomRowEleven);
        roomButtons[1][5] = (Button) findViewById(R.id.roomRowTwelve);
        roomButtons[2][0] = (Button) findViewById(R.id.roomRowThirteen);
        roomButtons[2][1] = (Button) findViewById(R.id.roomRowFourteen);
        roomButtons[2][2] = (Button) findViewById(R.id.roomRowFifteen);
        roomButtons[2][3] = (Button) findViewById(R.id.roomRowSixteen);
        roomButtons[2][4] = (Button) findViewById(R.id.roomRowSeventeen);
        roomButtons[2][5] = (Button) findViewById(R.id.roomRowEighteen);
        roomButtons[3][0] = (Button) findViewById(R.id.roomRowNineteen);
        roomButtons[3][1] = (Button) findViewById(R.id.roomRowTwenty);
        roomButtons[3][2] = (Button) findViewById(R.id.roomRowTwentyOne);
        roomButtons[3][3] = (Button) findViewById(R.id.roomRowTwentyTwo);
        roomButtons[3][4] = (Button) findViewById(R.id.roomRowTwentyThree);
        roomButtons[3][5] = (Button) findViewById(R.id.roomRowTwentyFour);
        roomButtons[4][0] = (Button) findViewById(R.id.roomRowTwentyFive);
        roomButtons[4][1] = (Button) findViewById(R.id.roomRowTwentySix);
        roomButtons[4][2] = (Button) findViewById(R.id.roomRowTwentySeven);
        roomButtons[4][3] = (Button) findViewById(R.id.roomRowTwentyEight);
        roomButtons[4][4] = (Button) findViewById(R.id.roomRowTwentyNine);
        roomButtons[4][5] = (Button) findViewById(R.id.roomRowThirty);
        roomButtons[5][0] = (Button) findViewById(R.id.roomRowThirtyOne);
        roomButtons[5][1] = (Button) findViewById(R.id.roomRowThirtyTwo);
        roomButtons[5][2] = (Button) findViewById(R.id.roomRowThirtyThree);
        roomButtons[5][3] = (Button) findViewById(R.id.roomRowThirtyFour);
        roomButtons[5][4] = (Button) findViewById(R.id.roomRowThirtyFive);
        roomButtons[5][5] = (Button) findViewById(R.id.roomRowThirtySix);
        roomButtons[6][0] = (Button) findViewById(R.id.roomRowThirtySeven);
        roomButtons[6][1] = (Button) findViewById(R.id.roomRowThirtyEight);
        roomButtons[6][2] = (Button) findViewById(R.id.roomRowThirtyNine);
        roomButtons[6][3] = (Button) findViewById(R.id.roomRowForty);
        roomButtons[6][4] = (Button) findViewById(R.id.roomRowFortyOne);
        roomButtons[6][5] = (Button) findViewById(R.id.roomRowFortyTwo);
        roomButtons[7][0] = (Button) findViewById(R.id.roomRowFortyThree);
        roomButtons[7][1] = (Button) findViewById(R.id.roomRowFortyFour);
        roomButtons[7][2] = (Button) findViewById(R.id.roomRowFortyFive);
        roomButtons[7][3] = (Button) findViewById(R.id.roomRowFortySix);
        roomButtons[7][4] = (Button) findViewById(R.id.roomRowFortySeven);
        roomButtons[7][5] = (Button) findViewById(R.id.roomRowFortyEight);
        ImageButton[] imageButtons = toggleButtons;
        toggleButtons[0] = (ImageButton) findViewById(R.id.buttonOne);
        toggleButtons[1] = (ImageButton) findViewById(R.id.buttonTwo);
        toggleButtons[2] = (ImageButton) findViewById(R.id.buttonThree);
        toggleButtons[3] = (ImageButton) findViewById(R.id.buttonFour);
        toggleButtons[4] = (ImageButton) findViewById(R.id.buttonFive);
        toggleButtons[5] = (ImageButton) findViewById(R.id.buttonSix);
        toggleButtons[6] = (ImageButton) findViewById(R.id.buttonSeven);
        // Slots 0-2 take the statusIconFour to statusIconSix views, and slots 3-6 take the LED,
        // fan, curtain and room icons. Code that indexes statusIcons depends on this slot order,
        // not on the id names.
        statusIcons[0] = (ImageView) findViewById(R.id.statusIconFour);
        statusIcons[1] = (ImageView) findViewById(R.id.statusIconFive);
        statusIcons[2] = (ImageView) findViewById(R.id.statusIconSix);
        statusIcons[3] = (ImageView) findViewById(R.id.ledStatusIcon);
        statusIcons[4] = (ImageView) findViewById(R.id.fanStatusIcon);
        statusIcons[5] = (ImageView) findViewById(R.id.curtainStatusIcon);
        statusIcons[6] = (ImageView) findViewById(R.id.roomStatusIcon);
        deviceNameViews[0] = (TextView) findViewById(R.id.nameTextOne);
        deviceNameViews[1] = (TextView) findViewById(R.id.nameTextTwo);
        deviceNameViews[2] = (TextView) findViewById(R.id.nameTextThree);
        deviceNameViews[3] = (TextView) findViewById(R.id.nameTextFour);
        deviceNameViews[4] = (TextView) findViewById(R.id.nameTextFive);
        deviceNameViews[5] = (TextView) findViewById(R.id.nameTextSix);
        deviceNameViews[6] = (TextView) findViewById(R.id.nameTextSeven);
        deviceImageViews[0] = (ImageView) findViewById(R.id.deviceIconOne);
        deviceImageViews[1] = (ImageView) findViewById(R.id.deviceIconTwo);
        deviceImageViews[2] = (ImageView) findViewById(R.id.deviceIconThree);
        deviceImageViews[3] = (ImageView) findViewById(R.id.deviceIconFour);
        deviceImageViews[4] = (ImageView) findViewById(R.id.deviceIconFive);
        deviceImageViews[5] = (ImageView) findViewById(R.id.deviceIconSix);
        deviceImageViews[6] = (ImageView) findViewById(R.id.deviceIconSeven);
        statusCard = (CardView) findViewById(R.id.statusCard);
        cameraCard = statusCard;
        remoteCard = (CardView) findViewById(R.id.remoteCard);
        lightCard = remoteCard;
        remoteKeyA = (ImageView) findViewById(R.id.remoteKeyA);
        remoteKeyB = (ImageView) findViewById(R.id.remoteKeyB);
        remoteKeyC = (ImageView) findViewById(R.id.remoteKeyC);
        remoteKeyD = (ImageView) findViewById(R.id.remoteKeyD);
        statusCardTitle = (TextView) findViewById(R.id.statusCardTitle);
        remoteCardTitle = (TextView) findViewById(R.id.remoteCardTitle);
        labels[0] = (TextView) findViewById(R.id.labelOne);
        labels[1] = (TextView) findViewById(R.id.labelTwo);
        labels[2] = (TextView) findViewById(R.id.labelThree);
        labels[3] = (TextView) findViewById(R.id.labelFour);
        labels[4] = (TextView) findViewById(R.id.labelFive);
        labels[5] = (TextView) findViewById(R.id.labelSix);
        labels[6] = (TextView) findViewById(R.id.labelSeven);
        statusCardValue = (TextView) findViewById(R.id.statusCardValue);
        remoteCardValue = (TextView) findViewById(R.id.remoteCardValue);
        progressCircle = (CircularProgressBar) findViewById(R.id.progressCircle);
        // Progress values are measured against a maximum of 100, so setting 25 fills a quarter of
        // the circle.
        progressCircle.setProgressMax(100.0f);
        clockValueText = (TextView) findViewById(R.id.clockValueText);
        temperatureValueText = (TextView) findViewById(R.id.temperatureValueText);
        alarmText = (TextView) findViewById(R.id.alarmText);
        scheduleText = (TextView) findViewById(R.id.scheduleText);
        locationText = (TextView) findViewById(R.id.locationText);
        ledIcon = (ImageView) findViewById(R.id.ledIcon);
        fanIcon = (ImageView) findViewById(R.id.fanIcon);
        lightbulbImage = (ImageView) findViewById(R.id.lightbulbImage);
        curtainIcon = lightbulbImage;
        roomIcon = (ImageView) findViewById(R.id.roomIcon);
        temperatureSensorText = (TextView) findViewById(R.id.temperatureSensorText);
        humiditySensorText = (TextView) findViewById(R.id.humiditySensorText);
        gasSensorText = (TextView) findViewById(R.id.gasSensorText);
        smokeSensorText = (TextView) findViewById(R.id.smokeSensorText);
        navigationLayout = (LinearLayout) findViewById(R.id.navigationLayout);
        drawerContent = navigationLayout;
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        adminRow = (TableRow) findViewById(R.id.adminRow);
        searchInput = (EditText) findViewById(R.id.searchInput);
        searchEditText = searchInput;
        sendButton = (Button) findViewById(R.id.sendButton);
        userNameText = (TextView) findViewById(R.id.userNameText);
        userPhoneText = (TextView) findViewById(R.id.userPhoneText);
        internetSwitch = (Switch) findViewById(R.id.internetSwitch);
        // Uses the same Paper key and default as isInternetCommunicationEnabled, so the switch and
        // the send path agree at start; tempFlag copies the switch state once here.
        internetSwitch.setChecked(Paper.book().read("internet_communication", true));
        tempFlag = internetSwitch.isChecked();
        // The reconnect button is shown only when internet communication is off.
        if (internetSwitch.isChecked()) {
            reconnectButton.setVisibility(View.GONE);
        } else {
            reconnectButton.setVisibility(View.VISIBLE);
        }
        roomNameText = (TextView) findViewById(R.id.roomNameText);
        modeText = (TextView) findViewById(R.id.modeText);
        timeText = (TextView) findViewById(R.id.timeText);
        userRow = (TableRow) findViewById(R.id.userRow);
        userAvatar = (ImageView) findViewById(R.id.userAvatar);
        versionText = (TextView) findViewById(R.id.versionText);
        // getVersionName yields "-" when the package lookup fails, so the label never shows null.
        versionText.setText("\u0646\u0633\u062e\u0647 " + getVersionName());
        TextView supportText = (TextView) findViewById(R.id.supportText);
        logoutRow = (TableRow) findViewById(R.id.logoutRow);
        logoutButton = (Button) findViewById(R.id.logoutButton);
        accountButton = (Button) findViewById(R.id.accountButton);
        // When nothing is stored, the name defaults to "-" and the phone to an empty string.
        userNameText.setText(Paper.book().read("user_name", "-"));
        userPhoneText.setText(Paper.book().read("user_phone_number", ""));
        // The stored phone is compared with four admin constants. Any match makes the session
        // admin, reveals adminRow, swaps in the admin avatar and shows a greeting toast; otherwise
        // isAdmin keeps its false default.
        if (Paper.book().read("user_phone_number", "").equals(Constants.adminPhoneOne) |
            Paper.book().read("user_phone_number", "").equals(Constants.adminPhoneTwo) |
            Paper.book().read("user_phone_number", "").equals(Constants.adminPhoneThree) |
            Paper.book().read("user_phone_number", "").equals(Constants.adminPhoneFour)) {
            isAdmin = true;
            adminRow.setVisibility(View.VISIBLE);
            userAvatar.setBackgroundResource(R.drawable.ic_admin_avatar);
            Toast.makeText(getApplicationContext(), "Hello my colleague!", Toast.LENGTH_SHORT).show();
        }
        // DEBUG_MODE is read once per onCreate and copied into three fields, so changing the key
        // later has no effect until the activity is recreated. advancedMode mirrors isAdmin as
        // just computed.
        isDeviceRegistered = Paper.book().read("DEBUG_MODE", false);
        debugMode = isDeviceRegistered;
        debugEnabled = debugMode;
        advancedMode = isAdmin;

        // The font is loaded from assets into a static field that is readable from outside the
        // activity. createFromAsset throws if the file is missing, which would end onCreate here.
        appTypeface = Typeface.createFromAsset(getAssets(), "IRANSansMobileFaNum.ttf");
        userNameText.setTypeface(appTypeface);
        userPhoneText.setTypeface(appTypeface);
        roomNameText.setTypeface(appTypeface);
        modeText.setTypeface(appTypeface);
        timeText.setTypeface(appTypeface);
        logoutButton.setTypeface(appTypeface);
        sirenLabel.setTypeface(appTypeface);
        clockValueText.setTypeface(appTypeface);
        homeLabel.setTypeface(appTypeface);
        scenesLabel.setTypeface(appTypeface);
        noDeviceText.setTypeface(appTypeface);
        settingsLabel.setTypeface(appTypeface);
        securityLabel.setTypeface(appTypeface);
        cameraLabel.setTypeface(appTypeface);
        lightLabel.setTypeface(appTypeface);
        doorLabel.setTypeface(appTypeface);
        alertText.setTypeface(appTypeface);
        versionText.setTypeface(appTypeface);
        temperatureSensorText.setTypeface(appTypeface);
        humiditySensorText.setTypeface(appTypeface);
        gasSensorText.setTypeface(appTypeface);
        smokeSensorText.setTypeface(appTypeface);
        clockText.setTypeface(appTypeface);
        // Styles the seven output names and the seven labels; both arrays must be fully bound
        // above, or this loop throws.
        for (byte k = 0; k < 7; k = (byte) (k + 1)) {
            texts[k].setTypeface(appTypeface);
            labels[k].setTypeface(appTypeface);
        }
        statusCardTitle.setTypeface(appTypeface);
        remoteCardTitle.setTypeface(appTypeface);
        statusCardValue.setTypeface(appTypeface);
        remoteCardValue.setTypeface(appTypeface);

        // The integer passed to each ClickAction, RowClickAction, LongClickAction or MainCallback
        // is all that tells one handler of a class from another, so renumbering a control changes
        // what it does.
        fanLayout.setOnClickListener(new ClickAction(this, 28));
        sendButton.setOnClickListener(new ClickAction(this, 4));

        rowFive.setOnClickListener(new ClickAction(this, 11));

        backButton.setOnClickListener(new ClickAction(this, 12));


        menuButton.setOnClickListener(new ClickAction(this, 13));

        roomsLayout.setOnClickListener(new ClickAction(this, 14));
        alarmsLayout.setOnClickListener(new ClickAction(this, 15));
        timersLayout.setOnClickListener(new ClickAction(this, 16));

        // The internet switch uses CheckedChangeAction kind 1, which, per the note on tempFlag,
        // keeps that flag in step with the switch.
        internetSwitch.setOnCheckedChangeListener(new CheckedChangeAction(this, 1));

        logoutButton.setOnClickListener(new ClickAction(this, 17));

        logoutRow.setOnClickListener(new RowClickAction(this, 5));
        findViewById(R.id.startRow).setOnClickListener(new RowClickAction(this, 15));
        userRow.setOnClickListener(new RowClickAction(this, 16));

        reconnectButton.setOnClickListener(new RowClickAction(this, 21));
        // The drawer's support and help rows: call, mail, quick start and manual (ClickAction 18-21).
        supportText.setOnClickListener(new ClickAction(this, 18));
        findViewById(R.id.mailText).setOnClickListener(new ClickAction(this, 19));
        findViewById(R.id.quickStartText).setOnClickListener(new ClickAction(this, 20));
        findViewById(R.id.manualText).setOnClickListener(new ClickAction(this, 21));
        // Both controls of a slot get a DeviceToggleListener for the same index i; the last
        // argument separates the switch (1) from the image button (0).
        for (int i = 0; i < 7; i = (byte) (i + 1)) {
            // set toggle buttons and switches listener
            switches[i].setOnClickListener(new DeviceToggleListener(this, i, 1));
            imageButtons[i].setOnClickListener(new DeviceToggleListener(this, i, 0));
        }
        remoteKeyA.setOnClickListener(new ClickAction(this, 0));
        remoteKeyB.setOnClickListener(new ClickAction(this, 1));
        remoteKeyC.setOnClickListener(new ClickAction(this, 2));
        remoteKeyD.setOnClickListener(new ClickAction(this, 3));

        // room buttons
        for (int i = 0; i < 8; i = (byte) (i + 1)) {
            for (byte j = 0; j < 6; j = (byte) (j + 1)) {
                buttons[i][j].setOnClickListener(new RoomButtonListener(this, i, j, 0));
            }
        }

        securityLayout.setOnClickListener(new ClickAction(this, 5));
        cameraLayout.setOnClickListener(new ClickAction(this, 6));
        lightLayout.setOnClickListener(new ClickAction(this, 7));
        // The door layout reacts only to a long press; a plain tap has no listener.
        doorLayout.setOnLongClickListener(new LongClickAction(this, 2));
        sirenLayout.setOnClickListener(new ClickAction(this, 8));
        deviceListLayout.setOnClickListener(new ClickAction(this, 9));
        accountButton.setOnClickListener(new ClickAction(this, 10));
        // Completing the slide runs MainCallback kind 1.
        unlockSlider.setOnSlideCompleteListener(new MainCallback(this, 1));

        // Several fields share a resource: fadeIn and bounce both load fade_in_bounce, fadeOut and
        // scale load fade_out_scale, and zoomIn and zoomOut load zoom_in_out. Each call inflates a
        // separate Animation, so they can run on different views at the same time.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_bounce);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_scale);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_bounce);
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_scale);
        // The six-second loading dialog appears only in internet mode; in SMS mode no dialog is
        // shown.
        if (isInternetCommunicationEnabled() == true) {
            showLoadingDialog(6000);
        }

    }

    @Override
    public final void onDestroy() {
        // cancel(true) also interrupts the task's thread if it is running. Any exception here is
        // ignored, so super.onDestroy always runs.
        try {
            statusTask.cancel(true);
            statusTask = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Completes the formatting deferred in onCreate once the lock has been passed or removed;
        // clearing the flag makes this happen only once.
        if (hasPendingLockCheck &&
                (LockPrefs.unlocked || !getApplicationContext().getSharedPreferences(
                "app_lock",
                MODE_PRIVATE).contains("hash"))) {
            hasPendingLockCheck = false;
            TextFormatter.apply(this);
        }
        // Refreshed on every resume so it reflects lock changes made on other screens. It shows
        // one label when a hash exists and fingerprint is enabled, another for a hash alone, and a
        // third when no lock is set.
        lockStateText.setText(getApplicationContext().getSharedPreferences("app_lock",
                MODE_PRIVATE).contains(
                "hash")
                ? (LockPrefs.isFingerprintEnabled(this) ? "\u0631\u0645\u0632 \u0648 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a" : "\u0631\u0645\u0632")
                : "\u063a\u06cc\u0631\u0641\u0639\u0627\u0644");
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Three parallel lists: index i in names, numbers and icons always describes the same
        // device.
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> numbers = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();

        try {
            final MultiWrapper db = new MultiWrapper(this);
            final DeviceEntry[] list = db.queryAllDevices();
            // The dialog sets no cancel text or cancel button; its confirm button runs
            // MainCallback kind 9.
            if (list.length == 0 & !isDeviceListEmptyShown) {
                isDeviceListEmptyShown = true;
                AlertDialogBuilder dialog = new AlertDialogBuilder(MainActivity.this);
                dialog.setTitleText("\u0647\u06cc\u0686 \u062f\u0633\u062a\u06af\u0627\u0647\u06cc \u0645\u0639\u0631\u0641\u06cc \u0646\u0634\u062f\u0647");
                dialog.setConfirmText("\u0631\u0641\u062a\u0646 \u0628\u0647 \u0635\u0641\u062d\u0647 \u06cc \u062f\u0633\u062a\u06af\u0627\u0647\u0647\u0627");
                dialog.applyStyle();
                dialog.setContentText("\u0644\u0637\u0641\u0627 \u0628\u0647 \u0635\u0641\u062d\u0647 \u06cc \u0645\u062f\u06cc\u0631\u06cc\u062a \u062f\u0633\u062a\u06af\u0627\u0647\u0647\u0627 \u0628\u0631\u0648\u06cc\u062f \u0648 \u062f\u0633\u062a\u06af\u0627\u0647 \u062e\u0648\u062f \u0631\u0627 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646\u06cc\u062f.");
                dialog.confirmListener = new MainCallback(this, 9);
                dialog.show();
            }
            for (int i = 0; i < list.length; i++) {
                names.add(list[i].deviceName);
                numbers.add(list[i].simNumber);
                if (i == Paper.book().read("selected_device_index", 0)) {
                    icons.add(R.drawable.ic_device);
                } else {
                    icons.add(R.drawable.ic_device);
                }
            }
        } catch (Exception ignored) {
        }
        final String[] array = names.toArray(new String[0]);
        final String[] array2 = numbers.toArray(new String[0]);
        final Integer[] array3 = icons.toArray(new Integer[0]);
        try {
            // If the adapter cannot be built, deviceAdapter keeps its previous value, and the list
            // binding below uses that.
            deviceAdapter = new DeviceListAdapter(this, array, array2, array3);
        } catch (Exception e) {
            e.toString();
        }
        // show the listview
        try {
            // Restores the last selected device, defaulting to index 0. Any failure, including a
            // missing list view, silently skips selectDevice.
            ListView listView = findViewById(R.id.deviceListView);
            listView.setAdapter(deviceAdapter);
            listView.setOnItemClickListener(new DeviceItemClickListener(this));
            selectDevice(Paper.book().read("selected_device_index", 0));
        } catch (Exception ignored) {
        }
        // Same connection check as sendBytesOverNetwork: state 1 shows the toast, and any other
        // state posts MainCallback kind 0 to the network scheduler.
        if (NetworkHelper.getConnectionState(MainActivity.this.getApplicationContext()) != 1) {
                NetworkHelper.getScheduler().execute(new TaskWrapper(new MainCallback(this, 0)));
        } else {
            Toast.makeText(MainActivity.this.getApplicationContext(), "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0634\u0628\u06a9\u0647!", Toast.LENGTH_LONG).show();
        }
        // executeOnExecutor runs the task on the shared thread pool, so it does not wait behind
        // other AsyncTasks on the serial executor.
        try {
            statusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Returns the manifest version name, or "-" when the package lookup fails.
     */
    public final String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "-";
        }
    }

    /**
     * Persists the chosen index and sends all later traffic to that device. Its name, SIM number
     * and output count feed the static fields and Paper; then output names, icons, sensor labels,
     * the home-screen widget and the cached status are refreshed. The index is written before the
     * lookup, so it stays stored even when the lookup throws. Any later failure silently skips the
     * remaining steps.
     */
    public final void selectDevice(int index) {
        try {
            Paper.book().write("selected_device_index", index);
            final MultiWrapper db = new MultiWrapper(this);
            DeviceEntry contact = db.queryDeviceAt(index);
            connectedDeviceName = contact.deviceName;
            // publishBytes publishes to topicPrefix plus this topic, so choosing a device redirects
            // every later publish to that device.
            Constants.imei = contact.imei;
            connectedDeviceNumber = contact.simNumber;
            // Name and number are also written to Paper, so the last selection survives a restart.
            Paper.book().write("connectedDeviceNumber", connectedDeviceNumber);
            String deviceType = contact.outputsQuantity;
            // The output count is parsed and then narrowed to byte, so "7" gives 7. A non-numeric
            // value throws, and the outer catch skips every step after this one.
            selectedDeviceType = (byte) Integer.parseInt(deviceType);
            String temp_device_str = contact.outputsNames;
            try {
                // A name is applied only when it is longer than one character, so a one-character
                // placeholder keeps the slot's existing text. For "Fan♦-♦Pump", slots 0 and 2 are
                // set, slot 1 keeps its text, and reading index 3 throws; the inner catch ends the
                // loop without stopping the method.
                String[] zoneNames = temp_device_str.split("♦");
                for (int k = 0; k < 7; k = (byte) (k + 1)) {
                    if (zoneNames[k].length() > 1) {
                        deviceNameViews[k].setText(zoneNames[k]);
                    }
                }
            } catch (Exception ex) {
                ex.toString();
            }
            // Icons and sensor labels use the same ♦-separated format; each is parsed by its own
            // method with its own catch.
            updateDeviceIcons(contact.outputsIcons);
            updateSensorLabels(contact.inputsNames);
            deviceNameView.setText(connectedDeviceName);
            Paper.book().write("connectedDeviceName", connectedDeviceName);

            // ask the android widget to update the device name
            try {
                // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0 for
                // this intent, and Android 12 and later require an explicit mutability flag such
                // as FLAG_IMMUTABLE. send() delivers the broadcast at once; only CanceledException
                // is caught here, and anything else reaches the outer catch.
                Intent motionIntent = new Intent(this.getApplicationContext(),
                        SecurityRemoteControlAppWidget.class);
                motionIntent.setAction("update_destination_name_widget");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        this.getApplicationContext(),
                        0, motionIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                pendingIntent.send();
            } catch (PendingIntent.CanceledException ignored) {
            }
            String zone_str = contact.deviceSettings;
            // show device state based on previous data
            if (!zone_str.equals("")) {
                byte[] buf_bytes = Base64.decode(zone_str, Base64.DEFAULT);
                StatusMessage st = (StatusMessage) MessageParser.parse(StatusMessage.defaultInstance, buf_bytes);
                ControlMessageBuilder bb = (ControlMessageBuilder) ControlMessage.defaultInstance.toBuilder();
                bb.prepare();
                ControlMessage i = (ControlMessage) bb.message;
                i.status = st;
                ControlMessage msg = (ControlMessage) bb.build();
                new DeviceStatusUi(this.getApplicationContext(), (byte) 0).showDeviceState(msg);
            } else {
                sendDeviceStates();
            }
            String rf_str = contact.rfDeviceSettings;
            // With no stored RF data, the no-device text is shown. This method never hides it, so
            // visibility left over from an earlier device persists when the new one has RF data.
            if (rf_str.equals("")) {
                noDeviceText.setVisibility(View.VISIBLE);
            } else {
                // Same decode-and-wrap as the status above, but only the rfDevices list of the
                // parsed status is passed to DeviceStatusUi.
                byte[] buf_bytes = Base64.decode(rf_str, Base64.DEFAULT);
                StatusMessage st = (StatusMessage) MessageParser.parse(StatusMessage.defaultInstance, buf_bytes);
                ControlMessageBuilder bb = (ControlMessageBuilder) ControlMessage.defaultInstance.toBuilder();
                bb.prepare();
                ControlMessage i = (ControlMessage) bb.message;
                i.status = st;
                ControlMessage msg = (ControlMessage) bb.build();
                getApplicationContext();
                DeviceStatusUi.updateRfDevices(msg.getStatus().rfDevices);
            }
        } catch (Exception ex) {
            ex.toString();
        }
    }

    public final void requestStatusUpdates() {
        // Nothing is requested unless the session has a user id above 0. Each of the three
        // payloads goes through sendBytesOverNetwork on its own, so each gets its own connection
        // check.
        if (userSession.getUserId() > 0L) {
            sendBytesOverNetwork(MessageFactory.buildStateRequest());
            sendBytesOverNetwork(MessageFactory.buildConfigRequest());
            UserRequestBuilder sp = UserRequest.newBuilder();
            // Command 22 carries the stored phone number, which defaults to an empty string.
            sp.setPhoneNumber(Paper.book().read("user_phone_number", ""));
            sp.setCommand(22);
            sendBytesOverNetwork(((UserRequest) sp.build()).toByteArray());
            // new Handler() binds to the calling thread's looper, so this method must run on a
            // thread that has one, such as the main thread; DelayedAction kind 0 runs there 10
            // seconds later.
            new Handler().postDelayed(new DelayedAction(this, 0), 10000L);
        }
    }

    /**
     * Shows all seven zones with their default state.
     */
    public final void sendDeviceStates() {
        // Zones are numbered a + 1, so array index 0 becomes zone 1 and index 6 becomes zone 7,
        // each with state 1. Despite the method's name, everything is rendered locally and nothing
        // is transmitted.
        ZoneState[] zones = new ZoneState[7];
        for (byte a = 0; a < 7; a = (byte) (a + 1)) {
            ZoneStateBuilder zoneBuilder = (ZoneStateBuilder) ZoneState.defaultInstance.toBuilder();
            zoneBuilder.prepare();
            ZoneState rfDeviceStatus = (ZoneState) zoneBuilder.message;
            // number is written directly on the builder's message after prepare, while state goes
            // through setState; build then returns that message.
            rfDeviceStatus.number = a + 1;
            zoneBuilder.setState(1);
            zones[a] = (ZoneState) zoneBuilder.build();
        }

        StatusMessageBuilder statusBuilder = StatusMessage.newBuilder();
        statusBuilder.addZone(zones[0]);
        statusBuilder.addZone(zones[1]);
        statusBuilder.addZone(zones[2]);
        statusBuilder.addZone(zones[3]);
        statusBuilder.addZone(zones[4]);
        statusBuilder.addZone(zones[5]);
        statusBuilder.addZone(zones[6]);

        StatusMessage st = (StatusMessage) statusBuilder.build();
        ControlMessageBuilder bb = (ControlMessageBuilder) ControlMessage.defaultInstance.toBuilder();
        bb.prepare();
        ControlMessage i = (ControlMessage) bb.message;
        i.status = st;
        ControlMessage msg = (ControlMessage) bb.build();
        new DeviceStatusUi(this.getApplicationContext(), (byte) 0).showDeviceState(msg);
    }

    public final void connectMqtt() {
        Context context = getApplicationContext();
        boolean isInitialized;
        // Caches the network check in NetworkAvailability.cached under a class lock, so only the
        // first call in the process runs NetworkAvailability.check. Later calls reuse that answer
        // even if connectivity changes.
        synchronized (NetworkAvailability.class) {
            if (NetworkAvailability.cached == null) {
                NetworkAvailability.cached = NetworkAvailability.check(context);
            }
            isInitialized = NetworkAvailability.cached;
        }
        if (!isInitialized) {
            // When the check says unavailable, the first call sets isClientConnecting and posts
            // DelayedAction kind 1 to the UI thread. Later calls do nothing while the flag is set,
            // and this class never resets it.
            if (!isClientConnecting) {
                isClientConnecting = true;
                runOnUiThread(new DelayedAction(this, 1));
                return;
            }
        } else {
            try {
                // Each call that reaches this branch creates a fresh client with a newly generated
                // random client id and replaces mqttClient. The connect result is reported to
                // MultiWrapper kind 22; any exception is swallowed, and mqttClient stays assigned
                // even if connect threw.
                String clientId = MqttClient.generateClientId();
                mqttClient = new MqttAndroidClient(getApplicationContext(),
                        Constants.brokerUrl, clientId);
                mqttClient.connect(buildConnectOptions()).setActionCallback(
                        new MultiWrapper(22, this));
            } catch (Exception ignored) {
            }
        }
    }

    public final void updateSensorLabels(String labels) {
        try {
            // sensorLabels is stored before the views are updated, so it holds the full new split
            // even when a text update fails. With "A♦B", the temperature and humidity texts
            // change, index 2 throws, and the gas and smoke texts keep their old values.
            MainActivity.sensorLabels = labels.split("♦");
            temperatureSensorText.setText(sensorLabels[0]);
            humiditySensorText.setText(sensorLabels[1]);
            gasSensorText.setText(sensorLabels[2]);
            smokeSensorText.setText(sensorLabels[3]);
        } catch (Exception e) {
            e.toString();
        }
    }
}
