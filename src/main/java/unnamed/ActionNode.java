/*
 * The type field picks how target is cast: 0 treats it as the date picker object, and any other
 * value treats it as a SelectionGroup. A mismatched pair fails with ClassCastException on the
 * first call. Group nodes recurse into their listeners, so update and disable reach every nested
 * node.
 */
package unnamed;

import java.util.Iterator;

/**
 * Forwards selection changes either to a date picker or to every listener of a selection group.
 */
public final class ActionNode {
    public final int type;
    public final SelectionSource target;

    public ActionNode(int type, SelectionSource target) {
        this.type = type;
        this.target = target;
    }

    public final void update(Object o) {
        switch (type) {
            case 0:
                com.google.android.material.datepicker.j foo = (com.google.android.material.datepicker.j) target;
                // The enabled state of x0 is taken from m0.f() only after F has run.
                foo.F();
                foo.x0.setEnabled(foo.m0.f());
                break;

            default:
                SelectionGroup bar = (SelectionGroup) target;
                Iterator iterator = bar.listeners.iterator();
                while (iterator.hasNext()) {
                    ((ActionNode) iterator.next()).update(o);
                }
        }
    }

    public final void disable() {
        switch (type) {
            case 0:
                com.google.android.material.datepicker.j foo = (com.google.android.material.datepicker.j) target;
                // disable only clears x0 and does not call F.
                foo.x0.setEnabled(false);
                break;

            default:
                SelectionGroup bar = (SelectionGroup) target;
                Iterator iterator = bar.listeners.iterator();
                while (iterator.hasNext()) {
                    ((ActionNode) iterator.next()).disable();
                }
        }
    }
}
