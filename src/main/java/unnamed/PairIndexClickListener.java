/*
 * On click, rebuilds the remote list from MainActivity.settingsStore, leaving out the remote whose
 * number equals index + 1. It then queues an ActionDispatcher on the shared network scheduler to
 * send the remaining remotes. Nothing happens while the activity's status store is not ready. When
 * the phone is offline, only a toast is shown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RemotesSettingActivity;

import java.util.LinkedList;

/**
 * Remove button of remote row index: sends the device the learnt remotes without remote
 * index + 1 (ActionDispatcher kind 4 publishes the list and shows the wait dialog).
 */
public final class PairIndexClickListener implements View.OnClickListener {
    public final RemotesSettingActivity activity;
    public final int index;
    public final int rowIndex;
    public final int kind;

    public PairIndexClickListener(RemotesSettingActivity activity, int index, int rowIndex, int kind) {
        this.activity = activity;
        this.index = index;
        this.rowIndex = rowIndex;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!activity.statusStore.isReady()) {
            return;
        }
        LinkedList<RemoteMessage> remaining = new LinkedList<RemoteMessage>();
        if (MainActivity.settingsStore != null) {
            for (Object item : MainActivity.settingsStore) {
                RemoteMessage remote = (RemoteMessage) item;
                // Remote numbers start at 1 while index starts at 0, so row 0 removes remote 1.
                // Every matching entry is dropped, not only the first.
                if (remote.number != index + 1) {
                    remaining.add(remote);
                }
            }
        }
        // Any connected network (Wi-Fi, mobile or other) lets the request go out. A null
        // settingsStore still sends an empty list.
        if (NetworkHelper.getConnectionState(activity.getApplicationContext()) != 1) {
            NetworkHelper.getScheduler().execute(new TaskWrapper(new ActionDispatcher(activity, activity.settingStore, remaining, 4)));
        } else {
            Toast.makeText(activity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
        }
    }
}
