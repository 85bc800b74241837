/*
 * Turns one click into one of several actions chosen by the code fixed at construction:
 * confirmation dialogs whose positive button hands off to DialogClickListener, dialogs whose views
 * are published through MainActivity's static fields for other listeners and helpers, layout
 * switches, external intents, and counter requests sent over the network or by SMS. The dialog
 * branches create further listeners, including new ClickAction instances with codes 22 to 28, so
 * the schedule and firmware dialogs loop back into this class. State is shared through
 * MainActivity: static view references, inputNames, tempFlag, debugMode and connectedDeviceNumber,
 * plus instance fields such as tapCount and debugEnabled. The static view references only ever
 * point at the most recently built dialog.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import io.paperdb.Paper;

import ir.evdadex.smarthomecontrol.DeviceManagerActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.R;

/**
 * Dispatches a click to one of several behaviours picked by the action code given at construction,
 * so one class serves many buttons. Codes 0 to 28 have their own branch. Any other code closes the
 * drawer and counts taps toward the debug-mode toggle.
 */
public final class ClickAction implements View.OnClickListener {
    /**
     * Read into a local at the start of each click. It never changes, so one instance always takes
     * the same branch. The schedule dialog creates instances with codes 23 to 28, and the firmware
     * dialog creates one with code 22.
     */
    public final int action;
    /**
     * Every branch reads its views, factories and flags from this activity. The dialog branches
     * also pass it on to the listeners they create, so those listeners act on the same activity.
     */
    public final MainActivity activity;

