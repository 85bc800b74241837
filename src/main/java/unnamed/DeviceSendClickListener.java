/*
 * Sends a counter request for one entry of a shared long array when a view is clicked. Without
 * internet communication, the request bytes are Base64-encoded and texted to the connected device
 * number. Otherwise the raw bytes go over the network and a loading dialog is shown.
 */
package unnamed;

import android.util.Base64;
import android.view.View;

import ir.evdadex.smarthomecontrol.MainActivity;

public final class DeviceSendClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final long[] values;
    public final int index;

    public DeviceSendClickListener(MainActivity mainActivity, long[] counters, int i) {
        this.activity = mainActivity;
        this.values = counters;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        MessageFactory mqttfactory = mainActivity.mqttFactory;
        if (!MainActivity.isInternetCommunicationEnabled()) {
            mainActivity.smsFactory.getClass();
            String str = MainActivity.connectedDeviceNumber;
            EditorHelper editorHelper = mainActivity.editorHelper;
            // The array is read at click time, so later writes to values[index] are what gets
            // sent; an out-of-range index throws here.
            long j = this.values[this.index];
            mqttfactory.getClass();
            byte[] bytes = MessageFactory.buildCounterRequest(j);
            editorHelper.getClass();
            // NO_WRAP leaves no line breaks in the SMS body.
            String encodedString = Base64.encodeToString(bytes, Base64.NO_WRAP);
            mainActivity.smsFactory.getClass();
            MessageFactory.sendSms(str, encodedString);
            mainActivity.showCommandSentToast();
            return;
        }
        long j2 = this.values[this.index];
        mqttfactory.getClass();
        mainActivity.sendBytesOverNetwork(MessageFactory.buildCounterRequest(j2));
        mainActivity.showLoadingDialog(10000);
    }
}
