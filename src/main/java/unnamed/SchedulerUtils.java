/*
 * Picks eligible WorkManager work specs from the database, marks them scheduled and hands them to
 * the given schedulers. All reads and marks happen in one transaction, and the schedulers are
 * called only after it ends. Specs from the limited query go to schedulers whose canSchedule() is
 * true, and up to 200 specs from the all-eligible query go to the others.
 */
package unnamed;

import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.Iterator;
import java.util.List;

public abstract class SchedulerUtils {
    public static final String TAG = LevelLogger.createTag("Schedulers");

    /**
     * Stamps every spec in the list with one shared current time; an empty list writes nothing.
     */
    public static void markScheduled(WorkSpecDao workSpecDao, MessageFactory messageFactory, List list) {
        if (list.size() > 0) {
            messageFactory.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                workSpecDao.markWorkSpecScheduled(((WorkSpec) it.next()).id, currentTimeMillis);
            }
        }
    }

    public static void scheduleEligible(WorkerConfig config, WorkDatabase workDatabase, List schedulers) {
        // A null or empty scheduler list returns at once without touching the database.
        if (schedulers != null && schedulers.size() != 0) {
            WorkSpecDao workSpecDao = workDatabase.workSpecDao();
            workDatabase.beginTransaction();
            List eligibleWorkForScheduling;
            List allEligibleWorkSpecsForScheduling;
            try {
                List<WorkSpec> contentUriWorkSpecs;
                // Content-URI work is queried only on API 24 and later, and it is marked before
                // the regular batch.
                if (Build.VERSION.SDK_INT >= 24) {
                    contentUriWorkSpecs = workSpecDao.getEligibleWorkForSchedulingWithContentUris();
                    markScheduled(workSpecDao, config.factory, contentUriWorkSpecs);
                } else {
                    contentUriWorkSpecs = null;
                }
                // The regular batch is capped by the config's schedulerLimit, and the content-URI
                // specs are appended afterwards, so the first array holds both.
                eligibleWorkForScheduling = workSpecDao.getEligibleWorkForScheduling(config.schedulerLimit);
                markScheduled(workSpecDao, config.factory, eligibleWorkForScheduling);
                if (contentUriWorkSpecs != null) {
                    eligibleWorkForScheduling.addAll(contentUriWorkSpecs);
                }
                // This query is capped at 200 and its specs are not marked here.
                allEligibleWorkSpecsForScheduling = workSpecDao.getAllEligibleWorkSpecsForScheduling(200);
                // Marking success before endTransaction commits the marks; an exception skips it,
                // so endTransaction rolls them back and the exception propagates.
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            if (eligibleWorkForScheduling.size() > 0) {
                WorkSpec[] workSpecs = (WorkSpec[]) eligibleWorkForScheduling.toArray(new WorkSpec[eligibleWorkForScheduling.size()]);
                for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                    if (scheduler.canSchedule()) {
                        scheduler.schedule(workSpecs);
                    }
                }
            }
            if (allEligibleWorkSpecsForScheduling.size() > 0) {
                WorkSpec[] workSpecs = (WorkSpec[]) allEligibleWorkSpecsForScheduling.toArray(new WorkSpec[allEligibleWorkSpecsForScheduling.size()]);
                for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                    if (!scheduler.canSchedule()) {
                        scheduler.schedule(workSpecs);
                    }
                }
            }
        }
    }
}
