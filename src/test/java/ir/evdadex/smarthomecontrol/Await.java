/*
 * Polling helper for Robolectric tests that wait on replies arriving outside the test's own calls.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper (where MQTT callbacks arrive) until a condition holds, for at most 10 s. */
public final class Await {
    private Await() {
    }

    public static void until(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, 10 000 ms after the call.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs any posted callbacks, so a condition they set is seen on the same
            // pass. The deadline is checked only after the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for: " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so the runner still sees it.
                Thread.currentThread().interrupt();
                fail("interrupted waiting for: " + what);
            }
        }
    }
}
