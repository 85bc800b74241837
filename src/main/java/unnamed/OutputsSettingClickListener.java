/*
 * Handles clicks on the output-settings screen, choosing behaviour by an action code fixed at
 * construction. Code 0, and any code other than 1 or 2, steps the activity's icon through a fixed
 * loop, updating both the image and the currentIcon string. Code 1 builds and shows a dialog of
 * number pickers and checkboxes whose update button gets a SettingsClickListener, and code 2 hands
 * off to the activity's back handling. The listener keeps no state of its own: the icon position
 * lives in activity.currentIcon, and the dialog reads the shared MainActivity.selectedDeviceType
 * and appTypeface statics.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;
import ir.evdadex.smarthomecontrol.R;

public final class OutputsSettingClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so a view's behaviour depends only on which code its listener was
     * built with.
     */
    public final int action;
    /**
     * Owner of the shared icon state and the context for the dialog. Its iconView and currentIcon
     * fields are changed directly.
     */
    public final OutputsSettingActivity activity;

    public OutputsSettingClickListener(final OutputsSettingActivity activity, final int action ) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick( final View view ) {
        // Dispatch on the action code: 0 and every unknown code cycle the icon, 1 opens the
        // dialog, and 2 goes back.
        switch ( action ) {
            case 0:
                // cycles to the next output icon
                switch ( activity.currentIcon ) {
                    // currentIcon must not be null, because a switch on a String calls its
                    // hashCode first and null throws NullPointerException. Each case sets the next
                    // drawable and then records its name, which keeps image and name in step.
                    case "FAN_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_cooler );
                        activity.currentIcon =  "COOLER_ICON";
                        break;

                    case "COOLER_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_heater );
                        activity.currentIcon =  "HEATER_ICON";
                        break;

                    case "HEATER_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_camera );
                        activity.currentIcon =  "CAMERA_ICON";
                        break;

                    case "CAMERA_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_dishwasher );
                        activity.currentIcon =  "DISH_WASHER_ICON";
                        break;

                    case "DISH_WASHER_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_television );
                        activity.currentIcon =  "TELEVISION_ICON";
                        break;

                    case "TELEVISION_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_washingmachine );
                        activity.currentIcon =  "WASHING_MACHINE_ICON";
                        break;

                    case "WASHING_MACHINE_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_kettle );
                        activity.currentIcon =  "KETTLE_ICON";
                        break;

                    case "KETTLE_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_steamer );
                        activity.currentIcon =  "STEAMER_ICON";
                        break;

                    case "STEAMER_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_bulb );
                        activity.currentIcon =  "BLUB_ICON";
                        break;

                    // The name is spelled BLUB_ICON both in the assignment above and in this
                    // label. The two must match exactly, or the cycle restarts at the fan from
                    // here.
                    case "BLUB_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_pump );
                        activity.currentIcon =  "PUMP_ICON";
                        break;

                    case "PUMP_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_watering );
                        activity.currentIcon =  "WATERING_ICON";
                        break;

                    case "WATERING_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_door );
                        activity.currentIcon =  "DOOR_ICON";
                        break;

                    case "DOOR_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_pool );
                        activity.currentIcon =  "POOL_ICON";
                        break;

                    case "POOL_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_jacuzzi );
                        activity.currentIcon =  "JACUZZI_ICON";
                        break;

                    case "JACUZZI_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_torch );
                        activity.currentIcon =  "TORCH_ICON";
                        break;

                    // TORCH_ICON moves to the ic_logo drawable under the name LIGHTING_ICON, which
                    // no case matches. The next click therefore falls to default and returns to
                    // FAN_ICON, closing a loop of 17 names: TORCH_ICON, LIGHTING_ICON, FAN_ICON,
                    // COOLER_ICON and on.
                    case "TORCH_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_logo );
                        activity.currentIcon =  "LIGHTING_ICON";
                        break;

                    // Also catches any string outside the loop, such as LIGHTING_ICON or an
                    // unrecognised value, and restarts the cycle at the fan.
                    default:
                        activity.iconView.setImageResource( R.drawable.ic_fan );
                        activity.currentIcon =  "FAN_ICON";
                        break;
                }
                break;

            case 1:
                    // A new Dialog is built on every click with the activity as its context, so no
                    // picker or checkbox state carries over from an earlier opening.
                    final Dialog dialog = new Dialog(activity);
                    // The no-title feature has to be requested before
                    // setContentView or the platform throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_at_home_scenario);
                    // Transparent, so only the layout's own background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Every id must exist in activity_at_home_scenario. findViewById returns null
                    // for a missing id, and the typeface calls below would then throw
                    // NullPointerException.
                    final TextView msg = dialog.findViewById(R.id.home_sim_msg);
                    final TextView headline = dialog.findViewById(R.id.home_sim_headline);
                    final TextView message = dialog.findViewById(R.id.home_sim_message);
                    final Button update = dialog.findViewById(R.id.home_sim_update);

                    // These four pickers take the start and end hour and minute ids, and they are
                    // passed on in this order to the update listener.
                    final NumberPicker normalTime = dialog.findViewById(R.id.home_sim_start_hour);
                    final NumberPicker onOffTimer = dialog.findViewById(R.id.home_sim_start_minute);

                    final NumberPicker dailyLimit = dialog.findViewById(R.id.home_sim_end_hour);
                    final NumberPicker montlyLimit = dialog.findViewById(R.id.home_sim_end_minute);

                    // Seven checkboxes in a fixed order, where index i is output box i+1. The
                    // loops below rely on exactly seven entries.
                    final CheckBox[] daysBox = new CheckBox[]{
                            dialog.findViewById(R.id.home_sim_output1),
                            dialog.findViewById(R.id.home_sim_output2),
                            dialog.findViewById(R.id.home_sim_output3),
                            dialog.findViewById(R.id.home_sim_output4),
                            dialog.findViewById(R.id.home_sim_output5),
                            dialog.findViewById(R.id.home_sim_output6),
                            dialog.findViewById(R.id.home_sim_output7)
                    };
                    // All seven boxes are hidden first, then the first selectedDeviceType of them
                    // are shown. A value of 3 shows boxes 1 to 3 and leaves 4 to 7 gone. The value
                    // must be no more than 7, or the second loop indexes past the array and
                    // throws; 0 or below leaves every box hidden.
                    for ( int i = 0; i < 7; i++ ) {
                        daysBox[ i ].setVisibility( View.GONE );
                    }
                    for ( int i = 0; i < MainActivity.selectedDeviceType; i++ ) {
                        daysBox[ i ].setVisibility( View.VISIBLE );
                    }
                    // Every text element, including the pickers below, takes the same shared
                    // typeface from MainActivity.
                    update.setTypeface( MainActivity.appTypeface );
                    msg.setTypeface( MainActivity.appTypeface );
                    headline.setTypeface( MainActivity.appTypeface );
                    message.setTypeface( MainActivity.appTypeface );

                    // NumberPicker keeps separate fonts for the highlighted value and the other
                    // rows, so both are set to make all rows look alike.
                    normalTime.setTypeface( MainActivity.appTypeface );
                    normalTime.setSelectedTypeface( MainActivity.appTypeface );

                    onOffTimer.setTypeface( MainActivity.appTypeface );
                    onOffTimer.setSelectedTypeface( MainActivity.appTypeface );

                    dailyLimit.setTypeface( MainActivity.appTypeface );
                    dailyLimit.setSelectedTypeface( MainActivity.appTypeface );

                    montlyLimit.setTypeface( MainActivity.appTypeface );
                    montlyLimit.setSelectedTypeface( MainActivity.appTypeface );

                    // Hidden boxes get the typeface too, so every box matches however many are
                    // visible.
                    for ( int i = 0; i < 7; i++ ) {
                        daysBox[ i ].setTypeface( MainActivity.appTypeface );
                    }
                    // The update button receives all seven boxes, the four pickers in start-hour,
                    // start-minute, end-hour and end-minute order, the dialog itself, and action
                    // code 0.
                    update.setOnClickListener(new SettingsClickListener( activity,  daysBox,normalTime,onOffTimer,dailyLimit,montlyLimit,dialog,0) );
                    // Shown only after every view has been configured.
                    dialog.show();
                break;

            case 2:
                // Code 2 uses the activity's own back handling, so whatever that screen does on
                // back happens here too.
                activity.onBackPressed();
                break;

            // Runs the same cycle as code 0, case for case. Any change to the loop has to be made
            // in both switches to keep the two codes in agreement.
            default:
                switch ( activity.currentIcon ) {
                    case "FAN_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_cooler );
                        activity.currentIcon =  "COOLER_ICON";
                        break;

                    case "COOLER_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_heater );
                        activity.currentIcon =  "HEATER_ICON";
                        break;

                    case "HEATER_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_camera );
                        activity.currentIcon =  "CAMERA_ICON";
                        break;

                    case "CAMERA_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_dishwasher );
                        activity.currentIcon =  "DISH_WASHER_ICON";
                        break;

                    case "DISH_WASHER_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_television );
                        activity.currentIcon =  "TELEVISION_ICON";
                        break;

                    case "TELEVISION_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_washingmachine );
                        activity.currentIcon =  "WASHING_MACHINE_ICON";
                        break;

                    case "WASHING_MACHINE_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_kettle );
                        activity.currentIcon =  "KETTLE_ICON";
                        break;

                    case "KETTLE_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_steamer );
                        activity.currentIcon =  "STEAMER_ICON";
                        break;

                    case "STEAMER_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_bulb );
                        activity.currentIcon =  "BLUB_ICON";
                        break;

                    case "BLUB_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_pump );
                        activity.currentIcon =  "PUMP_ICON";
                        break;

                    case "PUMP_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_watering );
                        activity.currentIcon =  "WATERING_ICON";
                        break;

                    case "WATERING_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_door );
                        activity.currentIcon =  "DOOR_ICON";
                        break;

                    case "DOOR_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_pool );
                        activity.currentIcon =  "POOL_ICON";
                        break;

                    case "POOL_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_jacuzzi );
                        activity.currentIcon =  "JACUZZI_ICON";
                        break;

                    case "JACUZZI_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_torch );
                        activity.currentIcon =  "TORCH_ICON";
                        break;

                    case "TORCH_ICON":
                        activity.iconView.setImageResource( R.drawable.ic_logo );
                        activity.currentIcon =  "LIGHTING_ICON";
                        break;

                    default:
                        activity.iconView.setImageResource( R.drawable.ic_fan );
                        activity.currentIcon =  "FAN_ICON";
                        break;
                }
                break;
        }
    }
}
