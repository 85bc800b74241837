/*
 * Shows the platform fingerprint prompt and passes its final outcome to a PinPadListener.
 */
package unnamed;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Shows the system fingerprint prompt (Android 9 and later) and reports its result to the lock
 * screen's listener. The negative button just closes the prompt, leaving the PIN pad.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showPrompt(Activity activity, String title, String negativeText, PinPadListener listener) {
        // BiometricPrompt exists only from API 28; on older systems no prompt is shown and the
        // listener is never called.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(title)
                .setNegativeButton(negativeText, activity.getMainExecutor(), (dialog, which) -> {
                })
                .build();
        // The cancellation signal is not kept, so code cannot cancel the prompt. The callbacks run
        // on the main executor, so the listener can touch views directly.
        prompt.authenticate(new CancellationSignal(), activity.getMainExecutor(),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        // Only success and the final error are forwarded; single failed attempts
                        // and help messages are not overridden and never reach the listener.
                        listener.onAuthenticationSucceeded();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        listener.onAuthenticationError(errorCode, errString);
                    }
                });
    }
}
