/*
 * Click listener for the per-zone buttons on the RF zones screen; the action fixed at construction
 * chooses a configuration dialog (0) or a delete confirmation (any other value) for the zone at
 * zoneIndex. Both paths run only when the activity's zoneTimerQueue reports ready; otherwise the
 * click does nothing. The config dialog hands its checkbox and itself to an RfZoneConfirmListener,
 * and the delete prompt hands the zone to a ConfirmDialogAction, so the actual change happens only
 * when the user confirms.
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
import android.widget.Toast;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.R;
import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;

public final class RfZoneActionListener implements View.OnClickListener {
    public final int action;

    /**
     * Zero-based index into RfZonesSettingActivity.zoneTitles; the delete title shows it plus one,
     * so index 0 is shown as zone 1.
     */
    public final int zoneIndex;

    public final RfZonesSettingActivity activity;

    public RfZoneActionListener(RfZonesSettingActivity activity, int zoneIndex, int action) {
        this.action = action;
        this.activity = activity;
        this.zoneIndex = zoneIndex;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Opens the settings dialog for the selected zone.
                if (activity.zoneTimerQueue.isReady()) {
                    // The zone's current title is read before the dialog is built and becomes the
                    // dialog heading.
                    String str = RfZonesSettingActivity.zoneTitles[zoneIndex].getText().toString();
                    final Dialog dialog = new Dialog(activity);
                    // The no-title feature must be requested before
                    // setContentView or the call throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.rf_zone_config_dialog);
                    // The transparent window background lets the layout's own shape show instead
                    // of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    TextView textView = dialog.findViewById(R.id.text_dialog);
                    TextView textView2 = dialog.findViewById(R.id.text_dialog1);
                    TextView textView3 = dialog.findViewById(R.id.checkBox_text_dialog);
                    CheckBox checkBox = dialog.findViewById(R.id.checkBox_button_dialog);
                    final Button button = dialog.findViewById(R.id.btnAnswerCall_dialog);
                    // The checkbox gets its own DialogCheckBoxListener, variant 1, separate from
                    // the confirm button.
                    checkBox.setOnClickListener(new DialogCheckBoxListener(activity, checkBox, 1));

                    // Any exception while styling or wiring is shown as a long toast and the
                    // dialog is still shown; if it throws before the confirm listener is set, the
                    // button has no click handler.
                    try {
                        textView.setTypeface(MainActivity.appTypeface);
                        textView2.setTypeface(MainActivity.appTypeface);
                        textView3.setTypeface(MainActivity.appTypeface);
                        button.setTypeface(MainActivity.appTypeface);
                        textView.setText(str);
                        button.setOnClickListener(new RfZoneConfirmListener(activity, zoneIndex, checkBox, dialog));
                    } catch (Exception e) {
                        Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                    }
                    dialog.show();
                }
                return;
            default:
                // Asks for confirmation before deleting the wireless zone.
                if (activity.zoneTimerQueue.isReady()) {
                    AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                    // The title carries the one-based zone number, for example zoneIndex 2 gives
                    // zone 3.
                    dialog.setTitleText("حذف زون بیسیم " + (zoneIndex + 1));
                    dialog.setContentText("آیا از دستور خود اطمینان دارید؟");
                    dialog.setCancelText("خیر ");
                    dialog.setConfirmText(" بله ");
                    dialog.showCancelButton(true);
                    dialog.applyStyle();
                    // Cancel uses DismissListener variant 5, while confirm passes the activity and
                    // zone index to ConfirmDialogAction with variant 0.
                    dialog.cancelListener = new DismissListener(5);

                    dialog.confirmListener = new ConfirmDialogAction(activity, zoneIndex, 0);
                    dialog.show();
                }
        }
    }

}
