/*
 * Receives the outcome of a connectivity check. When online, it publishes the inactive-zone
 * request built from mask and then shows a wait dialog with a 10000 ms limit; when offline, it
 * shows a long error toast.
 */
package unnamed;

import android.widget.Toast;

import ir.evdadex.smarthomecontrol.InactiveZonesActivity;
import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Internet path of the inactive zones screen: given the connectivity flag, publishes the inactive
 * zone mask and shows the wait dialog, or shows a connection error.
 */
public final class InactiveZonesTask implements ValueConsumer {
    public final InactiveZonesActivity activity;
    /**
     * The bit mask is passed unchanged to MessageFactory.buildInactiveZonesRequest.
     */
    public final long mask;
    public final int kind;

    public InactiveZonesTask(InactiveZonesActivity activity, MessageFactory factory, long mask, int kind) {
        this.activity = activity;
        this.mask = mask;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // obj must be a Boolean, because null or any other type throws here.
        if ((Boolean) obj) {
            MainActivity.publishBytes(MessageFactory.buildInactiveZonesRequest(mask));
            InactiveZonesActivity.dialogShown = true;
            activity.showWaitDialog(10000);
        } else {
            Toast.makeText(activity.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
        }
    }
}
