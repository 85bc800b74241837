/*
 * Bundles the main screen's callbacks into one class, with kind choosing how each instance
 * behaves. The slider callback builds a confirmation dialog whose confirm button is another
 * MainCallback of kind 11, so sounding the siren always takes two steps: slide, then confirm.
 * accept receives the Boolean of an internet check, and onDialogAction serves the dialog buttons
 * of kinds 3, 9 and 11.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.ncorti.slidetoact.SlideToActView;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.DeviceManagerActivity;
import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Callbacks of the main screen, one kind each: 0 the result of the internet check (connect to the
 * broker or show an error), 1 the siren slider (asks before sounding the siren), 3 exit, 9 the
 * "no device" dialog (opens the device manager), 11 the confirmed manual siren.
 */
public final class MainCallback implements ValueConsumer, DialogActionListener, SlideToActView.OnSlideCompleteListener {
    public final MainActivity activity;
    public final int kind;

    public MainCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // True starts the MQTT connection; false only shows an error toast and does not retry.
        if ((Boolean) obj) {
            activity.connectMqtt();
            return;
        }
        Toast.makeText(activity.getApplicationContext(), "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSlideComplete(SlideToActView view) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.setTitleText("\u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc \u062f\u0633\u062a\u06cc \u0622\u0698\u06cc\u0631 \u0628\u0631\u0627\u06cc 2 \u062f\u0642\u06cc\u0642\u0647!");
        dialog.setContentText("\u0622\u06cc\u0627 \u0627\u0632 \u062f\u0633\u062a\u0648\u0631 \u062e\u0648\u062f \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");
        dialog.setCancelText("\u062e\u06cc\u0631 ");
        dialog.setConfirmText(" \u0628\u0644\u0647 ");
        dialog.showCancelButton(true);
        dialog.applyStyle();
        dialog.cancelListener = new DismissListener(0);
        // The confirm button carries kind 11, which reaches onDialogAction below and sends the
        // siren request.
        dialog.confirmListener = new MainCallback(activity, 11);
        dialog.show();
        // The slider goes back to its start so it can be used again.
        view.resetSlider();
    }

    @Override
    public void onDialogAction(AlertDialogBuilder dialog) {
        switch (kind) {
            case 3:
                activity.finish();
                activity.moveTaskToBack(true);
                // System.exit ends the whole process after the activity finishes and its task
                // moves to the back.
                System.exit(0);
                return;
            case 9:
                // The dialog is dismissed before the device manager opens, so it is gone by the
                // time that screen appears.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, DeviceManagerActivity.class));
                return;
            case 11:
                // Two minutes of siren.
                activity.sendCommand(MessageFactory.buildSirenRequest(120));
                dialog.dismiss();
                return;
            // Any other kind only closes the dialog.
            default:
                dialog.dismiss();
        }
    }
}
