/*
 * Opens a settings screen from a row of the main screen. Each listener holds a kind number,
 * screenOf maps that number to the screen's class, and onClick starts that screen from the main
 * activity. In internet mode onClick first publishes a config request so the device's reply can
 * fill the new screen. In SMS mode it only starts the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.evdadex.smarthomecontrol.CallSettingsActivity;
import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;
import ir.evdadex.smarthomecontrol.DeviceModeConfigurationActivity;
import ir.evdadex.smarthomecontrol.InactiveZonesActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;
import ir.evdadex.smarthomecontrol.RemotesSettingActivity;
import ir.evdadex.smarthomecontrol.RenameZonesActivity;
import ir.evdadex.smarthomecontrol.RfDevicesSettingActivity;
import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;
import ir.evdadex.smarthomecontrol.ShortcutConfigsActivity;
import ir.evdadex.smarthomecontrol.SirenSettingsActivity;
import ir.evdadex.smarthomecontrol.TemperatureSettingsActivity;
import ir.evdadex.smarthomecontrol.UssdSettingsActivity;
import ir.evdadex.smarthomecontrol.Zones24hSettingActivity;

/**
 * Rows of the main screen's dialogs that open a settings screen. Alarms dialog rows 6-10: 0
 * inactive zones, 1 24-hour zones, 2 RF zones, 3 remotes, 4 RF devices. Settings dialog rows: 6
 * outputs, 7 device mode, 8 temperature, 9 siren, 10 call settings, 11 zone names, 12 USSD, 13
 * custom SMS alerts, 14 shortcuts.
 */
public final class ActivityActionListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ActivityActionListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Kinds 0 to 4 and 6 to 14 name a screen; 5 and any other number give null.
     */
    public static Class<? extends Activity> screenOf(int kind) {
        switch (kind) {
            case 0: return InactiveZonesActivity.class;
            case 1: return Zones24hSettingActivity.class;
            case 2: return RfZonesSettingActivity.class;
            case 3: return RemotesSettingActivity.class;
            case 4: return RfDevicesSettingActivity.class;
            case 6: return OutputsSettingActivity.class;
            case 7: return DeviceModeConfigurationActivity.class;
            case 8: return TemperatureSettingsActivity.class;
            case 9: return SirenSettingsActivity.class;
            case 10: return CallSettingsActivity.class;
            case 11: return RenameZonesActivity.class;
            case 12: return UssdSettingsActivity.class;
            case 13: return CustomSmsAlertActivity.class;
            case 14: return ShortcutConfigsActivity.class;
            // A null screen makes onClick do nothing, so an unmapped row is ignored rather than
            // failing.
            default: return null;
        }
    }

    @Override
    public void onClick(View view) {
        Class<? extends Activity> screen = screenOf(kind);
        if (screen != null) {
            // A settings screen opens locked with its wait dialog in internet mode and is filled
            // from the device's config reply, so the config is asked for as the screen opens.
            if (MainActivity.isInternetCommunicationEnabled()) {
                // Sent here, before startActivity, so the request is already out while the new
                // screen is still being created.
                MainActivity.publishBytes(MessageFactory.buildConfigRequest());
            }
            // The intent starts from the main activity, which is not finished and stays below the
            // settings screen.
            activity.startActivity(new Intent(activity, screen));
        }
    }
}
