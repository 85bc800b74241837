/*
 * LinearLayoutManager for a list tied to an object from the Material datepicker package. It
 * scrolls to a position through a LinearScrollTask and reserves extra layout space equal to the
 * size of that object's a0 view along one axis.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DatePickerLayoutManager
        extends LinearLayoutManager {
    public final com.google.android.material.datepicker.i picker;
    public final int axis;

    public DatePickerLayoutManager(com.google.android.material.datepicker.i picker, int layoutOrientation, int orientation) {
        super(layoutOrientation);
        this.picker = picker;
        this.axis = orientation;
    }

    /**
     * Creates a LinearScrollTask from the RecyclerView's context, sets the target position and
     * hands the task to t0.
     */
    @Override
    public final void s0(RecyclerView recyclerView, int position) {
        SmoothScrollTask scroller = new LinearScrollTask(recyclerView.getContext());
        scroller.targetPosition = position;
        this.t0(scroller);
    }

    /**
     * An axis of 0 fills both slots with a0's width; any other value uses its height.
     */
    @Override
    public final void v0(ScrollState state, int[] extraSpace) {
        com.google.android.material.datepicker.i picker = this.picker;
        View view = picker.a0;
        if (this.axis == 0) {
            extraSpace[0] = view.getWidth();
            extraSpace[1] = picker.a0.getWidth();
            return;
        }
        extraSpace[0] = view.getHeight();
        extraSpace[1] = picker.a0.getHeight();
    }
}
