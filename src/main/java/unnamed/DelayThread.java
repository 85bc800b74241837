/*
 * A background thread waits a fixed time and then, on the main thread, dismisses the wait dialog
 * that dialogFor picks by screen code. The dialogs live in static fields of the settings
 * activities. The lookup happens only after the wait, so the dialog closed is whichever one that
 * field holds at that moment. Interrupting the thread during the wait cancels the dismissal.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import ir.evdadex.smarthomecontrol.CallSettingsActivity;
import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;
import ir.evdadex.smarthomecontrol.InactiveZonesActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;
import ir.evdadex.smarthomecontrol.RemotesSettingActivity;
import ir.evdadex.smarthomecontrol.RfDevicesSettingActivity;
import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;
import ir.evdadex.smarthomecontrol.SirenSettingsActivity;
import ir.evdadex.smarthomecontrol.TemperatureSettingsActivity;
import ir.evdadex.smarthomecontrol.UsersSettingsActivity;
import ir.evdadex.smarthomecontrol.UssdSettingsActivity;
import ir.evdadex.smarthomecontrol.Zones24hSettingActivity;

/**
 * Closes a settings screen's wait dialog when the device has not answered in time. code names the
 * screen: 1 call settings, 2 custom SMS alerts, 3 device mode (it shows the outputs screen's
 * dialog), 4 inactive zones, 5 outputs, 6 remotes, 7 RF devices, 8 RF zones, 10 siren,
 * 11 temperature, 12 users, 13 USSD, 14 24-hour zones.
 */
public final class DelayThread extends Thread {
    /**
     * 10000 ms, so the wait lasts ten seconds before the dialog is closed.
     */
    public static final long TIMEOUT_MS = 10000;
    public final int code;

    public DelayThread(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(TIMEOUT_MS);
        } catch (InterruptedException e) {
            // An interrupt ends the thread without touching any dialog, so interrupting it cancels
            // the timeout.
            return;
        }
        // Dialogs belong to the UI thread, so the dismissal is posted to the main looper instead
        // of running on this thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = dialogFor(code);
                try {
                    // Skips a dialog that is null or already closed, and any exception thrown
                    // while dismissing is dropped.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Returns the static dialog field for a screen code. Codes 3 and 5 share one field. Code 9 or
     * any unlisted code gives null, which run() then ignores.
     */
    public static Dialog dialogFor(int code) {
        switch (code) {
            case 1:
                return CallSettingsActivity.dialog;
            case 2:
                return CustomSmsAlertActivity.dialog;
            case 3:
            case 5:
                return OutputsSettingActivity.loadingDialog;
            case 10:
                return SirenSettingsActivity.loadingDialog;
            case 11:
                return TemperatureSettingsActivity.loadingDialog;
            case 12:
                return UsersSettingsActivity.progressDialog;
            case 13:
                return UssdSettingsActivity.progressDialog;
            case 4:
                return InactiveZonesActivity.waitDialog;
            case 6:
                return RemotesSettingActivity.waitDialog;
            case 7:
                return RfDevicesSettingActivity.waitDialog;
            case 8:
                return RfZonesSettingActivity.waitDialog;
            case 14:
                return Zones24hSettingActivity.loadingDialog;
            default:
                return null;
        }
    }
}
