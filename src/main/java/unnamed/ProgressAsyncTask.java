/*
 * Background ticker for MainActivity: doInBackground publishes a progress tick every two seconds,
 * and each tick on the UI thread updates the activity's retry counter and shows either the lock or
 * the wifi icon from it.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import ir.evdadex.smarthomecontrol.MainActivity;

public final class ProgressAsyncTask extends AsyncTask {
    public final MainActivity activity;

    public ProgressAsyncTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int i = 0;
        // The loop runs 32,769 ticks 2 s apart, about 18.2 hours. An interrupt (cancel(true))
        // ends it early.
        while (i <= 32768) {
            // The published pair (i, 10) is not read by onProgressUpdate beyond the super call.
            publishProgress(new Integer[]{Integer.valueOf(i), Integer.valueOf(10)});
            try {
                Thread.sleep(2000);
            } catch (InterruptedException unused) {
                return null;
            }
            i++;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        MainActivity mainActivity = this.activity;
        int limit = mainActivity.maxRetries;
        // currentRoom is forced back to 0 on every tick.
        mainActivity.currentRoom = 0;
        if (!mainActivity.isRefreshing) {
            // Only when no refresh is running does the counter reset and, unless the connection
            // state is 1, PositiveClickListener 3 gets queued.
            mainActivity.retryCount = limit;
            if (NetworkHelper.getConnectionState(mainActivity.getApplicationContext()) != 1) {
                TaskExecutor executor = NetworkHelper.getScheduler();
                PositiveClickListener runnable = new PositiveClickListener(3, this);
                executor.execute(new TaskWrapper(runnable));
            }
        }
        MainActivity owner = this.activity;
        // After a reset the count becomes limit + 1, so that tick takes the wifi branch; during a
        // refresh with limit 3 and a counter starting at 0, counts 1 and 2 show the lock icon and
        // 3 onward the wifi icon.
        int count = owner.retryCount + 1;
        owner.retryCount = count;
        if (count < limit) {
            MainActivity.isSetupComplete = true;
            // Exactly one of the two icons shows.
            MainActivity.lockIcon.setVisibility(View.VISIBLE);
            MainActivity.wifiIcon.setVisibility(View.GONE);
            return;
        }
        // isSetupComplete and both icons are static, shared by every MainActivity instance.
        MainActivity.isSetupComplete = false;
        MainActivity.lockIcon.setVisibility(View.GONE);
        MainActivity.wifiIcon.setVisibility(View.VISIBLE);
    }
}
