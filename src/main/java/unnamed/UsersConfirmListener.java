/*
 * Confirms one of the users screen's SMS dialogs: it buzzes briefly, texts the chosen command to
 * the connected device, shows a long toast and closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.widget.Toast;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.UsersSettingsActivity;

/**
 * Confirm button of the users screen's SMS dialogs: kind 0 deletes every user of the device, kind
 * 1 asks it for the user list (its reply lines "n: +98...,a,s,c,r" fill the rows).
 */
public final class UsersConfirmListener implements DialogActionListener {
    public static final String DELETE_ALL_COMMAND = "USER DEL,ALL";
    public static final String LIST_COMMAND = "USER-REP";

    public final UsersSettingsActivity activity;
    public final int kind;

    public UsersConfirmListener(UsersSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDialogAction(AlertDialogBuilder dialog) {
        Context context = this.activity.getApplicationContext();
        // Vibration is best effort: a missing vibrator service or any vibrate error is swallowed,
        // so the SMS still goes out.
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationPattern.createEffect());
            } else {
                vibrator.vibrate(100L);
            }
        } catch (Exception ignored) {
        }
        // Any kind other than 0 sends the list command. The destination is read from the static
        // MainActivity field at click time.
        MessageFactory.sendSms(MainActivity.connectedDeviceNumber, this.kind == 0 ? DELETE_ALL_COMMAND : LIST_COMMAND);
        Toast.makeText(context, "دستور با موفقیت ارسال شد!", Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}
