/*
 * Looks up three hidden list-selection methods by reflection, once, when the class is first
 * loaded, and opens them for calls. The lookups run in order: positionSelector on AbsListView,
 * then setSelectedPositionInt and setNextSelectedPositionInt on AdapterView. If any lookup fails,
 * the methods found before it stay set, the later ones stay null, and reflectionReady is false.
 * Callers should test reflectionReady before they invoke any of the three fields.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class AdapterViewReflector {

    public static final Method positionSelectorMethod;
    public static final Method setNextSelectedPositionIntMethod;
    public static final Method setSelectedPositionIntMethod;
    /**
     * True only when all three lookups succeeded.
     */
    public static final boolean reflectionReady;

    static {
        // Locals are used because a final static field cannot be assigned in both the try and the
        // catch; each field is assigned exactly once after them.
        Method positionSelector = null;
        Method setSelectedPositionInt = null;
        Method setNextSelectedPositionInt = null;
        boolean success = true;
        try {
            positionSelector = AbsListView.class.getDeclaredMethod("positionSelector", int.class, View.class,
                                                                   boolean.class, float.class, float.class);
            positionSelector.setAccessible(true);
            setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            setSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            setNextSelectedPositionInt.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // The remaining lookups are skipped, so their fields end up null.
            success = false;
        }
        positionSelectorMethod = positionSelector;
        setSelectedPositionIntMethod = setSelectedPositionInt;
        setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
        reflectionReady = success;
    }
}
