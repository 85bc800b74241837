/*
 * Handles two kinds of callbacks for MainActivity: a Boolean connectivity result, and a tap in an
 * AlertDialogBuilder dialog whose meaning is fixed by the option code given at construction. Most
 * option codes build a binary request with MessageFactory and send it either over the network,
 * when MainActivity.isInternetCommunicationEnabled() is true, or as a Base64 SMS to
 * MainActivity.connectedDeviceNumber followed by a confirmation toast. Other codes leave the app,
 * open AddDeviceActivity, open the dialer, or reset zone values and send a request. Unknown codes
 * switch on debug mode and animate the internet switch. Every branch except the exit one dismisses
 * the dialog.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import io.paperdb.Paper;


import ir.evdadex.smarthomecontrol.AddDeviceActivity;
import ir.evdadex.smarthomecontrol.MainActivity;

public final class DialogClickListener
        implements ValueConsumer, DialogAction {
    /**
     * Selects the branch taken in onOptionSelected; accept does not read it.
     */
    public final int option;
    public final MainActivity activity;

    public DialogClickListener(MainActivity mainActivity, int option) {
        this.option = option;
        this.activity = mainActivity;
    }

    /**
     * o must be a non-null Boolean, because unboxing null throws NullPointerException. True starts
     * the connection through connectMqtt. False shows a long toast (length 1 is Toast.LENGTH_LONG)
     * with the fixed message instead.
     */
    @Override
    public void accept(Object o) {
        Boolean connected = (Boolean) o;
        boolean debug = MainActivity.debugMode;
        if (connected) {
            this.activity.connectMqtt();
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), (CharSequence) "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a!", (int) 1).show();
    }

    /**
     * Each network-or-SMS case runs in the same order. It checks isInternetCommunicationEnabled()
     * and then does one of two things. Either it sends the bytes and dismisses, or it builds the
     * same bytes, Base64-encodes them, texts them to connectedDeviceNumber, shows the sent toast
     * and dismisses. The getClass() calls on messageFactory, editorHelper and smsManager only
     * force a NullPointerException when those fields are null, since the build and send methods
     * themselves are static.
     */
    @Override
    public void onOptionSelected(AlertDialogBuilder alertDialogBuilder) {
        int selected = this.option;
        MainActivity mainActivity = this.activity;
        switch (selected) {
            // Sends a flag request built with 255 and true through sendBytesOverNetwork or by SMS;
            // case 9 sends exactly the same request.
            case 2: {
                MessageFactory messageFactory = mainActivity.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory.getClass();
                    byte[] request = MessageFactory.buildFlagRequest((int) 255, (boolean) true);
                    mainActivity.sendBytesOverNetwork(request);
                    alertDialogBuilder.dismiss();
                    return;
                }
                MessageFactory smsManager = mainActivity.smsSender;
                String number = MainActivity.connectedDeviceNumber;
                EditorHelper editorHelper = mainActivity.editorHelper;
                messageFactory.getClass();
                byte[] request = MessageFactory.buildFlagRequest((int) 255, (boolean) true);
                editorHelper.getClass();
                // NO_WRAP, so the SMS body has no line breaks.
                String encoded = Base64.encodeToString((byte[]) request, (int) 2);
                smsManager.getClass();
                MessageFactory.sendSms(number, encoded);
                mainActivity.showCommandSentToast();
                alertDialogBuilder.dismiss();
                return;
            }
            // Finishes the activity, moves its task to the back and then ends the process with
            // System.exit(0), so nothing after it runs and the dialog is not dismissed.
            case 3: {
                boolean debug = MainActivity.debugMode;
                mainActivity.finish();
                mainActivity.moveTaskToBack(true);
                System.exit(0);
                return;
            }
            // Unlike the flag cases, the sync request goes out through the static
            // MainActivity.publishBytes instead of sendBytesOverNetwork when internet
            // communication is on.
            case 4: {
                MessageFactory messageFactory = mainActivity.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory.getClass();
                    byte[] request = MessageFactory.buildSyncRequest();
                    MainActivity.publishBytes(request);
                    alertDialogBuilder.dismiss();
                    return;
                }
                MessageFactory smsManager = mainActivity.smsSender;
                String number = MainActivity.connectedDeviceNumber;
                EditorHelper editorHelper = mainActivity.editorHelper;
                messageFactory.getClass();
                byte[] request = MessageFactory.buildSyncRequest();
                editorHelper.getClass();
                String encoded = Base64.encodeToString((byte[]) request, (int) 2);
                smsManager.getClass();
                MessageFactory.sendSms(number, encoded);
                mainActivity.showCommandSentToast();
                alertDialogBuilder.dismiss();
                return;
            }
            // Refresh request, sent through publishBytes or by SMS, the same way as case 4.
            case 5: {
                MessageFactory messageFactory = mainActivity.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory.getClass();
                    byte[] request = MessageFactory.buildRefreshRequest();
                    MainActivity.publishBytes(request);
                    alertDialogBuilder.dismiss();
                    return;
                }
                MessageFactory smsManager = mainActivity.smsSender;
                String number = MainActivity.connectedDeviceNumber;
                EditorHelper editorHelper = mainActivity.editorHelper;
                messageFactory.getClass();
                byte[] request = MessageFactory.buildRefreshRequest();
                editorHelper.getClass();
                String encoded = Base64.encodeToString((byte[]) request, (int) 2);
                smsManager.getClass();
                MessageFactory.sendSms(number, encoded);
                mainActivity.showCommandSentToast();
                alertDialogBuilder.dismiss();
                return;
            }
            // Sends a flag request built with 255 and false; case 8 is identical.
            case 6: {
                MessageFactory messageFactory = mainActivity.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory.getClass();
                    byte[] request = MessageFactory.buildFlagRequest((int) 255, (boolean) false);
                    mainActivity.sendBytesOverNetwork(request);
                    alertDialogBuilder.dismiss();
                    return;
                }
                MessageFactory smsManager = mainActivity.smsSender;
                String number = MainActivity.connectedDeviceNumber;
                EditorHelper editorHelper = mainActivity.editorHelper;
                messageFactory.getClass();
                byte[] request = MessageFactory.buildFlagRequest((int) 255, (boolean) false);
                editorHelper.getClass();
                String encoded = Base64.encodeToString((byte[]) request, (int) 2);
                smsManager.getClass();
                MessageFactory.sendSms(number, encoded);
                mainActivity.showCommandSentToast();
                alertDialogBuilder.dismiss();
                return;
            }
            // Starts AddDeviceActivity from the activity itself, so unlike case 10 no new-task
            // flag is needed.
            case 7: {
                boolean debug = MainActivity.debugMode;
                Intent intent = new Intent(this.activity, AddDeviceActivity.class);
                mainActivity.startActivity(intent);
                alertDialogBuilder.dismiss();
                return;
            }
            case 8: {
                MessageFactory messageFactory = mainActivity.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory.getClass();
                    byte[] request = MessageFactory.buildFlagRequest((int) 255, (boolean) false);
                    mainActivity.sendBytesOverNetwork(request);
                    alertDialogBuilder.dismiss();
                    return;
                }
                MessageFactory smsManager = mainActivity.smsSender;
                String number = MainActivity.connectedDeviceNumber;
                EditorHelper editorHelper = mainActivity.editorHelper;
                messageFactory.getClass();
                byte[] request = MessageFactory.buildFlagRequest((int) 255, (boolean) false);
                editorHelper.getClass();
                String encoded = Base64.encodeToString((byte[]) request, (int) 2);
                smsManager.getClass();
                MessageFactory.sendSms(number, encoded);
                mainActivity.showCommandSentToast();
                alertDialogBuilder.dismiss();
                return;
            }
            case 9: {
                MessageFactory messageFactory = mainActivity.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory.getClass();
                    byte[] request = MessageFactory.buildFlagRequest((int) 255, (boolean) true);
                    mainActivity.sendBytesOverNetwork(request);
                    alertDialogBuilder.dismiss();
                    return;
                }
                MessageFactory smsManager = mainActivity.smsSender;
                String number = MainActivity.connectedDeviceNumber;
                EditorHelper editorHelper = mainActivity.editorHelper;
                messageFactory.getClass();
                byte[] request = MessageFactory.buildFlagRequest((int) 255, (boolean) true);
                editorHelper.getClass();
                String encoded = Base64.encodeToString((byte[]) request, (int) 2);
                smsManager.getClass();
                MessageFactory.sendSms(number, encoded);
                mainActivity.showCommandSentToast();
                alertDialogBuilder.dismiss();
                return;
            }
            // ACTION_DIAL only opens the dialer with connectedDeviceNumber filled in; the user
            // still places the call, so no call permission is involved.
            case 10: {
                boolean debug = MainActivity.debugMode;
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + MainActivity.connectedDeviceNumber));
                // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the
                // application context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActivity.getApplicationContext().startActivity(intent);
                alertDialogBuilder.dismiss();
                return;
            }
            // Reset request, sent through publishBytes or by SMS, the same way as cases 4 and 5.
            case 11: {
                MessageFactory messageFactory = mainActivity.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory.getClass();
                    byte[] request = MessageFactory.buildResetRequest();
                    MainActivity.publishBytes(request);
                    alertDialogBuilder.dismiss();
                    return;
                }
                MessageFactory smsManager = mainActivity.smsSender;
                String number = MainActivity.connectedDeviceNumber;
                EditorHelper editorHelper = mainActivity.editorHelper;
                messageFactory.getClass();
                byte[] request = MessageFactory.buildResetRequest();
                editorHelper.getClass();
                String encoded = Base64.encodeToString((byte[]) request, (int) 2);
                smsManager.getClass();
                MessageFactory.sendSms(number, encoded);
                mainActivity.showCommandSentToast();
                alertDialogBuilder.dismiss();
                return;
            }
            // Calls ZoneUtils.storeIndex(0) and storeFlag(false), then sends an SmsRequest of type
            // 9. Unlike the other request cases, it never checks isInternetCommunicationEnabled
            // and has no SMS fallback; it always uses sendBytesOverNetwork.
            case 12: {
                boolean debug = MainActivity.debugMode;
                mainActivity.getApplicationContext();
                ZoneUtils.storeIndex(0);
                mainActivity.getApplicationContext();
                ZoneUtils.storeFlag(false);
                MessageFactory messageFactory = mainActivity.messageFactory;
                String sessionId = Constants.extraText;
                messageFactory.getClass();
                SmsAlertBuilder smsAlertBuilder = SmsRequest.newBuilder();
                // Reads the phone number from the default Paper book under "user_phone_number",
                // falling back to the empty string when nothing is stored.
                String phoneNumber = Paper.book().read("user_phone_number", "");
                smsAlertBuilder.setPhoneNumber(phoneNumber);
                smsAlertBuilder.setType(9);
                // sessionId is written straight into the builder's instance after copyOnWrite
                // rather than through a setter. sessionId.getClass() makes a null
                // Constants.extraText throw before it is stored.
                smsAlertBuilder.copyOnWrite();
                SmsRequest smsRequest = (SmsRequest) smsAlertBuilder.instance;
                smsRequest.getClass();
                sessionId.getClass();
                smsRequest.sessionId = sessionId;
                byte[] request = ((SmsRequest) smsAlertBuilder.build()).toByteArray();
                mainActivity.sendBytesOverNetwork(request);
                alertDialogBuilder.dismiss();
                return;
            }
        }
        // Any option code not listed above ends here: debug mode is switched on, the drawer is
        // opened and the internet switch is animated.
        MainActivity.debugMode = true;
        mainActivity.drawerLayout.openDrawer(mainActivity.drawerContent);
        // Scales from 1.0 to 1.5 on both axes around the view's center (pivot type 1 is
        // RELATIVE_TO_SELF, at 0.5). With 700 ms per run, 7 repeats and repeat mode 2 (REVERSE),
        // it plays 8 runs over 5.6 s, alternately growing and shrinking.
        Animation animation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(700);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(7);
        animation.setRepeatMode(2);
        mainActivity.internetSwitch.startAnimation(animation);
        alertDialogBuilder.dismiss();
    }
}
