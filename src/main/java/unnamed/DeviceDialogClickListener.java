/*
 * Handles clicks for one of three controls on the add-device screen, chosen by the action code
 * given at construction. Code 0 opens the system phone-number picker. Code 1 shows a confirmation
 * dialog once the activity's timerStore is ready. Any other code may save the entered name, hides
 * the third input and leaves the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import io.paperdb.Paper;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.AddDeviceActivity;
import ir.evdadex.smarthomecontrol.MainActivity;

public final class DeviceDialogClickListener implements View.OnClickListener {
    public final int mAction;
    public final AddDeviceActivity mActivity;

    public DeviceDialogClickListener(AddDeviceActivity activity, int action) {
        this.mAction = action;
        this.mActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mAction;
        AddDeviceActivity activity = this.mActivity;
        if (i != 0) {
            if (i != 1) {
                String str = "user_name";
                if (MainActivity.isDeviceListEmptyShown) {
                    // The name is saved under "user_name" only while
                    // MainActivity.isDeviceListEmptyShown is set.
                    Paper.book().write(str, activity.nameInput.getText().toString());
                }
                // INVISIBLE, so the field keeps its layout space.
                AddDeviceActivity.thirdInput.setVisibility(View.INVISIBLE);
                // onBackPressed runs after the optional write, so the name is stored before the
                // screen closes.
                activity.onBackPressed();
            } else if (activity.timerStore.isReady()) {
                AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                dialog.setTitleText("\u0627\u0641\u0632\u0648\u062f\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u062c\u062f\u06cc\u062f");
                dialog.setContentText("\u0622\u06cc\u0627 \u0627\u0632 \u0627\u0631\u0633\u0627\u0644 \u062f\u0633\u062a\u0648\u0631 \u062e\u0648\u062f \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");
                dialog.setCancelText("\u062e\u06cc\u0631 ");
                dialog.setConfirmText(" \u0628\u0644\u0647 ");
                dialog.showCancelButton(true);
                dialog.applyStyle();
                // Both handlers are attached before show(). Only the confirm handler receives the
                // activity.
                dialog.cancelListener = new DismissListener(0);
                dialog.confirmListener = new PositiveClickListener(0, activity);
                dialog.show();
            }
        } else {
            // The picked phone number arrives in the activity's onActivityResult with request code
            // 1.
            Intent pickContact = new Intent("android.intent.action.PICK");
            pickContact.setType("vnd.android.cursor.dir/phone_v2");
            if (pickContact.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(pickContact, 1);
            } else {
                // Without a resolved handler the start is still tried. The resulting exception
                // shows a long toast.
                try {
                    activity.startActivityForResult(pickContact, 1);
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(),
                            "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062f\u0641\u062a\u0631\u0686\u0647 \u062a\u0644\u0641\u0646 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f!",
                            1).show();
                }
            }
        }
    }
}
