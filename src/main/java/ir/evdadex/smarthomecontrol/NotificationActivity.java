/*
 * Shows a message with senderName and messageBody, static fields that must be set before this
 * activity starts. The back key is ignored, and the button is handled by ClickListener with index
 * 2.
 */
package ir.evdadex.smarthomecontrol;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import unnamed.ClickListener;

public class NotificationActivity extends Activity {
    public static String messageBody;
    public static String senderName;

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification);
        ((Button) findViewById(R.id.btn)).setOnClickListener(new ClickListener(this, 2));
        TextView textView = (TextView) findViewById(R.id.txt_top);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "IRANSansMobileFaNum.ttf"));
        TextView textView2 = (TextView) findViewById(R.id.txt_body);
        textView2.setTypeface(Typeface.createFromAsset(getAssets(), "IRANSansMobileFaNum.ttf"));
        textView2.setTextSize(18.0f);
        textView.setText("فرستنده: " + senderName);
        textView2.setText(messageBody);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Finishing on stop means the message is not kept once it leaves the screen, so returning
        // to the app does not show it again.
        finish();
    }
}
