/*
 * Reacts to lifecycle events in one of three ways chosen by kind. Kind 0 schedules a delayed
 * callback and notifies the owner of a resume hook on ON_RESUME, then forwards ordinary events to
 * an optional delegate observer. Kind 1 acts only on ON_START. Kind 2 runs the handlers a
 * ClassInfo lists for the event, then those listed for ON_ANY.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class LifecycleObserverAdapter implements StateChangeObserver {
    public final int kind;
    public final Object source;
    public final Object delegate;

    @Override // unnamed.StateChangeObserver
    public final void onStateChanged(LifecycleSource lifecycleSource, LifecycleEvent event) {
        int i = this.kind;
        Object obj = this.source;
        Object obj2 = this.delegate;
        switch (i) {
            case 0: {
                ResumeHook resumeHook = (ResumeHook) obj;
                switch (event) {
                    // On API 28 and later the main-looper handler is created async, so the
                    // CallbackRunnable posted 500 ms later is not held back by sync barriers;
                    // older versions use a plain handler.
                    case ON_RESUME: {
                        (Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createAsync(Looper.getMainLooper())
                                : new Handler(Looper.getMainLooper())).postDelayed(new CallbackRunnable(0), 500L);
                        resumeHook.owner.handleResume(resumeHook);
                    }
                    // ON_RESUME also forwards the event to the delegate
                    case ON_CREATE:
                    case ON_START:
                    case ON_PAUSE:
                    case ON_STOP:
                    case ON_DESTROY: {
                        StateChangeObserver stateChangeObserver = (StateChangeObserver) obj2;
                        if (stateChangeObserver != null) {
                            stateChangeObserver.onStateChanged(lifecycleSource, event);
                        }
                        break;
                    }
                    case ON_ANY:
                        // ON_ANY is logged as an error and otherwise ignored.
                        LogUtils.error("ON_ANY must not been send by anybody");
                        break;
                    default:
                        throw new UnknownEventException(4);
                }
                return;
            }
            case 1:
                // Kind 1 first asks the registry for its state with this adapter, then starts
                // observing the timer store; other events do nothing.
                if (event == LifecycleEvent.ON_START) {
                    ((ObserverRegistry) obj).requestState(this);
                    ((TimerStore) obj2).observe();
                }
                return;
            default:
                ClassInfo classInfo = (ClassInfo) obj2;
                ObserverTarget observerTarget = (ObserverTarget) obj;
                // Handlers for the event itself run before the ON_ANY handlers, and each list gets
                // the same source, event and target.
                List list = (List) classInfo.handlers.get(event);
                ClassInfo.invokeHandlers(list, lifecycleSource, event, observerTarget);
                ClassInfo.invokeHandlers((List) classInfo.handlers.get(LifecycleEvent.ON_ANY), lifecycleSource, event, observerTarget);
                return;
        }
    }

    /**
     * What source and delegate hold depends on kind: a ResumeHook and an optional observer for 0,
     * and a registry and a timer store for 1.
     */
    public LifecycleObserverAdapter(Object obj, int i, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.delegate = obj2;
    }

    /**
     * Reuses the ClassInfo cached for the target's runtime class, and builds one through
     * createInfo only when none is cached.
     */
    public LifecycleObserverAdapter(ObserverTarget observerTarget) {
        this.kind = 2;
        this.source = observerTarget;
        ClassInfoCache classInfoCache = ClassInfoCache.INSTANCE;
        Class cls = observerTarget.getClass();
        ClassInfo classInfo = (ClassInfo) classInfoCache.infosByClass.get(cls);
        this.delegate = classInfo == null ? classInfoCache.createInfo(cls, null) : classInfo;
    }
}
