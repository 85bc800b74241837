/*
 * Handles the confirm button of the arm/disarm dialog: it sends a security request built by
 * MessageFactory through the activity, then closes the dialog.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.MainActivity;

/**
 * Confirmed arm (action 15) or disarm (action 16) of the security system.
 */
public final class SecurityConfirmAction implements DialogActionListener {
    public final MainActivity activity;
    public final int action;
    public final int kind;

    public SecurityConfirmAction(MainActivity activity, int action, int kind) {
        this.activity = activity;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onDialogAction(AlertDialogBuilder dialog) {
        // The request is built with true only for action 15 (arm); 16 and any other value build
        // the request with false.
        activity.sendCommand(MessageFactory.buildSecurityRequest(action == 15));
        dialog.dismiss();
    }
}