    /**
     * The code is fixed for the listener's lifetime. The activity reference is used for every
     * dialog, context and send path, so it must be the live MainActivity.
     */
    public ClickAction(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    // Builds and shows the firmware update dialog
    private void showFirmwareDialog(View view) {
        // Each call creates a new Dialog and overwrites every static firmware field. After a
        // second opening those fields point only at the newest dialog's views, and
        // bindFirmwareDialogViews sees only those.
        MainActivity mainActivity = this.activity;
        // firmwareDialog is static, so any code that reads it after this line gets the new dialog,
        // even if an older one is still showing.
        MainActivity.firmwareDialog = new Dialog(mainActivity);
        // Android requires window features to be requested
        // before setContentView, so this line must stay above the next one.
        MainActivity.firmwareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MainActivity.firmwareDialog.setContentView(R.layout.dialog_firmware);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        MainActivity.firmwareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These lookups only work after setContentView. Before it they return null and the
        // setTypeface calls below throw.
        MainActivity.firmwareProgressRow = MainActivity.firmwareDialog.findViewById(R.id.fw_progress_row);
        // firmwareStatusText is an instance field of the activity, unlike the static fields around
        // it, so it is assigned through the mainActivity reference.
        mainActivity.firmwareStatusText = MainActivity.firmwareDialog.findViewById(R.id.fw_status_text);
        MainActivity.firmwareOptionRow = MainActivity.firmwareDialog.findViewById(R.id.fw_option_row);
        MainActivity.firmwareOptionTitle = MainActivity.firmwareDialog.findViewById(R.id.fw_option_title);
        MainActivity.firmwareOptionDescription = MainActivity.firmwareDialog.findViewById(R.id.fw_option_description);
        MainActivity.firmwareOptionCheckBox = MainActivity.firmwareDialog.findViewById(R.id.fw_option_check);
        MainActivity.firmwareCancelButton = MainActivity.firmwareDialog.findViewById(R.id.add_device_cancel);
        MainActivity.firmwareUpdateButton = MainActivity.firmwareDialog.findViewById(R.id.fw_update_button);
        MainActivity.firmwareProgressBar = MainActivity.firmwareDialog.findViewById(R.id.fw_progress_bar);
        MainActivity.firmwareProgressText = MainActivity.firmwareDialog.findViewById(R.id.fw_progress_text);
        MainActivity.firmwareNotesText = MainActivity.firmwareDialog.findViewById(R.id.fw_notes_text);
        MainActivity.firmwareLinkText = MainActivity.firmwareDialog.findViewById(R.id.fw_link_text);
        MainActivity.firmwareDetailsText = MainActivity.firmwareDialog.findViewById(R.id.fw_details_text);
        // The shared appTypeface goes on the nine text views. The option checkbox, the progress
        // bar and the progress row keep the styling the layout gives them.
        mainActivity.firmwareStatusText.setTypeface(MainActivity.appTypeface);
        MainActivity.firmwareOptionTitle.setTypeface(MainActivity.appTypeface);
        MainActivity.firmwareOptionDescription.setTypeface(MainActivity.appTypeface);
        MainActivity.firmwareCancelButton.setTypeface(MainActivity.appTypeface);
        MainActivity.firmwareUpdateButton.setTypeface(MainActivity.appTypeface);
        MainActivity.firmwareProgressText.setTypeface(MainActivity.appTypeface);
        MainActivity.firmwareLinkText.setTypeface(MainActivity.appTypeface);
        MainActivity.firmwareDetailsText.setTypeface(MainActivity.appTypeface);
        MainActivity.firmwareNotesText.setTypeface(MainActivity.appTypeface);
        // Wraps whatever text the layout gave the link view and underlines all of it. If that text
        // is empty the span covers 0..0 and nothing shows as underlined.
        SpannableString underlined = new SpannableString(MainActivity.firmwareLinkText.getText());
        underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
        MainActivity.firmwareLinkText.setText(underlined);
        // ScrollingMovementMethod lets these text views scroll their own content when it is taller
        // than the view.
        MainActivity.firmwareLinkText.setMovementMethod(new ScrollingMovementMethod());
        MainActivity.firmwareDetailsText.setMovementMethod(new ScrollingMovementMethod());
        MainActivity.firmwareNotesText.setMovementMethod(new ScrollingMovementMethod());
        // The notes view is filled from MainActivity.helpText as it reads when the dialog is
        // built. It can scroll that text through the movement method set just above.
        MainActivity.firmwareNotesText.setText(MainActivity.helpText);
        // The progress row and text start hidden so the dialog first shows only
        // the notes and the choice.
        MainActivity.firmwareProgressRow.setVisibility(View.GONE);
        MainActivity.firmwareProgressText.setVisibility(View.GONE);
        // The cancel button, the checkbox and the update button use separate listener codes. The
        // update button routes to action 22, which asks for confirmation before anything is sent.
        MainActivity.firmwareCancelButton.setOnClickListener(new IndexedClickListener(0));
        MainActivity.firmwareOptionCheckBox.setOnCheckedChangeListener(new IndexedCheckedListener(15));
        MainActivity.firmwareUpdateButton.setOnClickListener(new ClickAction(mainActivity, 22));
        // Called after every static view is assigned and every listener attached, and before
        // show(), so the method sees the complete new set of views when it runs.
        mainActivity.bindFirmwareDialogViews();
        MainActivity.firmwareDialog.show();
    }

    // Asks for confirmation before the device firmware update
    private void confirmFirmwareUpdate(View view) {
        MainActivity mainActivity = this.activity;
        // A new builder and a new dialog are made on every tap of the update button. Nothing here
        // stops a second tap from opening a second confirmation.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(mainActivity);
        alertDialogBuilder.setTitle("آپدیت فِرِیموِر دستگاه!");
        alertDialogBuilder.setContentText("آیا از دستور خود اطمینان دارید؟");
        alertDialogBuilder.setCancelText("خیر ");
        alertDialogBuilder.setConfirmText(" بله ");
        // Cancelable means back or an outside tap closes the dialog without the positive action
        // running.
        alertDialogBuilder.setCancelable(true);
        // create() is called before the listeners are assigned. The builder reads cancelListener
        // and confirmListener later, when show() runs or the user acts.
        alertDialogBuilder.create();
        // Dismiss code 23 appears only here among the dialogs built in this class.
        alertDialogBuilder.cancelListener = new DismissListener(23);
        alertDialogBuilder.confirmListener = new DialogClickListener(mainActivity, 12);
        alertDialogBuilder.show();
    }

    @Override
    public final void onClick(View view) {
        // Both values are copied into locals. Cases 23 to 28 read this.activity again, which is
        // the same object as mainActivity.
        int i = this.action;
        MainActivity mainActivity = this.activity;
        // Every case ends in break on all of its paths, including inside the try and catch blocks,
        // so no case runs into the next one.
        switch (i) {
            // Cases 0 and 2 share a title, and so do cases 1 and 3. They differ only in the
            // DialogClickListener code (2, 9, 8, 6), which decides what the confirmed command
            // does.
            case 0:
                // Each confirmation uses a fresh builder, so no text or listener carries over from
                // an earlier click.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(mainActivity);
                alertDialogBuilder.setTitle("روشن کردن همه خروجی");
                alertDialogBuilder.setContentText("آیا از دستور خود اطمینان دارید؟");
                alertDialogBuilder.setCancelText("خیر ");
                alertDialogBuilder.setConfirmText(" بله ");
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.create();
                // All four output dialogs in cases 0 to 3 share DismissListener code 0, so
                // cancelling any of them runs the same dismiss handling.
                alertDialogBuilder.cancelListener = new DismissListener(0);
                alertDialogBuilder.confirmListener = new DialogClickListener(mainActivity, 2);
                alertDialogBuilder.show();
                break;
            case 1:
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(mainActivity);
                alertDialogBuilder2.setTitle("خاموش کردن همه خروجیها");
                alertDialogBuilder2.setContentText("آیا از دستور خود اطمینان دارید؟");
                alertDialogBuilder2.setCancelText("خیر ");
                alertDialogBuilder2.setConfirmText(" بله ");
                alertDialogBuilder2.setCancelable(true);
                alertDialogBuilder2.create();
                alertDialogBuilder2.cancelListener = new DismissListener(0);
                alertDialogBuilder2.confirmListener = new DialogClickListener(mainActivity, 8);
                alertDialogBuilder2.show();
                break;
            case 2:
                // Case 2 copies case 0's texts exactly and only swaps the confirm code, so any
                // change to the texts has to be made in both copies.
                AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(mainActivity);
                alertDialogBuilder3.setTitle("روشن کردن همه خروجی");
                alertDialogBuilder3.setContentText("آیا از دستور خود اطمینان دارید؟");
                alertDialogBuilder3.setCancelText("خیر ");
                alertDialogBuilder3.setConfirmText(" بله ");
                alertDialogBuilder3.setCancelable(true);
                alertDialogBuilder3.create();
                alertDialogBuilder3.cancelListener = new DismissListener(0);
                alertDialogBuilder3.confirmListener = new DialogClickListener(mainActivity, 9);
                alertDialogBuilder3.show();
                break;
            case 3:
                // This mirrors case 1 with confirm code 6. Keep the texts of the two cases in
                // step.
                AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(mainActivity);
                alertDialogBuilder4.setTitle("خاموش کردن همه خروجیها");
                alertDialogBuilder4.setContentText("آیا از دستور خود اطمینان دارید؟");
                alertDialogBuilder4.setCancelText("خیر ");
                alertDialogBuilder4.setConfirmText(" بله ");
                alertDialogBuilder4.setCancelable(true);
                alertDialogBuilder4.create();
                alertDialogBuilder4.cancelListener = new DismissListener(0);
                alertDialogBuilder4.confirmListener = new DialogClickListener(mainActivity, 6);
                alertDialogBuilder4.show();
                break;
            // Adds a device straight from the search field, but only when it holds more than 10
            // characters. At 10 or fewer the click does nothing.
            case 4:
                if (mainActivity.searchEditText.getText().length() <= 10) {
                    break;
                } else {
                    Context applicationContext = mainActivity.getApplicationContext();
                    // The whole input becomes the device number; only its last six characters
                    // reach the name.
                    String deviceNumber = mainActivity.searchEditText.getText().toString();
                    // The two fixed literals passed after the name are the same for every device
                    // added from this button. Only the name and the number vary with the input.
                    try {
                        // The device name is "Device-" plus the last six characters of the input.
                        // For example, "12345678901" becomes "Device-678901". The length check
                        // above keeps substring from going negative.
                        new MultiWrapper(applicationContext.getApplicationContext()).insertDevice("Device-".concat(deviceNumber.substring(deviceNumber.length() - 6)), "09120000000", deviceNumber, "7");
                    } catch (Exception e) {
                        // An insert failure is only logged, and the "device added!" toast below
                        // is not shown.
                        Log.e("parse registration", e.toString());
                        break;
                    }
                    // Reached only when insertDevice returned without throwing. The toast uses the
                    // application context and a long duration.
                    Toast.makeText(mainActivity.getApplicationContext(), "device added!", Toast.LENGTH_LONG).show();
                    break;
                }
            // Cases 5, 6 and 7 confirm a request before sending it. Each pairs its own
            // DismissListener code (22, 20, 21) with a DialogClickListener code (10, 4, 5).
            case 5:
                AlertDialogBuilder alertDialogBuilder5 = new AlertDialogBuilder(mainActivity);
                alertDialogBuilder5.setTitle("برقراری تماس");
                alertDialogBuilder5.setContentText("آیا از دستور خود اطمینان دارید؟");
                alertDialogBuilder5.setCancelText("خیر ");
                alertDialogBuilder5.setConfirmText(" بله ");
                alertDialogBuilder5.setCancelable(true);
                alertDialogBuilder5.create();
                alertDialogBuilder5.cancelListener = new DismissListener(22);
                alertDialogBuilder5.confirmListener = new DialogClickListener(mainActivity, 10);
                alertDialogBuilder5.show();
                break;
            case 6:
                AlertDialogBuilder alertDialogBuilder6 = new AlertDialogBuilder(mainActivity);
                alertDialogBuilder6.setTitle("درخواست شنود");
                alertDialogBuilder6.setContentText("آیا از دستور خود اطمینان دارید؟");
                alertDialogBuilder6.setCancelText("خیر ");
                alertDialogBuilder6.setConfirmText(" بله ");
                alertDialogBuilder6.setCancelable(true);
                alertDialogBuilder6.create();
                alertDialogBuilder6.cancelListener = new DismissListener(20);
                alertDialogBuilder6.confirmListener = new DialogClickListener(mainActivity, 4);
                alertDialogBuilder6.show();
                break;
            case 7:
                AlertDialogBuilder alertDialogBuilder7 = new AlertDialogBuilder(mainActivity);
                alertDialogBuilder7.setTitle("درخواست میزان اعتبار");
                alertDialogBuilder7.setContentText("آیا از دستور خود اطمینان دارید؟");
                alertDialogBuilder7.setCancelText("خیر ");
                alertDialogBuilder7.setConfirmText(" بله ");
                alertDialogBuilder7.setCancelable(true);
                alertDialogBuilder7.create();
                alertDialogBuilder7.cancelListener = new DismissListener(21);
                alertDialogBuilder7.confirmListener = new DialogClickListener(mainActivity, 5);
                alertDialogBuilder7.show();
                break;
            // Builds the schedule dialog and publishes its rows, buttons and titles through
            // MainActivity's static fields and arrays. Each opening replaces the previous
            // references.
            case 8:
                // This dialog instance is captured only by the close button's
                // DialogButtonListener. Everything else reaches its views through the MainActivity
                // statics assigned below.
                Dialog dialog = new Dialog(mainActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The schedule layout must define every id looked up below. findViewById returns
                // null for a missing id, and the typeface calls or the listener loops then throw
                // before the dialog is shown.
                dialog.setContentView(R.layout.dialog_schedule);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The close button is given the typeface below and, last of all,
                // DialogButtonListener code 0 with this dialog.
                Button button = dialog.findViewById(R.id.dialogbutton);
                // Ten single command rows, each stored in its own static field rather than in an
                // array.
                MainActivity.scheduleRow1 = dialog.findViewById(R.id.scheduleRow1);
                MainActivity.scheduleRow2 = dialog.findViewById(R.id.scheduleRow2);
                MainActivity.scheduleRow3 = dialog.findViewById(R.id.scheduleRow3);
                MainActivity.scheduleRow4 = dialog.findViewById(R.id.scheduleRow4);
                MainActivity.scheduleRow5 = dialog.findViewById(R.id.scheduleRow5);
                MainActivity.scheduleRow6 = dialog.findViewById(R.id.scheduleRow6);
                MainActivity.scheduleRow7 = dialog.findViewById(R.id.scheduleRow7);
                MainActivity.scheduleRow8 = dialog.findViewById(R.id.scheduleRow8);
                MainActivity.scheduleRow9 = dialog.findViewById(R.id.scheduleRow9);
                MainActivity.scheduleRow10 = dialog.findViewById(R.id.scheduleRow10);
                TableRow tableRow = dialog.findViewById(R.id.scheduleSwitch1Row);
                MainActivity.extraRow = dialog.findViewById(R.id.scheduleRowExtra);
                // scheduleRows, scheduleSaveButtons and scheduleTexts are filled at indices 0..23.
                // The loops below assume all 24 slots hold views from this layout.
                MainActivity.scheduleRows[0] = dialog.findViewById(R.id.scheduleOutputRow1);
                MainActivity.scheduleRows[1] = dialog.findViewById(R.id.scheduleOutputRow2);
                MainActivity.scheduleRows[2] = dialog.findViewById(R.id.scheduleOutputRow3);
                MainActivity.scheduleRows[3] = dialog.findViewById(R.id.scheduleOutputRow4);
                MainActivity.scheduleRows[4] = dialog.findViewById(R.id.scheduleOutputRow5);
                MainActivity.scheduleRows[5] = dialog.findViewById(R.id.scheduleOutputRow6);
                MainActivity.scheduleRows[6] = dialog.findViewById(R.id.scheduleOutputRow7);
                MainActivity.scheduleRows[7] = dialog.findViewById(R.id.scheduleOutputRow8);
                MainActivity.scheduleRows[8] = dialog.findViewById(R.id.scheduleOutputRow9);
                MainActivity.scheduleRows[9] = dialog.findViewById(R.id.scheduleOutputRow10);
                MainActivity.scheduleRows[10] = dialog.findViewById(R.id.scheduleOutputRow11);
                MainActivity.scheduleRows[11] = dialog.findViewById(R.id.scheduleOutputRow12);
                MainActivity.scheduleRows[12] = dialog.findViewById(R.id.scheduleOutputRow13);
                MainActivity.scheduleRows[13] = dialog.findViewById(R.id.scheduleOutputRow14);
                MainActivity.scheduleRows[14] = dialog.findViewById(R.id.scheduleOutputRow15);
                MainActivity.scheduleRows[15] = dialog.findViewById(R.id.scheduleOutputRow16);
                MainActivity.scheduleRows[16] = dialog.findViewById(R.id.scheduleOutputRow17);
                MainActivity.scheduleRows[17] = dialog.findViewById(R.id.scheduleOutputRow18);
                MainActivity.scheduleRows[18] = dialog.findViewById(R.id.scheduleOutputRow19);
                MainActivity.scheduleRows[19] = dialog.findViewById(R.id.scheduleOutputRow20);
                MainActivity.scheduleRows[20] = dialog.findViewById(R.id.scheduleOutputRow21);
                MainActivity.scheduleRows[21] = dialog.findViewById(R.id.scheduleOutputRow22);
                MainActivity.scheduleRows[22] = dialog.findViewById(R.id.scheduleOutputRow23);
                MainActivity.scheduleRows[23] = dialog.findViewById(R.id.scheduleOutputRow24);
                Button button2 = dialog.findViewById(R.id.saveScheduleButton1);
                Button button3 = dialog.findViewById(R.id.saveScheduleButton2);
                Button button4 = dialog.findViewById(R.id.saveScheduleButton3);
                Button button5 = dialog.findViewById(R.id.saveScheduleButton4);
                Button button6 = dialog.findViewById(R.id.saveScheduleButton5);
                Button button7 = dialog.findViewById(R.id.saveScheduleButton6);
                Button button8 = dialog.findViewById(R.id.saveScheduleButton7);
                Button button9 = dialog.findViewById(R.id.saveScheduleButton8);
                Button button10 = dialog.findViewById(R.id.saveScheduleButton9);
                Button button11 = dialog.findViewById(R.id.saveScheduleButton10);
                MainActivity.extraButton = dialog.findViewById(R.id.saveScheduleSwitch);
                // scheduleSaveButtons fills slots 0 to 23 in the same order as scheduleRows, so
                // index n comes from the id numbered n + 1.
                MainActivity.scheduleSaveButtons[0] = dialog.findViewById(R.id.scheduleSaveButton1);
                MainActivity.scheduleSaveButtons[1] = dialog.findViewById(R.id.scheduleSaveButton2);
                MainActivity.scheduleSaveButtons[2] = dialog.findViewById(R.id.scheduleSaveButton3);
                MainActivity.scheduleSaveButtons[3] = dialog.findViewById(R.id.scheduleSaveButton4);
                MainActivity.scheduleSaveButtons[4] = dialog.findViewById(R.id.scheduleSaveButton5);
                MainActivity.scheduleSaveButtons[5] = dialog.findViewById(R.id.scheduleSaveButton6);
                MainActivity.scheduleSaveButtons[6] = dialog.findViewById(R.id.scheduleSaveButton7);
                MainActivity.scheduleSaveButtons[7] = dialog.findViewById(R.id.scheduleSaveButton8);
                MainActivity.scheduleSaveButtons[8] = dialog.findViewById(R.id.scheduleSaveButton9);
                MainActivity.scheduleSaveButtons[9] = dialog.findViewById(R.id.scheduleSaveButton10);
                MainActivity.scheduleSaveButtons[10] = dialog.findViewById(R.id.scheduleSaveButton11);
                MainActivity.scheduleSaveButtons[11] = dialog.findViewById(R.id.scheduleSaveButton12);
                MainActivity.scheduleSaveButtons[12] = dialog.findViewById(R.id.scheduleSaveButton13);
                MainActivity.scheduleSaveButtons[13] = dialog.findViewById(R.id.scheduleSaveButton14);
                MainActivity.scheduleSaveButtons[14] = dialog.findViewById(R.id.scheduleSaveButton15);
                MainActivity.scheduleSaveButtons[15] = dialog.findViewById(R.id.scheduleSaveButton16);
                MainActivity.scheduleSaveButtons[16] = dialog.findViewById(R.id.scheduleSaveButton17);
                MainActivity.scheduleSaveButtons[17] = dialog.findViewById(R.id.scheduleSaveButton18);
                MainActivity.scheduleSaveButtons[18] = dialog.findViewById(R.id.scheduleSaveButton19);
                MainActivity.scheduleSaveButtons[19] = dialog.findViewById(R.id.scheduleSaveButton20);
                MainActivity.scheduleSaveButtons[20] = dialog.findViewById(R.id.scheduleSaveButton21);
                MainActivity.scheduleSaveButtons[21] = dialog.findViewById(R.id.scheduleSaveButton22);
                MainActivity.scheduleSaveButtons[22] = dialog.findViewById(R.id.scheduleSaveButton23);
                MainActivity.scheduleSaveButtons[23] = dialog.findViewById(R.id.scheduleSaveButton24);
                // Only warningText1 to warningText6 can be renamed from the input names below.
                // warningText7 to warningText10 always keep their layout titles.
                MainActivity.warningText1 = dialog.findViewById(R.id.scheduleTitle1);
                MainActivity.warningText2 = dialog.findViewById(R.id.scheduleTitle2);
                MainActivity.warningText3 = dialog.findViewById(R.id.scheduleTitle3);
                MainActivity.warningText4 = dialog.findViewById(R.id.scheduleTitle4);
                MainActivity.warningText5 = dialog.findViewById(R.id.scheduleTitle5);
                MainActivity.warningText6 = dialog.findViewById(R.id.scheduleTitle6);
                MainActivity.warningText7 = dialog.findViewById(R.id.scheduleTitle7);
                MainActivity.warningText8 = dialog.findViewById(R.id.scheduleTitle8);
                MainActivity.warningText9 = dialog.findViewById(R.id.scheduleTitle9);
                MainActivity.warningText10 = dialog.findViewById(R.id.scheduleTitle10);
                MainActivity.extraText = dialog.findViewById(R.id.scheduleTitleExtra);
                // scheduleTexts[n] pairs by index with scheduleRows[n], whose click sends
                // outputMasks[n], so renaming a title labels the row that sends that mask.
                MainActivity.scheduleTexts[0] = dialog.findViewById(R.id.outputScheduletitle1);
                MainActivity.scheduleTexts[1] = dialog.findViewById(R.id.outputScheduletitle2);
                MainActivity.scheduleTexts[2] = dialog.findViewById(R.id.outputScheduletitle3);
                MainActivity.scheduleTexts[3] = dialog.findViewById(R.id.outputScheduletitle4);
                MainActivity.scheduleTexts[4] = dialog.findViewById(R.id.outputScheduletitle5);
                MainActivity.scheduleTexts[5] = dialog.findViewById(R.id.outputScheduletitle6);
                MainActivity.scheduleTexts[6] = dialog.findViewById(R.id.outputScheduletitle7);
                MainActivity.scheduleTexts[7] = dialog.findViewById(R.id.outputScheduletitle8);
                MainActivity.scheduleTexts[8] = dialog.findViewById(R.id.outputScheduletitle9);
                MainActivity.scheduleTexts[9] = dialog.findViewById(R.id.outputScheduletitle10);
                MainActivity.scheduleTexts[10] = dialog.findViewById(R.id.outputScheduletitle11);
                MainActivity.scheduleTexts[11] = dialog.findViewById(R.id.outputScheduletitle12);
                MainActivity.scheduleTexts[12] = dialog.findViewById(R.id.outputScheduletitle13);
                MainActivity.scheduleTexts[13] = dialog.findViewById(R.id.outputScheduletitle14);
                MainActivity.scheduleTexts[14] = dialog.findViewById(R.id.outputScheduletitle15);
                MainActivity.scheduleTexts[15] = dialog.findViewById(R.id.outputScheduletitle16);
                MainActivity.scheduleTexts[16] = dialog.findViewById(R.id.outputScheduletitle17);
                MainActivity.scheduleTexts[17] = dialog.findViewById(R.id.outputScheduletitle18);
                MainActivity.scheduleTexts[18] = dialog.findViewById(R.id.outputScheduletitle19);
                MainActivity.scheduleTexts[19] = dialog.findViewById(R.id.outputScheduletitle20);
                MainActivity.scheduleTexts[20] = dialog.findViewById(R.id.outputScheduletitle21);
                MainActivity.scheduleTexts[21] = dialog.findViewById(R.id.outputScheduletitle22);
                MainActivity.scheduleTexts[22] = dialog.findViewById(R.id.outputScheduletitle23);
                MainActivity.scheduleTexts[23] = dialog.findViewById(R.id.outputScheduletitle24);
                // These typeface calls sit outside the try below, so a missing title view here
                // stops the whole case before the dialog is shown.
                MainActivity.warningText1.setTypeface(MainActivity.appTypeface);
                MainActivity.warningText2.setTypeface(MainActivity.appTypeface);
                MainActivity.warningText3.setTypeface(MainActivity.appTypeface);
                MainActivity.warningText4.setTypeface(MainActivity.appTypeface);
                MainActivity.warningText5.setTypeface(MainActivity.appTypeface);
                MainActivity.warningText6.setTypeface(MainActivity.appTypeface);
                MainActivity.warningText7.setTypeface(MainActivity.appTypeface);
                MainActivity.warningText8.setTypeface(MainActivity.appTypeface);
                MainActivity.warningText9.setTypeface(MainActivity.appTypeface);
                MainActivity.warningText10.setTypeface(MainActivity.appTypeface);
                MainActivity.extraText.setTypeface(MainActivity.appTypeface);
                MainActivity.extraButton.setTypeface(MainActivity.appTypeface);
                button.setTypeface(MainActivity.appTypeface);
                // Any scheduleTexts slot left null would throw here, so the 24 lookups above must
                // stay complete.
                for (int i2 = 0; i2 < 24; i2++) {
                    MainActivity.scheduleTexts[i2].setTypeface(MainActivity.appTypeface);
                }
                // One try covers the lookup and every rename. If the device lookup throws, yields
                // no device or has no names, the exception is swallowed, every title keeps its
                // layout text, and the remaining steps of this case still run.
                try {
                    // The selected device index defaults to 0 when nothing is stored. The device's
                    // alert names are split on "♦" into one label per input.
                    MainActivity.inputNames = new MultiWrapper(mainActivity).queryDeviceAt(Paper.book().read("selected_device_index", Integer.valueOf(0)).intValue()).inputsNames.split("♦");
                    // A label replaces the layout's default title only when it is longer than one
                    // character. Empty or one-character entries keep the layout text.
                    if (MainActivity.inputNames[0].length() > 1) {
                        MainActivity.warningText1.setText("هشدار " + MainActivity.inputNames[0]);
                    }
                    // For example, the stored names "Door♦♦Gas" split into three entries.
                    // warningText1 gets a title ending in Door, warningText2 keeps its layout text
                    // because entry 1 is empty, and warningText3 gets Gas. Reading entry 3 then
                    // throws, which ends the renaming.
                    if (MainActivity.inputNames[1].length() > 1) {
                        MainActivity.warningText2.setText("هشدار " + MainActivity.inputNames[1]);
                    }
                    // String.split drops trailing empty entries, so "A♦B♦♦" yields only two parts,
                    // and the renaming stops when entry 2 is read.
                    if (MainActivity.inputNames[2].length() > 1) {
                        MainActivity.warningText3.setText("هشدار " + MainActivity.inputNames[2]);
                    }
                    // Entry 3 feeds warningText6, and entries 4 and 5 feed warningText4 and
                    // warningText5. Keep this mapping in step with the layout if either changes.
                    if (MainActivity.inputNames[3].length() > 1) {
                        MainActivity.warningText6.setText("هشدار " + MainActivity.inputNames[3]);
                    }
                    if (MainActivity.inputNames[4].length() > 1) {
                        MainActivity.warningText4.setText("هشدار " + MainActivity.inputNames[4]);
                    }
                    if (MainActivity.inputNames[5].length() > 1) {
                        MainActivity.warningText5.setText("هشدار " + MainActivity.inputNames[5]);
                    }
                    // Entries 6..29 map to scheduleTexts 0..23. If the stored string splits into
                    // fewer than 30 parts, the index error is swallowed below, and the remaining
                    // titles keep their layout text.
                    for (int i3 = 6; i3 < 30; i3++) {
                        // A short entry skips only its own title and the loop moves on. A missing
                        // entry throws and ends the loop at that index.
                        if (MainActivity.inputNames[i3].length() > 1) {
                            MainActivity.scheduleTexts[i3 - 6].setText("هشدار " + MainActivity.inputNames[i3]);
                        }
                    }
                } catch (Exception ignored) {
                }
                // Runs after the try, so the alarm dialog views are bound even when renaming
                // failed part way.
                MainActivity.bindAlarmDialogViews();
                mainActivity.getApplicationContext();
                // Passes MainActivity.lastUpdateTime as it stands when the dialog opens.
                ZoneUtils.updateTimestamp(MainActivity.lastUpdateTime);
                // Each mask has all 32 bits set except one, and output i clears bit i + 8. Index 0
                // is 0xFFFFFEFF (bit 8 clear), index 1 is 0xFFFFFDFF (bit 9), and index 23 is
                // 0x7FFFFFFF (bit 31). The array must stay at 24 entries, one per output row.
                long[] outputMasks = {4294967039L, 4294966783L, 4294966271L, 4294965247L, 4294963199L, 4294959103L, 4294950911L, 4294934527L, 4294901759L, 4294836223L, 4294705151L, 4294443007L, 4293918719L, 4292870143L, 4290772991L, 4286578687L, 4278190079L, 4261412863L, 4227858431L, 4160749567L, 4026531839L, 3758096383L, 3221225471L, 2147483647L};
                // Rows 1 to 5 reuse this class with codes 23 and 25..28, which send counter
                // requests. Rows 6 to 10 go to ActivityActionListener codes 0..4. The order of the
                // last five is 6, 9, 10, 7, 8.
                MainActivity.scheduleRow1.setOnClickListener(new ClickAction(mainActivity, 23));
                // Code 24 is skipped in this run of rows: row 1 uses 23 and rows 2 to 5 use 25 to
                // 28. Row n therefore clears bit n - 1 in its counter request. For example, row 3
                // sends 0xFFFFFFFB.
                MainActivity.scheduleRow2.setOnClickListener(new ClickAction(mainActivity, 25));
                MainActivity.scheduleRow3.setOnClickListener(new ClickAction(mainActivity, 26));
                MainActivity.scheduleRow4.setOnClickListener(new ClickAction(mainActivity, 27));
                MainActivity.scheduleRow5.setOnClickListener(new ClickAction(mainActivity, 28));
                MainActivity.scheduleRow6.setOnClickListener(new ActivityActionListener(mainActivity, 0));
                MainActivity.scheduleRow9.setOnClickListener(new ActivityActionListener(mainActivity, 1));
                MainActivity.scheduleRow10.setOnClickListener(new ActivityActionListener(mainActivity, 2));
                MainActivity.scheduleRow7.setOnClickListener(new ActivityActionListener(mainActivity, 3));
                MainActivity.scheduleRow8.setOnClickListener(new ActivityActionListener(mainActivity, 4));
                // The extra button uses code 24, which sends a counter request with the value 0.
                MainActivity.extraButton.setOnClickListener(new ClickAction(mainActivity, 24));
                // A null entry in scheduleRows, from a missing layout id, throws here, after the
                // titles are set but before the dialog is shown.
                for (int i4 = 0; i4 < 24; i4++) {
                    // Every output row shares the same masks array and picks its own entry by
                    // index.
                    MainActivity.scheduleRows[i4].setOnClickListener(new DeviceSendClickListener(mainActivity, outputMasks, i4));
                }
                // The close button gets this dialog instance with code 0. The more dialog's back
                // button uses code 1 with its own dialog.
                button.setOnClickListener(new DialogButtonListener(dialog, 0));
                // show() comes after every listener is attached, so every row already has its
                // listener when the dialog first appears.
                dialog.show();
                break;
            // Shows a centred custom toast built from the custom_toast layout. An inflation or
            // lookup failure is logged rather than thrown.
            case 9:
                // The toast and its inflater both use the application context rather than the
                // activity.
                Context applicationContext2 = mainActivity.getApplicationContext();
                try {
                    // A null parent with attachToRoot set to false returns the layout root
                    // unattached, ready to become the toast's view.
                    View toastView = LayoutInflater.from(applicationContext2).inflate(R.layout.custom_toast, (ViewGroup) null, false);
                    TextView textView = toastView.findViewById(R.id.text);
                    TextView textView2 = toastView.findViewById(R.id.desc);
                    ImageView imageView = toastView.findViewById(R.id.img);
                    textView.setText("عدم دریافت تایم از شبکه!");
                    // The title is coloured from the Red colour resource, while the description
                    // keeps the colour the layout gives it.
                    textView.setTextColor(applicationContext2.getResources().getColor(R.color.Red));
                    textView2.setText("هنوز زمان از شبکه دریافت نشده و ممکن است تایمرهای خروجی بطور غیر دقیق کار کنند!");
                    imageView.setImageResource(R.drawable.launch_icon_ioturn);
                    // A Toast with a custom view needs setView before show(), so the duration,
                    // gravity and view are all set first.
                    Toast toast = new Toast(applicationContext2);
                    // A centred toast, shifted 20 pixels down.
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 20);
                    toast.setView(toastView);
                    toast.show();
                    break;
                } catch (Exception e) {
                    // Any failure inside the try, such as a missing view id, is logged under this
                    // tag, and the toast is not shown.
                    Log.e("ContentValues", "Warning: ", e);
                    break;
                }
            // Opens the "more" menu as a separate dialog. Its rows lead to ActivityActionListener
            // codes 6..14.
            case 10:
                // A new dialog with a fixed theme id is built on every click and kept in no field.
                // Only the back button and key listeners below hold it.
                Dialog dialog2 = new Dialog(mainActivity, 16973828);
                dialog2.setContentView(R.layout.dialog_more);
                ImageView imageView2 = dialog2.findViewById(R.id.dialogBackButton);
                CardView cardView = dialog2.findViewById(R.id.moreAdvancedCard);
                CardView cardView2 = dialog2.findViewById(R.id.moreBasicCard);
                TableRow tableRow2 = dialog2.findViewById(R.id.moreOutputsRow);
                TableRow tableRow3 = dialog2.findViewById(R.id.moreScheduleRow);
                TableRow tableRow4 = dialog2.findViewById(R.id.moreTimingRow);
                TableRow tableRow5 = dialog2.findViewById(R.id.moreSwitchesRow);
                TableRow tableRow6 = dialog2.findViewById(R.id.moreInputsRow);
                TableRow tableRow7 = dialog2.findViewById(R.id.moreSecurityRow);
                TableRow tableRow8 = dialog2.findViewById(R.id.moreInternetRow);
                TableRow tableRow9 = dialog2.findViewById(R.id.moreCounterRow);
                TableRow tableRow10 = dialog2.findViewById(R.id.moreRpmRow);
                // textView3 to textView21 are only styled below. Their texts come from the layout.
                TextView textView3 = dialog2.findViewById(R.id.moreOutputsTitleText);
                TextView textView4 = dialog2.findViewById(R.id.moreConfigItemText);
                TextView textView5 = dialog2.findViewById(R.id.moreAdvancedTitleText);
                TextView textView6 = dialog2.findViewById(R.id.moreBasicTitleText);
                TextView textView7 = dialog2.findViewById(R.id.moreOutputsSubTitleText);
                TextView textView8 = dialog2.findViewById(R.id.moreConfigItemSubText);
                TextView textView9 = dialog2.findViewById(R.id.moreAdvancedSubTitleText);
                TextView textView10 = dialog2.findViewById(R.id.moreBasicSubTitleText);
                TextView textView11 = dialog2.findViewById(R.id.moreScheduleTitleText);
                TextView textView12 = dialog2.findViewById(R.id.moreScheduleSubTitleText);
                TextView textView13 = dialog2.findViewById(R.id.moreTimingTitleText);
                TextView textView14 = dialog2.findViewById(R.id.moreTimingSubTitleText);
                TextView textView15 = dialog2.findViewById(R.id.moreSwitchesTitleText);
                TextView textView16 = dialog2.findViewById(R.id.moreSwitchesSubTitleText);
                TextView textView17 = dialog2.findViewById(R.id.moreExtraText1);
                TextView textView18 = dialog2.findViewById(R.id.moreExtraText2);
                TextView textView19 = dialog2.findViewById(R.id.moreExtraText3);
                TextView textView20 = dialog2.findViewById(R.id.moreExtraText4);
                TextView textView21 = dialog2.findViewById(R.id.moreInternetText);
                // All nineteen title and subtitle views take the shared typeface. A missing id
                // throws here before the dialog is shown.
                textView3.setTypeface(MainActivity.appTypeface);
                textView4.setTypeface(MainActivity.appTypeface);
                textView5.setTypeface(MainActivity.appTypeface);
                textView6.setTypeface(MainActivity.appTypeface);
                textView7.setTypeface(MainActivity.appTypeface);
                textView8.setTypeface(MainActivity.appTypeface);
                textView9.setTypeface(MainActivity.appTypeface);
                textView10.setTypeface(MainActivity.appTypeface);
                textView11.setTypeface(MainActivity.appTypeface);
                textView12.setTypeface(MainActivity.appTypeface);
                textView13.setTypeface(MainActivity.appTypeface);
                textView14.setTypeface(MainActivity.appTypeface);
                textView15.setTypeface(MainActivity.appTypeface);
                textView16.setTypeface(MainActivity.appTypeface);
                textView17.setTypeface(MainActivity.appTypeface);
                textView18.setTypeface(MainActivity.appTypeface);
                textView19.setTypeface(MainActivity.appTypeface);
                textView20.setTypeface(MainActivity.appTypeface);
                textView21.setTypeface(MainActivity.appTypeface);
                imageView2.setOnClickListener(new DialogButtonListener(dialog2, 1));
                // The advanced card appears only while
                // advancedMode is set.
                if (mainActivity.advancedMode) {
                    // advancedMode is read only once, when the menu opens, so later changes do not
                    // update a menu that is already open.
                    cardView.setVisibility(View.VISIBLE);
                } else {
                    cardView.setVisibility(View.GONE);
                }
                // The code order follows the lookups: outputs 6, schedule 7, timing 8, switches 9,
                // inputs 10, security 11, internet 12, counter 13, rpm 14.
                tableRow2.setOnClickListener(new ActivityActionListener(mainActivity, 6));
                tableRow3.setOnClickListener(new ActivityActionListener(mainActivity, 7));
                tableRow4.setOnClickListener(new ActivityActionListener(mainActivity, 8));
                tableRow5.setOnClickListener(new ActivityActionListener(mainActivity, 9));
                tableRow6.setOnClickListener(new ActivityActionListener(mainActivity, 10));
                tableRow7.setOnClickListener(new ActivityActionListener(mainActivity, 11));
                tableRow8.setOnClickListener(new ActivityActionListener(mainActivity, 12));
                tableRow9.setOnClickListener(new ActivityActionListener(mainActivity, 13));
                tableRow10.setOnClickListener(new ActivityActionListener(mainActivity, 14));
                // The dialog's key listener is set on the dialog itself, so back closes it.
                dialog2.setOnKeyListener(new DialogKeyListener(dialog2));
                dialog2.show();
                MainActivity.isInternetCommunicationEnabled();
                break;
            case 11:
                showFirmwareDialog(view);
                break;
            // Opens the security-mode dialog only while the timeout manager still reports
            // remaining time above 0. Otherwise the click is ignored. Case 13 does the same with
            // false.
            case 12:
                // The dialog opens only while MainActivity.connectedDeviceNumber is not null; with
                // no number the click does nothing. Case 13 makes the same check and passes false
                // instead of true.
                if (MainActivity.connectedDeviceNumber != null) {
                    mainActivity.showSecurityModeDialog(true);
                    break;
                }
                break;
            case 13:
                if (MainActivity.connectedDeviceNumber != null) {
                    mainActivity.showSecurityModeDialog(false);
                    break;
                }
                break;
            // Cases 14, 15 and 16 switch the three main layouts. Exactly one becomes VISIBLE
            // and the other two become GONE.
            case 14:
                // Cases 14 to 16 always set all three layouts, so the result does not depend on
                // which layout was showing before.
                mainActivity.homeLayout.setVisibility(View.VISIBLE);
                mainActivity.scheduleLayout.setVisibility(View.GONE);
                mainActivity.accountLayout.setVisibility(View.GONE);
                break;
            case 15:
                mainActivity.homeLayout.setVisibility(View.GONE);
                mainActivity.scheduleLayout.setVisibility(View.VISIBLE);
                mainActivity.accountLayout.setVisibility(View.GONE);
                break;
            case 16:
                mainActivity.homeLayout.setVisibility(View.GONE);
                mainActivity.scheduleLayout.setVisibility(View.GONE);
                mainActivity.accountLayout.setVisibility(View.VISIBLE);
                // Only when tempFlag is set, opening the account tab also sends a type-8 request
                // over the network. It carries the stored user phone number, or "" if none is
                // stored.
                if (MainActivity.tempFlag) {
                    // getClass() serves here only as a null check. A null messageFactory throws
                    // before the request is built.
                    mainActivity.messageFactory.getClass();
                    // A fresh builder is made per click. Only the phone number and the type are
                    // set before build(), so any other fields keep the builder's defaults.
                    SmsAlertBuilder builder = SmsRequest.newBuilder();
                    builder.setPhoneNumber(Paper.book().read("user_phone_number", ""));
                    builder.setType(8);
                    // Unlike cases 23 to 28, there is no SMS path and no loading dialog. The
                    // request is sent over the network or not at all.
                    mainActivity.sendBytesOverNetwork(((SmsRequest) builder.build()).toByteArray());
                    break;
                }
                break;
            case 17:
                // Starts DeviceManagerActivity through the ProtoFieldUtils helper, with this
                // activity as the starting context.
                ProtoFieldUtils.openActivity(mainActivity, DeviceManagerActivity.class);
                break;
            case 18:
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:90000000"));
                // Android needs FLAG_ACTIVITY_NEW_TASK because the dial
                // activity is started from the application context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActivity.getApplicationContext().startActivity(intent);
                break;
            case 19:
                // The subject is passed through Uri.encode so spaces and other characters in the
                // app name and version stay valid inside the mailto URI.
                String mailUri = "mailto:developer@homebox.example?cc=&subject=" + Uri.encode("HomeBox " + mainActivity.getAppVersionName());
                Intent intent2 = new Intent("android.intent.action.SENDTO");
                // The parsed URI carries the recipient, an empty cc and the encoded subject.
                intent2.setData(Uri.parse(mailUri));
                // SENDTO with a mailto URI needs an installed mail app. Without one, startActivity
                // throws ActivityNotFoundException, and a short toast is shown
                // instead.
                try {
                    // Started from the activity itself, so unlike case 18 no NEW_TASK flag is
                    // added.
                    mainActivity.startActivity(intent2);
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mainActivity.getApplicationContext(), "Error to open email app", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 20:
                // Opens the quick-start document with ACTION_VIEW and leaves the choice of viewer
                // to the system.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://docs.homebox.example/lib/pdf/HomeBox-Quick-start.pdf")));
                break;
            case 21:
                // Same as case 20, but for the user manual.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://docs.homebox.example/lib/pdf/HomeBox-user-manual.pdf")));
                break;
            // The firmware dialog's update button lands here and only asks for confirmation. The
            // actual update is started from DialogClickListener code 12.
            case 22:
                confirmFirmwareUpdate(view);
                break;
            // Cases 23 to 28 each send one counter request, over the network when internet
            // communication is enabled and by SMS otherwise. The value sent is all bits set except
            // one: 0xFFFFFFFE (bit 0) here, then bits 1..4 for cases 25..28. Case 24 sends 0.
            case 23:
                // This case is used by scheduleRow1. 4294967294 is 2^32 - 2.
                MainActivity mainActivity2 = this.activity;
                MessageFactory messageFactory = mainActivity2.messageFactory;
                // The check is made on every click, so changing the internet setting between taps
                // changes the path the next request takes.
                if (MainActivity.isInternetCommunicationEnabled()) {
                    // If messageFactory is null, this throws NullPointerException before anything
                    // is sent, on both paths.
                    messageFactory.getClass();
                    mainActivity2.sendBytesOverNetwork(MessageFactory.buildCounterRequest(4294967294L));
                    // Only the network path shows the loading dialog, with the argument 10000. The
                    // SMS path shows a "command sent" toast instead.
                    mainActivity2.showLoadingDialog(10000);
                    break;
                } else {
                    // The SMS path builds the same bytes as the network path and sends them to the
                    // connected device's number.
                    MessageFactory messageFactory2 = mainActivity2.smsFactory;
                    // The target is the static connectedDeviceNumber as it stands at click time.
                    String targetNumber = MainActivity.connectedDeviceNumber;
                    EditorHelper editorHelper = mainActivity2.editorHelper;
                    // These getClass() calls only null-check messageFactory, editorHelper and
                    // smsFactory. The bytes themselves come from static calls and Base64.
                    messageFactory.getClass();
                    byte[] request = MessageFactory.buildCounterRequest(4294967294L);
                    editorHelper.getClass();
                    // The encoded payload has no line breaks, so it fits
                    // in a single SMS body line.
                    String encoded = Base64.encodeToString(request, Base64.NO_WRAP);
                    messageFactory2.getClass();
                    // sendSms is static, so the factory instance checked above does not affect
                    // where the text goes; the connected number does.
                    MessageFactory.sendSms(targetNumber, encoded);
                    // The toast is shown right after sendSms returns. No device reply is awaited
                    // here.
                    mainActivity2.showCommandSentToast();
                    break;
                }
            case 24:
                // Same two paths as case 23, with the value 0, which is a request with no bit set.
                MainActivity mainActivity3 = this.activity;
                MessageFactory messageFactory3 = mainActivity3.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory3.getClass();
                    mainActivity3.sendBytesOverNetwork(MessageFactory.buildCounterRequest(0L));
                    // Every network path in cases 23 to 28 passes the same 10000 to the loading
                    // dialog.
                    mainActivity3.showLoadingDialog(10000);
                    break;
                } else {
                    MessageFactory messageFactory4 = mainActivity3.smsFactory;
                    String targetNumber2 = MainActivity.connectedDeviceNumber;
                    EditorHelper editorHelper2 = mainActivity3.editorHelper;
                    messageFactory3.getClass();
                    byte[] request2 = MessageFactory.buildCounterRequest(0L);
                    editorHelper2.getClass();
                    String encoded2 = Base64.encodeToString(request2, Base64.NO_WRAP);
                    messageFactory4.getClass();
                    MessageFactory.sendSms(targetNumber2, encoded2);
                    mainActivity3.showCommandSentToast();
                    break;
                }
            case 25:
                // 4294967293 is 0xFFFFFFFD, every bit set except bit 1. This is the code
                // scheduleRow2 uses.
                MainActivity mainActivity4 = this.activity;
                MessageFactory messageFactory5 = mainActivity4.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory5.getClass();
                    mainActivity4.sendBytesOverNetwork(MessageFactory.buildCounterRequest(4294967293L));
                    mainActivity4.showLoadingDialog(10000);
                    break;
                } else {
                    MessageFactory messageFactory6 = mainActivity4.smsFactory;
                    String targetNumber3 = MainActivity.connectedDeviceNumber;
                    EditorHelper editorHelper3 = mainActivity4.editorHelper;
                    messageFactory5.getClass();
                    byte[] request3 = MessageFactory.buildCounterRequest(4294967293L);
                    editorHelper3.getClass();
                    String encoded3 = Base64.encodeToString(request3, Base64.NO_WRAP);
                    messageFactory6.getClass();
                    MessageFactory.sendSms(targetNumber3, encoded3);
                    mainActivity4.showCommandSentToast();
                    break;
                }
            case 26:
                // 4294967291 is 0xFFFFFFFB, with only bit 2 clear. Used by scheduleRow3.
                MainActivity mainActivity5 = this.activity;
                MessageFactory messageFactory7 = mainActivity5.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory7.getClass();
                    mainActivity5.sendBytesOverNetwork(MessageFactory.buildCounterRequest(4294967291L));
                    mainActivity5.showLoadingDialog(10000);
                    break;
                } else {
                    MessageFactory messageFactory8 = mainActivity5.smsFactory;
                    String targetNumber4 = MainActivity.connectedDeviceNumber;
                    EditorHelper editorHelper4 = mainActivity5.editorHelper;
                    messageFactory7.getClass();
                    byte[] request4 = MessageFactory.buildCounterRequest(4294967291L);
                    editorHelper4.getClass();
                    String encoded4 = Base64.encodeToString(request4, Base64.NO_WRAP);
                    messageFactory8.getClass();
                    MessageFactory.sendSms(targetNumber4, encoded4);
                    mainActivity5.showCommandSentToast();
                    break;
                }
            case 27:
                // 4294967287 is 0xFFFFFFF7, with only bit 3 clear. Used by scheduleRow4.
                MainActivity mainActivity6 = this.activity;
                MessageFactory messageFactory9 = mainActivity6.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory9.getClass();
                    mainActivity6.sendBytesOverNetwork(MessageFactory.buildCounterRequest(4294967287L));
                    mainActivity6.showLoadingDialog(10000);
                    break;
                } else {
                    MessageFactory messageFactory10 = mainActivity6.smsFactory;
                    String targetNumber5 = MainActivity.connectedDeviceNumber;
                    EditorHelper editorHelper5 = mainActivity6.editorHelper;
                    messageFactory9.getClass();
                    byte[] request5 = MessageFactory.buildCounterRequest(4294967287L);
                    editorHelper5.getClass();
                    String encoded5 = Base64.encodeToString(request5, Base64.NO_WRAP);
                    messageFactory10.getClass();
                    MessageFactory.sendSms(targetNumber5, encoded5);
                    mainActivity6.showCommandSentToast();
                    break;
                }
            case 28:
                // 4294967279 is 0xFFFFFFEF, with only bit 4 clear. Used by scheduleRow5.
                MainActivity mainActivity7 = this.activity;
                MessageFactory messageFactory11 = mainActivity7.messageFactory;
                if (MainActivity.isInternetCommunicationEnabled()) {
                    messageFactory11.getClass();
                    mainActivity7.sendBytesOverNetwork(MessageFactory.buildCounterRequest(4294967279L));
                    mainActivity7.showLoadingDialog(10000);
                    break;
                } else {
                    MessageFactory messageFactory12 = mainActivity7.smsFactory;
                    String targetNumber6 = MainActivity.connectedDeviceNumber;
                    EditorHelper editorHelper6 = mainActivity7.editorHelper;
                    messageFactory11.getClass();
                    byte[] request6 = MessageFactory.buildCounterRequest(4294967279L);
                    editorHelper6.getClass();
                    String encoded6 = Base64.encodeToString(request6, Base64.NO_WRAP);
                    messageFactory12.getClass();
                    MessageFactory.sendSms(targetNumber6, encoded6);
                    mainActivity7.showCommandSentToast();
                    break;
                }
            // Any code outside 0..28 closes the drawer and counts taps. The 11th tap flips the
            // debug flag, stores it under "DEBUG_MODE" and resets the count. The count is only
            // reset when the flag flips.
            default:
                // The drawer is closed on every default tap, before any counting.
                mainActivity.drawerLayout.closeDrawer(mainActivity.drawerContent);
                // tapCount is an activity field, so taps from every listener instance that falls
                // to default add to one shared count.
                int tapCount = mainActivity.tapCount + 1;
                mainActivity.tapCount = tapCount;
                // For example, taps 1 to 10 only raise the count. Tap 11 makes it 11, which passes
                // this test, so the flag flips and the count goes back to 0. The next flip then
                // needs 11 more taps.
                if (tapCount > 10) {
                    // The branch depends on the current debugEnabled value: an enabled flag is
                    // turned off, and a disabled one is turned on.
                    if (mainActivity.debugEnabled) {
                        mainActivity.tapCount = 0;
                        mainActivity.debugEnabled = false;
                        // The flag is written to Paper so the toggled state persists past this
                        // activity instance.
                        Paper.book().write("DEBUG_MODE", Boolean.valueOf(mainActivity.debugEnabled));
                        // debugMode is set to the instance flag's new value, so the static flag
                        // and the instance flag agree after each flip.
                        MainActivity.debugMode = mainActivity.debugEnabled;
                        Toast.makeText(mainActivity.getApplicationContext(), "Debug mode DISABLED!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The enabling path mirrors the disabling one: reset the count, set the
                        // flag, store it, copy it to debugMode, then show a toast.
                        mainActivity.tapCount = 0;
                        mainActivity.debugEnabled = true;
                        Paper.book().write("DEBUG_MODE", Boolean.valueOf(mainActivity.debugEnabled));
                        MainActivity.debugMode = mainActivity.debugEnabled;
                        Toast.makeText(mainActivity.getApplicationContext(), "Debug mode is ENABLE!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                // The disabling path reaches this break after its toast.
                break;
        }
    }
}
