/*
 * Static table that switch statements over LifecycleEvent index by ordinal to get a fixed case
 * number from 1 to 7.
 */
package unnamed;

// Maps each lifecycle event to its case index in switch statements.
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        // Sized to the enum's constant count at run time; any entry left unset stays 0, which
        // matches no case.
        int[] map = new int[LifecycleEvent.values().length];
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // skips only its own entry and the rest still fill in.
        try {
            map[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Published only after every entry is written, so readers never see a partly filled table.
        $SwitchMap$unnamed$LifecycleEvent = map;
    }
}
