/*
 * Toggles the dialog's check box when its label is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;

/** The label beside the RF zone dialog's check box: tapping it toggles the box. */
public final class DialogCheckBoxListener implements View.OnClickListener {
    public final RfZonesSettingActivity activity;
    public final CheckBox checkBox;
    public final int kind;

    public DialogCheckBoxListener(RfZonesSettingActivity activity, CheckBox checkBox, int kind) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // If this listener is also set on the box itself, the box has already toggled on its own
        // click, so toggling again would undo the tap.
        if (view != checkBox) {
            checkBox.toggle();
        }
    }
}
