/*
 * Click listener for the shortcut configuration screen that sends a request for the shortcut at
 * index through NetworkHelper's scheduler; action 0 and any other value differ only in the mode (0
 * or 1) passed to ShortcutRequestHandler. When NetworkHelper reports state 1, nothing is sent and
 * a network-error toast is shown instead.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.ShortcutConfigsActivity;

public final class ShortcutClickListener implements View.OnClickListener {
    public final int action;

    public final int index;

    public final ShortcutConfigsActivity activity;

    public ShortcutClickListener(ShortcutConfigsActivity activity, int type, int action) {
        this.action = action;
        this.activity = activity;
        // The constructor's type argument is stored as index and forwarded unchanged to the
        // request handler.
        this.index = type;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                int size = ShortcutConfigsActivity.DEFAULT_INDEX;
                // A new MessageFactory of variant 12 is built on every click and given to the
                // handler.
                MessageFactory config = new MessageFactory(12);
                // A status of 1 means there is no network connection.
                if (NetworkHelper.getConnectionState(activity.getApplicationContext()) != 1) {
                    RequestExecutor executor = NetworkHelper.getScheduler();
                    ShortcutRequestHandler handler = new ShortcutRequestHandler(activity, config, index, 0);
                    // The request is handed to the executor from NetworkHelper instead of running
                    // inside the click.
                    executor.execute(new TaskWrapper(handler));
                } else {
                    // The request is dropped, not queued, so the user must click again once
                    // connected.
                    ToastHelper.show(activity, "مشکل در اتصال به شبکه!", 1);
                }
                return;
            }
            default: {
                int size = ShortcutConfigsActivity.DEFAULT_INDEX;
                MessageFactory config = new MessageFactory(12);
                if (NetworkHelper.getConnectionState(activity.getApplicationContext()) != 1) {
                    RequestExecutor executor = NetworkHelper.getScheduler();
                    // Same as action 0 except the handler mode is 1; for example, action 5 also
                    // sends mode 1.
                    ShortcutRequestHandler handler = new ShortcutRequestHandler(activity, config, index, 1);
                    executor.execute(new TaskWrapper(handler));
                } else {
                    ToastHelper.show(activity, "مشکل در اتصال به شبکه!", 1);
                }
                return;
            }
        }
    }

}
