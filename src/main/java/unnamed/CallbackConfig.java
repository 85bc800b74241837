/*
 * Immutable holder for a context, an optional name, a settings object and the isDebug and
 * runInEventLoop flags, all set once by the constructor.
 */
package unnamed;

import android.content.Context;

public final class CallbackConfig {
    public static final CallbackConfigCompanion Companion = new CallbackConfigCompanion();
    public final Context context;
    public final CallbackSettings config;
    public final boolean isDebug;
    public final boolean runInEventLoop;
    public final String name;

    public CallbackConfig(Context context, String str, CallbackSettings callbackSettings, boolean z, boolean z2) {
        // The getClass calls reject a null context or settings with a NullPointerException before
        // any field is set; name is not checked and may be null.
        context.getClass();
        callbackSettings.getClass();
        this.context = context;
        this.name = str;
        this.config = callbackSettings;
        this.isDebug = z;
        this.runInEventLoop = z2;
    }
}
