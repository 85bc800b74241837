/*
 * Receives the Boolean result of the internet check. On true, it reads the field chosen by kind,
 * publishes it as a name request and opens a 10-second wait dialog; on false, it only shows a
 * toast.
 */
package unnamed;

import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.UssdSettingsActivity;

/**
 * Result of the internet check for a USSD request: kind 0 runs the typed USSD code, kind 1 the
 * typed phone number. On true the request is published and the wait dialog opens.
 */
public final class ResponseCallback implements ValueConsumer {
    public final UssdSettingsActivity activity;
    public final MessageFactory messageFactory;
    public final int kind;

    public ResponseCallback(UssdSettingsActivity activity, MessageFactory messageFactory, int kind) {
        this.activity = activity;
        this.messageFactory = messageFactory;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // obj must be a non-null Boolean, or the cast and the unboxing throw.
        if (((Boolean) obj).booleanValue()) {
            // codeInput is a static field of UssdSettingsActivity, while phoneInput belongs to
            // this activity instance. Any kind other than 0 reads the phone field.
            String text = this.kind == 0
                    ? UssdSettingsActivity.codeInput.getText().toString()
                    : this.activity.phoneInput.getText().toString();
            MainActivity.publishBytes(MessageFactory.buildNameRequest(text));
            // The static flag is raised before the wait dialog opens. The dialog is given 10000
            // ms.
            UssdSettingsActivity.ussdSent = true;
            this.activity.showProgressDialog(10000);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
        }
    }
}
