/*
 * Handles the two buttons of the remotes screen: going back, or a refresh that spins the pressed
 * view, shows a waiting toast and sends the device a Base64 configuration request by SMS.
 */
package unnamed;

import android.util.Base64;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RemotesSettingActivity;

/**
 * Remotes screen: 0 goes back; 1 (the button shown in SMS mode) asks the device by SMS for its
 * configuration, whose reply fills the remote rows.
 */
public final class RemotesSettingClickListener implements View.OnClickListener {
    public final RemotesSettingActivity activity;
    public final int action;

    public RemotesSettingClickListener(RemotesSettingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action value other than 0 takes the refresh path.
        if (action == 0) {
            activity.onBackPressed();
            return;
        }
        // Pivot type 1 (relative to self) at 0.5, 0.5 spins the view about its own center; 700 ms
        // with 8 repeats gives nine turns, about 6.3 s in all.
        RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotate.setDuration(700);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(8);
        view.startAnimation(rotate);
        Toast.makeText(activity.getApplicationContext(), "درخواست بروزرسانی مقادیر!\nلطفا منتظر بمانید...", Toast.LENGTH_LONG).show();
        // NO_WRAP keeps the Base64 text on one line, so the SMS body has no line breaks.
        MessageFactory.sendSms(MainActivity.connectedDeviceNumber,
                Base64.encodeToString(MessageFactory.buildConfigRequest(), Base64.NO_WRAP));
    }
}
