/*
 * Handles the device manager's buttons, with one listener per button chosen by its action. Add
 * opens a new screen at once, while edit and cancel only swap layouts. Delete and save first check
 * that a device is selected. They then raise a warning dialog whose yes button runs
 * DeviceChangeConfirmListener in mode 0 or 1 and whose no button only closes it, so nothing
 * changes until the user confirms.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.AddDeviceActivity;
import ir.evdadex.smarthomecontrol.DeviceManagerActivity;

/**
 * Buttons of the device manager: 0 add (opens AddDeviceActivity), 1 delete and 4 save (each asks
 * first, then DeviceChangeConfirmListener mode 0 / 1 does the work), 2 edit and 3 cancel (switch
 * between the edit and the browse layout).
 */
public final class DeviceManagerClickListener implements View.OnClickListener {
    public final DeviceManagerActivity activity;
    public final int action;

    public DeviceManagerClickListener(DeviceManagerActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, AddDeviceActivity.class));
                return;
            case 1:
                // getSelectedItemPosition is negative when the spinner has no selection, for
                // example with an empty device list, and then no dialog is shown.
                if (DeviceManagerActivity.deviceSpinner.getSelectedItemPosition() < 0) {
                    return;
                }
                confirm("حذف دستگاه", "آیا از حذف دستگاه انتخاب شده اطمینان دارید؟", 0);
                return;
            case 2:
                activity.setModeVisibility(2);
                return;
            case 3:
                activity.setModeVisibility(1);
                // Puts the stored values of the selected device back into the fields. The new
                // adapter starts at the first device, so the selected position is set again.
                int selected = DeviceManagerActivity.deviceSpinner.getSelectedItemPosition();
                activity.refreshDevices(activity.getApplicationContext());
                DeviceManagerActivity.deviceSpinner.setSelection(selected);
                return;
            // Every action other than 0 to 3 takes the save path, not only 4.
            default:
                if (DeviceManagerActivity.deviceSpinner.getSelectedItemPosition() < 0) {
                    return;
                }
                confirm("ذخیره تغییرات", "آیا از ذخیره تغییرات اطمینان دارید؟", 1);
        }
    }

    /**
     * Builds and shows a yes/no warning dialog; mode is passed through unchanged to
     * DeviceChangeConfirmListener, which does the delete or the save.
     */
    private void confirm(String title, String text, int mode) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity, AlertDialogBuilder.WARNING_TYPE);
        dialog.setTitleText(title);
        dialog.setContentText(text);
        dialog.setConfirmText("بله");
        dialog.setCancelText("خیر");
        dialog.showCancelButton(true);
        dialog.confirmListener = new DeviceChangeConfirmListener(activity, mode);
        dialog.cancelListener = new DismissListener(0);
        dialog.show();
    }
}
