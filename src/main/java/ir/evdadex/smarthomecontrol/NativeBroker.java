/*
 * Returns two strings from the native "broker" library, which the static block loads once. If
 * loading throws, libraryLoaded stays false and both getters return an empty string instead of
 * calling native code.
 */
package ir.evdadex.smarthomecontrol;

abstract class NativeBroker {
    public static boolean libraryLoaded;

    static {
        try {
            System.loadLibrary("broker");
            libraryLoaded = true;
        } catch (Throwable unused) {
            libraryLoaded = false;
        }
    }

    public static String getUsername() {
        if (libraryLoaded) {
            return nativeUsername();
        }
        return "";
    }

    public static String getPassword() {
        if (libraryLoaded) {
            return nativePassword();
        }
        return "";
    }

    private static native String nativeUsername();

    private static native String nativePassword();
}
