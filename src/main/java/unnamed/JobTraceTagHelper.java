/*
 * Wraps the call to JobInfo.Builder.setTraceTag, a method that older Android releases lack.
 */
package unnamed;

import android.app.job.JobInfo;

public abstract class JobTraceTagHelper {
    public static void setTraceTagCompat(JobInfo.Builder builder, String string) {
        builder.setTraceTag(string);
    }
}
