/*
 * Background timer for the add-device wait. It sleeps off the timeout, then moves onto the main
 * looper to dismiss the shared loading dialog if it is still showing.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import ir.evdadex.smarthomecontrol.AddDeviceActivity;

/**
 * Closes the add-device wait dialog (kind 0) when the new device has not answered within
 * DelayThread.TIMEOUT_MS.
 */
public final class WorkerThread extends Thread {
    public final int kind;

    public WorkerThread(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(DelayThread.TIMEOUT_MS);
        } catch (InterruptedException e) {
            // An interrupt cancels the timeout and leaves the dialog untouched.
            return;
        }
        // Dialogs must be touched on the UI thread, so the dismiss is posted there. Any exception
        // dismiss throws is dropped.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = AddDeviceActivity.loadingDialog;
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }
}
