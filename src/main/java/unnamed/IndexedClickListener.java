/*
 * Handles a click on one row of four settings screens, or on the firmware dialog's cancel button;
 * kind chooses the action and index the row. The typed public constructors all store the activity
 * as a plain Object, and onClick casts it back by kind, so kind must match the activity type
 * given. The remote action goes over the internet when that path is enabled and as an SMS
 * otherwise. User deletion waits for a confirmation dialog.
 */
package unnamed;

import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RemotesSettingActivity;
import ir.evdadex.smarthomecontrol.RenameZonesActivity;
import ir.evdadex.smarthomecontrol.UsersSettingsActivity;
import ir.evdadex.smarthomecontrol.Zones24hSettingActivity;

/**
 * Click on row index of a list screen; kind tells the screen: 0 remotes (learn remote index + 1),
 * 1 rename zones (rename wireless zone index + 1), 2 users (confirm, then delete user index by
 * SMS), 3 24-hour zones (hint when a zone box is checked).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;
    public final int kind;

    public IndexedClickListener(RemotesSettingActivity activity, int index, int kind) {
        // The cast to Object selects the private constructor instead of calling this one again.
        this((Object) activity, index, kind);
    }

    public IndexedClickListener(RenameZonesActivity activity, int index, int kind) {
        this((Object) activity, index, kind);
    }

    public IndexedClickListener(Zones24hSettingActivity activity, int index, int kind) {
        this((Object) activity, index, kind);
    }

    public IndexedClickListener(UsersSettingsActivity activity, int index, int kind) {
        this((Object) activity, index, kind);
    }

    /** Cancel button of the main screen's firmware dialog (kind 4): closes the dialog. */
    public IndexedClickListener(int index) {
        this((Object) null, index, 4);
    }

    private IndexedClickListener(Object target, int index, int kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                RemotesSettingActivity activity = (RemotesSettingActivity) target;
                // The click does nothing until the status store is ready.
                if (!activity.statusStore.isReady()) {
                    return;
                }
                // Rows are zero-based and remotes one-based, so row 0 asks to learn remote 1.
                byte[] request = MessageFactory.addRemoteCommand(index + 1);
                if (MainActivity.isInternetCommunicationEnabled()) {
                    MainActivity.publishBytes(request);
                    RemotesSettingActivity.remoteBusy = true;
                    activity.showWaitDialog(10000);
                } else {
                    // The SMS body carries the same request bytes as Base64 on one line, sent to
                    // the connected device's number.
                    MessageFactory.sendSms(MainActivity.connectedDeviceNumber, Base64.encodeToString(request, Base64.NO_WRAP));
                    Toast.makeText(activity.getApplicationContext(), "دستور با موفقیت ارسال شد!", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 1: {
                RenameZonesActivity activity = (RenameZonesActivity) target;
                // Wireless zones use ids from 6 on: row 0 becomes id 6 with the title for zone 1,
                // and row 2 becomes id 8 with zone 3.
                activity.showRenameDialog((byte) (index + 6), "تغییر نام زون بیسیم " + (index + 1),
                        RenameZonesActivity.zoneNameLabels[index].getText().toString());
                return;
            }
            case 2: {
                UsersSettingsActivity activity = (UsersSettingsActivity) target;
                branedex.sultani.sweetalert2.AlertDialogBuilder confirm = new branedex.sultani.sweetalert2.AlertDialogBuilder(activity);
                // The title shows index as it is, unlike the other kinds, which add 1.
                confirm.setTitle("حذف کاربر " + index + " با پیامک");
                confirm.setContentText("آیا از انجام این عملیات اطمینان دارید؟");
                confirm.setConfirmText("تایید");
                confirm.setCancelText(" لغو ");
                confirm.setCancelable(true);
                // Deletion goes through ConfirmDialogAction with kind 1 and only after the user
                // confirms.
                confirm.confirmListener = new ConfirmDialogAction(activity, index, 1);
                confirm.show();
                return;
            }
            case 3: {
                // A CheckBox toggles before its click listener runs, so the hint shows when the
                // box has just become checked.
                if (Zones24hSettingActivity.zoneCheckBoxes[index].isChecked()) {
                    Zones24hSettingActivity.showHint((Zones24hSettingActivity) target);
                }
                return;
            }
            case 4: {
                // loadingDialog is a static field that may be null, in which case the click does
                // nothing.
                if (MainActivity.loadingDialog != null) {
                    MainActivity.loadingDialog.dismiss();
                }
                return;
            }
        }
    }
}
