/*
 * Static helpers shared by settings screens: showing a toast, opening an activity, and packing a
 * siren setting's delay and siren bits into a RemoteConfig.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Small shared helpers of the settings screens.
 */
public final class ProtoFieldUtils {
    private ProtoFieldUtils() {
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /** Opens the given screen of the app. */
    public static void openActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    /**
     * Finishes a siren setting: value = delay (the number in delayInput, 0 when it holds none) in
     * bits 4 and up, bit 0 the first siren, bit 1 the second; the same layout
     * DeviceStatusUi.updateSirenSettings reads back.
     */
    public static RemoteConfig buildConfig(EditText delayInput, boolean first, boolean second, SirenCommandBuilder builder) {
        int delay;
        try {
            // The text is trimmed first, and blank or non-numeric input gives delay 0 instead of
            // an exception.
            delay = Integer.parseInt(delayInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            delay = 0;
        }
        // For example, delay 5 with only the first siren gives 5 << 4 = 80, then 80 | 1 = 81; bits
        // 2 and 3 always stay 0.
        builder.setValue((delay << 4) | (second ? 2 : 0) | (first ? 1 : 0));
        return (RemoteConfig) builder.build();
    }
}
