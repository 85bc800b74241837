/*
 * Performs app-locale startup work selected by action. Action 0 acts only on API 33 and above
 * while a marker component is not enabled: it reads the current application locales, and if none
 * are set it pushes the locale tag read through DbConverters into the system locale service, then
 * enables the marker so later starts skip the work; every action-0 run ends by setting
 * LocaleDelegate.initialized. Action 1 queues an action-2 task on a new single-thread executor,
 * and action 2, or any other value, launches a TaskAction coroutine on the default dispatcher.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleInitTask implements Runnable {
    public final int action;
    public final Context context;

    public LocaleInitTask(Context context, int i) {
        this.action = i;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (this.action) {
            case 0:
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED, which this branch sets at its
                    // end, so the migration keeps running on each start until it has completed
                    // once.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleSnapshot localeSnapshot;
                        resolved:
                        {
                            if (VersionCheck.isAtLeastTiramisu()) {
                                DelegateSet delegateSet = LocaleDelegate.delegates;
                                // getClass acts as a null check on the shared delegate set before
                                // it is iterated.
                                delegateSet.getClass();
                                WeakIterator weakIterator = new WeakIterator(delegateSet);
                                // Uses the locale service of the first live delegate that still has a context.
                                while (true) {
                                    Object localeService;
                                    if (weakIterator.hasNext()) {
                                        LocaleDelegate localeDelegate = (LocaleDelegate) ((WeakReference) weakIterator.next()).get();
                                        if (localeDelegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((ContextDelegate) localeDelegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeService = delegateContext.getSystemService("locale");
                                    } else {
                                        localeService = null;
                                    }
                                    if (localeService != null) {
                                        // Reads the application locales from the service and wraps
                                        // them in the snapshot that the emptiness check below
                                        // inspects.
                                        LocaleList localeList = LocaleApi.getLocales(localeService);
                                        localeSnapshot = new LocaleSnapshot(new LocaleListWrapper(localeList));
                                        break resolved;
                                    }
                                    break;
                                }
                                // Reached when no delegate yields a usable context or the chosen
                                // context returns no locale service; both cases are treated as no
                                // app locales set.
                                localeSnapshot = LocaleSnapshot.EMPTY;
                            } else {
                                // Falls back to the snapshot cached on LocaleDelegate, and to
                                // EMPTY when nothing has been cached.
                                localeSnapshot = LocaleDelegate.cachedLocales;
                                if (localeSnapshot == null) {
                                    localeSnapshot = LocaleSnapshot.EMPTY;
                                }
                            }
                        }
                        // No application locales set yet: restore the stored locale tag.
                        if (localeSnapshot.locales.isEmpty()) {
                            String appLocaleTag = DbConverters.getAppLocaleTag(context);
                            Object systemService = context.getSystemService("locale");
                            // Without a locale service nothing is restored, yet the marker is
                            // still enabled below, so the restore is not tried again on a later
                            // start.
                            if (systemService != null) {
                                LocaleApi.setLocales(systemService, LocaleConverter.toLocaleList(appLocaleTag));
                            }
                        }
                        // Enables the marker with flag 1 (DONT_KILL_APP); this happens whether or
                        // not a tag was restored.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every action-0 path, including SDKs below 33 and an already enabled
                // marker.
                LocaleDelegate.initialized = true;
                return;
            case 1:
                LocaleInitTask localeInitTask = new LocaleInitTask(context, 2);
                LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
                // Core size 0, maximum 1 and zero keep-alive: a single worker runs the queued task
                // and the pool keeps no idle thread afterwards.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, linkedBlockingQueue);
                threadPoolExecutor.execute(localeInitTask);
                return;
            default:
                CoroutineIntrinsics.launch(context, new TaskAction(1), CoroutineIntrinsics.DEFAULT_DISPATCHER, false);
                return;
        }
    }
}
