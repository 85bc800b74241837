/*
 * Sets process-wide state before any activity exists. Constants.brokerUrl points the app at the
 * local broker, Paper holds the user's phone, and MultiWrapper's database holds one device whose
 * IMEI is the one the DeviceStandIn serves. The launcher walk then builds each activity from the
 * intent its predecessor started, and keeps the last one that is not finishing as the screen to
 * report. Device requests and live values are awaited only when that screen is MainActivity.
 * Teardown cancels MainActivity's status task before it closes the device and the broker.
 */
package ir.evdadex.smarthomecontrol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import io.paperdb.Paper;

import ir.evdadex.device.DeviceStandIn;

import java.io.FileOutputStream;

import unnamed.Constants;
import unnamed.RequestMessage;
import unnamed.MultiWrapper;

/**
 * The start command (README): starts a broker on this machine and the device stand-in for the device it puts in the
 * database, starts the app from the manifest's launcher intent, follows the activities it opens (Skip on the first-run
 * intro), waits for the device's values on the main screen, prints the texts of the screen that shows and writes it to
 * target/start-screen.png. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Fifteen digits, whose last six name the device row: "Device-" + substring(9) gives
     * "Device-890123".
     */
    private static final String DEVICE_IMEI = "861234567890123";

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The broker on this machine and a stand-in of the device, which the database names; the device reports
        // 23.5 °C, zone 2 open, output 3 on, armed, signal 80 %, battery 10.4 V, SIM credit.
        TestBroker broker = TestBroker.start();
        // Set before any activity starts, so the app connects to this broker.
        Constants.brokerUrl = broker.url();
        DeviceStandIn device = DeviceStandIn.start(broker.url(), DEVICE_IMEI);
        device.update(s -> s.setTemperature(2350).setFlags(2 | 8).setInputs(4).setArmed(true).setPercent(80)
                .setBalance("123450").setBatteryVoltage(10400).setBlinking(1));
        device.reportEvery(5000);
        // a phone grants INTERNET at install
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Paper.init(context);
        Paper.book().write("user_phone_number", "09121234567");
        new MultiWrapper(context).insertDevice("Device-" + DEVICE_IMEI.substring(9), "09120000000", DEVICE_IMEI, "7");
        System.out.println("== broker " + broker.url() + ", device stand-in on topic " + device.topic);

        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, which
        // ends the loop before its first hop.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity shown = null;
        // At most five hops, so activities that start each other cannot loop forever. Each hop
        // builds the class the intent names and runs setup, which creates, starts and resumes it.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            // On a first run WelcomeActivity stays open with its intro, so Skip is pressed to move
            // on. If it is already finishing, it has forwarded on its own.
            if (activity instanceof WelcomeActivity && !activity.isFinishing()) {
                System.out.println("== screen: WelcomeActivity (first run: intro pages), Skip pressed");
                ((WelcomeActivity) activity).skipButton.performClick();
                ShadowLooper.idleMainLooper();
            }
            // An activity that finished itself only forwarded, so the screen to report is the last
            // one still open.
            if (!activity.isFinishing()) shown = activity;
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            // An intent with no component is meant for the system and cannot be built here, so the
            // walk stops at the current screen.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== asked the system: " + intent.getAction());
                intent = null;
            }
        }
        if (shown instanceof MainActivity) {
            // Waits for the state request and then the config request from MainActivity before the
            // values can be expected on screen.
            device.awaitRequest(RequestMessage.TYPE_STATE);
            device.awaitRequest(RequestMessage.TYPE_CONFIG);
            // The temperature 2350 set above is expected to show as text starting with 23.5. The
            // lock icon being shown is what the printout below reports as the device being online.
            Await.until("the device's values on the main screen",
                    () -> MainActivity.clockValueText.getText().toString().startsWith("23.5") && MainActivity.lockIcon.isShown());
            System.out.println("== the device got " + device.requests().size() + " requests; device online: " + MainActivity.lockIcon.isShown());
            StringBuilder outputs = new StringBuilder();
            // Collects one word, " on" or " off", for each of outputs 1 to 7 from the toggle
            // switches.
            for (int i = 0; i < 7; i++) outputs.append(MainActivity.toggleSwitches[i].isChecked() ? " on" : " off");
            System.out.println("== live values: temperature " + MainActivity.clockValueText.getText() + ", "
                    + MainActivity.clockText.getText() + ", signal " + MainActivity.alertText.getText() + ", battery "
                    + MainActivity.sceneLabel.getText() + " " + MainActivity.sirenText.getText() + ", credit "
                    + MainActivity.scheduleText.getText() + ", outputs 1-7" + outputs);
        }
        System.out.println("== screen: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
        View root = shown.getWindow().getDecorView();
        // The bitmap is sized from the decor view's laid-out width and height, which follow the
        // screen qualifier. The native graphics mode is what makes draw() render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the picture lands in target under
        // wherever the run was started.
        new java.io.File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/start-screen.png");
        // Stops MainActivity's status task before the device and broker go away.
        if (shown instanceof MainActivity) ((MainActivity) shown).statusTask.cancel(true);
        device.close();
        broker.stop();
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE is skipped together with all its
     * children, and every TextView with text, buttons included, prints one line in layout order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
