/*
 * Acts on the Boolean result of an internet check for a service command. On false it shows a
 * toast. On true it picks a command, a button and a label by kind, publishes the command through
 * MainActivity, shows the label and colours the button. The activity's buttons and highlightColor
 * must be set before accept runs.
 */
package unnamed;

import android.graphics.Color;
import android.widget.Button;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.ShortcutConfigsActivity;

import java.util.LinkedList;

/**
 * Result of the internet check for one service command of the shortcut screen. On true the
 * command of kind is published and its button highlighted: 0 test (live status request), 1 send
 * (configuration request), 2 clears the siren settings, 3 clears the learnt remotes, 5 the RF
 * zones, 6 the RF devices, 7 the call-on-alarm sources.
 */
public final class ServiceCommandCallback implements ValueConsumer {
    public final ShortcutConfigsActivity activity;
    public final MessageFactory messageFactory;
    public final int kind;

    public ServiceCommandCallback(ShortcutConfigsActivity activity, MessageFactory messageFactory, int kind) {
        this.activity = activity;
        this.messageFactory = messageFactory;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // obj must be a non-null Boolean, because unboxing null throws.
        if (!((Boolean) obj).booleanValue()) {
            ToastHelper.show(this.activity, "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG);
            return;
        }
        byte[] command;
        Button button;
        String label;
        switch (this.kind) {
            case 0:
                command = MessageFactory.buildStateRequest();
                button = this.activity.testButton;
                label = "state request!";
                break;
            case 1:
                command = MessageFactory.buildConfigRequest();
                button = this.activity.sendButton;
                label = "config request!";
                break;
            case 2:
                command = MessageFactory.sirenSettingsCommand();
                button = this.activity.addButton;
                label = "sirens format!";
                break;
            case 3:
                // Cases 3, 5 and 6 pass an empty list, so the command carries no entries.
                command = MessageFactory.buildEntriesRequest(new LinkedList());
                button = this.activity.applyButton;
                label = "remotes format!";
                break;
            case 5:
                command = MessageFactory.buildRecordsRequest(new LinkedList());
                button = this.activity.saveButton;
                label = "rf zones format!";
                break;
            case 6:
                command = MessageFactory.buildEventsRequest(new LinkedList());
                button = this.activity.cancelButton;
                label = "rf devices format!";
                break;
            // Every kind not listed above, 4 and 7 included, sends an empty CallSettingsMessage
            // and marks loadButton.
            default:
                command = MessageFactory.buildPayloadRequest(CallSettingsMessage.newBuilder().build());
                button = this.activity.loadButton;
                label = "call settings format!";
                break;
        }
        MainActivity.publishBytes(command);
        ToastHelper.show(this.activity, label, Toast.LENGTH_SHORT);
        // Color.parseColor throws IllegalArgumentException if highlightColor is not a valid colour
        // string.
        button.setBackgroundColor(Color.parseColor(this.activity.highlightColor));
    }
}
