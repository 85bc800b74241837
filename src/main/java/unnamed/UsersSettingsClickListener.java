/*
 * Handles clicks on the users settings screen, with the id given at construction choosing the
 * action. Saving reads ten rows from static view arrays on UsersSettingsActivity, stops on
 * duplicate numbers, and builds a UserEntry for each row. Rows longer than six characters are
 * gathered into a UserList builder, which goes to an ActionDispatcher on NetworkHelper's scheduler
 * only when the data helper is ready, every listed number starts with +98, and a connection
 * exists. The other ids go back, open the add-user dialog, or show confirmation dialogs backed by
 * UsersConfirmListener.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.R;
import ir.evdadex.smarthomecontrol.UsersSettingsActivity;

import java.util.HashSet;

public final class UsersSettingsClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 goes back, 1 saves, 2 opens the add-user dialog, 3 shows the mode 0
     * confirmation, and any other value clears the rows and shows the mode 1 confirmation.
     */
    public final int id;
    public final UsersSettingsActivity activity;

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                // Holds the whitespace-free numbers seen so far; the first repeat shows a toast
                // and returns before anything is built or sent.
                HashSet hashSet = new HashSet();
                EditText[] editTextArr = UsersSettingsActivity.userInputs;
                // Assumes every row array holds at least ten entries. Blank rows are skipped and
                // never count as duplicates; the check uses the text without whitespace, as saved.
                for (int i = 0; i < 10; i++) {
                    String phoneNumberStr = editTextArr[i].getText().toString().replaceAll("\\s+", "");
                    if (!TextUtils.isEmpty(phoneNumberStr)) {
                        if (hashSet.contains(phoneNumberStr)) {
                            Toast.makeText(this.activity, "هشدار تکراری بودن شماره تلفن!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        hashSet.add(phoneNumberStr);
                    }
                }
                // Stays true only while every entered number starts with +98
                boolean iranOnly = true;
                // Holds one built entry for every row, blank rows included, but only qualifying
                // rows are added to the list below.
                UserEntry[] userArray = new UserEntry[10];
                UserListBuilder createBuilder = (UserListBuilder) UserList.defaultInstance.toBuilder();
                // The byte cast leaves the values 0 to 10 unchanged, so the loop still runs
                // exactly ten times.
                for (int i2 = 0; i2 < 10; i2 = (byte) (i2 + 1)) {
                    UserEntryBuilder userBuilder = (UserEntryBuilder) UserEntry.defaultInstance.toBuilder();
                    String phoneStr = UsersSettingsActivity.userInputs[i2].getText().toString();
                    try {
                        phoneStr = phoneStr.replaceAll("\\s+", "");
                    } catch (Exception ignored) {
                    }
                    userBuilder.prepare();
                    UserEntry entry = (UserEntry) userBuilder.message;
                    // Each row maps its views to fields: the checkbox sets admin, the enable
                    // switch sets sms, the access switch sets call, and the notify switch sets
                    // report; every write follows a prepare() call.
                    entry.name = phoneStr;
                    boolean checked = UsersSettingsActivity.userCheckBoxes[i2].isChecked();
                    userBuilder.prepare();
                    ((UserEntry) userBuilder.message).admin = checked;
                    boolean enabled = UsersSettingsActivity.enableSwitches[i2].isChecked();
                    userBuilder.prepare();
                    ((UserEntry) userBuilder.message).sms = enabled;
                    boolean accessAllowed = UsersSettingsActivity.accessSwitches[i2].isChecked();
                    userBuilder.prepare();
                    ((UserEntry) userBuilder.message).call = accessAllowed;
                    boolean notifyEnabled = UsersSettingsActivity.notifySwitches[i2].isChecked();
                    userBuilder.prepare();
                    ((UserEntry) userBuilder.message).report = notifyEnabled;
                    userArray[i2] = (UserEntry) userBuilder.build();
                    // The length test uses the raw text, whitespace included; for example, "12 34
                    // 5" has length 7 and qualifies, although the saved name "12345" has only 5
                    // characters.
                    if (UsersSettingsActivity.userInputs[i2].getText().length() > 6) {
                        UserEntry user = userArray[i2];
                        createBuilder.prepare();
                        UserList userList = (UserList) createBuilder.message;
                        SirenSettingsMessage<UserEntry> users = userList.users;
                        // Replace an immutable list with a mutable copy before adding
                        if (!users.isModifiable()) {
                            // The copy gets ten spare slots; for example, an immutable list of
                            // size 3 becomes a mutable copy with capacity 13.
                            userList.users = users.mutableCopyWithCapacity(users.size() + 10);
                        }
                        userList.users.add(user);
                        // Tests the text without whitespace, as saved, against +98.
                        // Rows too short to be listed are never checked. If no row qualifies,
                        // iranOnly stays true and an empty list is sent.
                        if (!phoneStr.startsWith("+98")) {
                            iranOnly = false;
                        }
                    }
                }
                // The single & does not short-circuit, so isReady() is always called; if either
                // operand is false, a toast is shown instead of sending.
                if (this.activity.dataHelper.isReady() & iranOnly) {
                    MessageFactory messageFactory = new MessageFactory(12);
                    // A status of 1 means there is no network connection
                    if (NetworkHelper.getConnectionState(this.activity.getApplicationContext()) != 1) {
                        TaskExecutor scheduler = NetworkHelper.getScheduler();
                        // Receives the activity, a MessageFactory built with 12, the filled
                        // UserList builder and 10; the work runs as an ActionTask on the
                        // scheduler, not on the click thread.
                        ActionDispatcher dispatcher = new ActionDispatcher(this.activity, messageFactory, createBuilder, 10);
                        scheduler.execute(new ActionTask(dispatcher));
                    } else {
                        Toast.makeText(this.activity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), "لطفا شماره ی مورد نظر را صحیح وارد نمایید!", Toast.LENGTH_LONG).show();
                }
                return;
            case 2:
                // Opens a custom untitled dialog whose views all get MainActivity's shared
                // typeface.
                Dialog dialogAddUser = new Dialog(this.activity);
                dialogAddUser.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogAddUser.setContentView(R.layout.dialog_add_user);
                // Transparent, so only the layout's own background shows.
                dialogAddUser.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView textViewTitle = dialogAddUser.findViewById(R.id.add_user_title);
                EditText editTextUserPhone = dialogAddUser.findViewById(R.id.add_user_phone);
                TextView textViewOnline = dialogAddUser.findViewById(R.id.add_user_online_txt);
                CheckBox checkBoxOnline = dialogAddUser.findViewById(R.id.add_user_online);
                TextView textViewEnable = dialogAddUser.findViewById(R.id.add_user_enable_txt);
                CheckBox checkBoxEnable = dialogAddUser.findViewById(R.id.add_user_enable);
                TextView textViewAccess = dialogAddUser.findViewById(R.id.add_user_access_txt);
                CheckBox checkBoxAccess = dialogAddUser.findViewById(R.id.add_user_access);
                TextView textViewNotify = dialogAddUser.findViewById(R.id.add_user_notify_txt);
                CheckBox checkBoxNotify = dialogAddUser.findViewById(R.id.add_user_notify);
                Button buttonAdd = dialogAddUser.findViewById(R.id.add_user_add);
                Button buttonCancel = dialogAddUser.findViewById(R.id.add_user_cancel);
                textViewTitle.setTypeface(MainActivity.appTypeface);
                editTextUserPhone.setTypeface(MainActivity.appTypeface);
                textViewOnline.setTypeface(MainActivity.appTypeface);
                textViewEnable.setTypeface(MainActivity.appTypeface);
                textViewAccess.setTypeface(MainActivity.appTypeface);
                textViewNotify.setTypeface(MainActivity.appTypeface);
                buttonAdd.setTypeface(MainActivity.appTypeface);
                buttonCancel.setTypeface(MainActivity.appTypeface);
                // The add button passes the phone field, the four checkboxes and the dialog itself
                // to a mode 1 SettingsClickListener; cancel uses a mode 3 DialogButtonListener.
                buttonAdd.setOnClickListener(new SettingsClickListener(this.activity, editTextUserPhone, checkBoxOnline, checkBoxEnable, checkBoxAccess, checkBoxNotify, dialogAddUser, 1));
                buttonCancel.setOnClickListener(new DialogButtonListener(dialogAddUser, 3));
                dialogAddUser.show();
                return;
            case 3:
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(this.activity);
                alertDialogBuilder2.setTitle("حذف تمامی کاربران با پیامک");
                alertDialogBuilder2.setContentText("آیا از انجام این عملیات اطمینان دارید؟");
                alertDialogBuilder2.setConfirmText("تایید");
                alertDialogBuilder2.setCancelText(" لغو ");
                alertDialogBuilder2.setCancelable(true);
                alertDialogBuilder2.applyStyle();
                // The work runs only if the user confirms, through UsersConfirmListener in mode 0;
                // the dialog can also be dismissed by cancelling.
                alertDialogBuilder2.confirmListener = new UsersConfirmListener(this.activity, 0);
                alertDialogBuilder2.show();
                return;
            default:
                // All ten rows are cleared right away, before the dialog appears, so they stay
                // empty even if the user then cancels.
                for (int i = 0; i < 10; i++) {
                    UsersSettingsActivity.userInputs[i].setText("");
                    UsersSettingsActivity.userCheckBoxes[i].setChecked(false);
                    UsersSettingsActivity.enableSwitches[i].setChecked(false);
                    UsersSettingsActivity.accessSwitches[i].setChecked(false);
                    UsersSettingsActivity.notifySwitches[i].setChecked(false);
                }
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.activity);
                alertDialogBuilder.setTitle("دریافت لیست کاربران با پیامک");
                alertDialogBuilder.setContentText("آیا از انجام این عملیات اطمینان دارید؟");
                alertDialogBuilder.setConfirmText("تایید");
                alertDialogBuilder.setCancelText(" لغو ");
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.applyStyle();
                // Confirming hands control to UsersConfirmListener in mode 1.
                alertDialogBuilder.confirmListener = new UsersConfirmListener(this.activity, 1);
                alertDialogBuilder.show();
                return;
        }
    }

    public UsersSettingsClickListener(UsersSettingsActivity usersSettingsActivity, int i) {
        this.id = i;
        this.activity = usersSettingsActivity;
    }
}
