/*
 * Rate-limits an action by comparing monotonic elapsed time against the time of the last accepted
 * call.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Guards a screen's send buttons: isReady() answers true at most once per MIN_INTERVAL_MS, so a
 * double tap does not send the same command twice.
 */
public final class TimerStore {
    public static final long MIN_INTERVAL_MS = 1000;
    public final int kind;
    /**
     * Starting one interval in the past lets the first call pass even when elapsedRealtime is 0,
     * because 0 - (-1000) = 1000 is not below 1000.
     */
    public long lastAccepted = -MIN_INTERVAL_MS;

    public TimerStore(int kind) {
        this.kind = kind;
    }

    public boolean isReady() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAccepted < MIN_INTERVAL_MS) {
            return false;
        }
        lastAccepted = now;
        return true;
    }
}
