/*
 * Holds what job scheduling settings are built from: the given config, an enabled flag, and a
 * ComponentName pointing at SystemJobService.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class  SystemJobInfoConverter {
    public static final String TAG = LoggerFactory.createTag("SystemJobInfoConverter");
    public final BaseConfig workManagerConfig;
    public final ComponentName componentName;
    public final boolean enabled;
    public SystemJobInfoConverter(final Context context, final CacheConfig _workManagerConfig , final boolean flag) {
        workManagerConfig = _workManagerConfig;
        // Built from the application context, so the ComponentName does not depend on which
        // context the caller passes in.
        final Context context1 = context.getApplicationContext();
        componentName = new ComponentName(context1 , SystemJobService.class);
        enabled = flag;
    }
}
