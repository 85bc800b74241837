/*
 * Receives the Boolean from TaskWrapper on the UI thread. On true it encodes the range and
 * publishes it through MainActivity, opens the wait dialog and sets the static awaitingResponse
 * flag. On false it only shows a long toast.
 */
package unnamed;

import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.TemperatureSettingsActivity;

/**
 * Result of the internet check before a temperature save: reachable publishes the alarm range
 * (kind 0: 0, 0 = alarm off; kind 1: the two limit fields, in the order the SMS path sends them)
 * and waits for the device's reply; unreachable only shows a toast.
 */
public final class TemperatureSettingsCallback implements ValueConsumer {
    public final TemperatureSettingsActivity activity;
    public final MessageFactory factory;
    public final int kind;

    public TemperatureSettingsCallback(TemperatureSettingsActivity activity, MessageFactory factory, int kind) {
        this.activity = activity;
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        if ((Boolean) obj) {
            if (kind == 0) {
                MainActivity.publishBytes(MessageFactory.encodeTemperatureRange(0.0f, 0.0f));
            } else {
                // The max field is passed first and the min field second. An empty or non-numeric
                // field makes parseFloat throw NumberFormatException before anything is published.
                MainActivity.publishBytes(MessageFactory.encodeTemperatureRange(
                        Float.parseFloat(TemperatureSettingsActivity.maxTempInput.getText().toString()),
                        Float.parseFloat(TemperatureSettingsActivity.minTempInput.getText().toString())));
            }
            activity.showWaitDialog(10000);
            TemperatureSettingsActivity.awaitingResponse = true;
            return;
        }
        Toast.makeText(activity.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
    }
}
