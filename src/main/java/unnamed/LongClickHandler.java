/*
 * Handles long presses on the shortcut screen. Kind 0 only shows the help text. Every other kind
 * checks the network state and then runs an internet check on the shared scheduler, and the
 * Boolean result comes back through accept. Only a true result publishes the reset request over
 * MQTT.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.ShortcutConfigsActivity;

/**
 * Long presses of the shortcut screen: kind 0 (help) shows what the buttons do, kind 1 (delete)
 * resets the device after an internet check; the long press guards against a slip of the finger.
 */
public final class LongClickHandler implements View.OnLongClickListener, ValueConsumer {
    public static final String HELP_TEXT = "R1-R8: add remote, Z1-Z10: edit zone, add: set sirens (none checked: sirens format),"
            + " exit: users format, clear: alarm counters, share: devices list, delete (long press): reset device";

    public final ShortcutConfigsActivity activity;
    public final int kind;

    public LongClickHandler(ShortcutConfigsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (this.kind == 0) {
            ToastHelper.show(this.activity, HELP_TEXT, Toast.LENGTH_LONG);
            return true;
        }
        // State 1 stops here with the network error toast. Any other state hands this handler to
        // TaskWrapper, which delivers the check's result to accept.
        if (NetworkHelper.getConnectionState(this.activity.getApplicationContext()) != 1) {
            NetworkHelper.getScheduler().execute(new TaskWrapper(this));
        } else {
            ToastHelper.show(this.activity, "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG);
        }
        return true;
    }

    @Override
    public void accept(Object obj) {
        // False means the internet check failed, so no reset is sent.
        if (!((Boolean) obj).booleanValue()) {
            ToastHelper.show(this.activity, "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG);
            return;
        }
        MainActivity.publishBytes(MessageFactory.buildResetRequest());
        ToastHelper.show(this.activity, "device reset!", Toast.LENGTH_SHORT);
        // The delete button is tinted with the screen's highlight colour only after the request is
        // published.
        this.activity.deleteButton.setBackgroundColor(Color.parseColor(this.activity.highlightColor));
    }
}
