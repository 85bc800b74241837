/*
 * Maps stored 1-based codes to 0-based ordinals by subtracting one; all five mapping methods do
 * the same arithmetic under different names.
 */
package unnamed;

/**
 * Turns the 1-based values the app stores for its enum-like codes (device types, message
 * categories, output states, screen steps) into 0-based ordinals: value 1 is ordinal 0.
 */
public final class DeviceTypeResolver {
    private DeviceTypeResolver() {
    }

    public static int ordinal(int value) {
        // No range check is made: 3 gives 2, and 0 gives -1.
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int resolve(int value) {
        return value - 1;
    }

    public static int resolveCategory(int value) {
        return value - 1;
    }

    public static int indexOf(int value) {
        return value - 1;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
