package unnamed;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import branedex.sultani.sweetalert2.SuccessTickView;

/**
 * Kind 0 animates a SuccessTickView and any other kind fades an AlertDialogBuilder window. The
 * target passed in must match the kind, or the cast throws.
 */
public final class TickFadeAnimation extends Animation {
    public final int kind;
    public final KeyEvent.Callback target;

    public TickFadeAnimation(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int i = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                // Grows and shrinks the two strokes of the tick in three phases
                SuccessTickView view = (SuccessTickView) callback;
                super.applyTransformation(f, transformation);
                double d = f;
                // First phase, from 0.54 to 0.7: k ramps from 0 up to j, so f = 0.62 gives k = 0.5
                // * j. l starts ramping only after 0.65.
                if (0.54 < d && 0.7 >= d) {
                    view.m = true;
                    view.k = (f - 0.54F) / 0.16F * view.j;
                    if (0.65 < d) {
                        view.l = (f - 0.65F) / 0.19F * view.i;
                    }
                    view.invalidate();
                } else if (0.7 < d && 0.84 >= d) {
                    view.m = false;
                    // Second phase: k falls back from j but never drops below h.
                    float f1 = (1.0F - (f - 0.7F) / 0.14F) * view.j;
                    view.k = f1;
                    float h = view.h;
                    view.k = f1 < h ? h : f1;
                    view.l = (f - 0.65F) / 0.19F * view.i;
                    view.invalidate();
                } else if (0.84 < d && 1.0F >= f) {
                    view.m = false;
                    float h = view.h;
                    float f1 = view.f - h;
                    // Third phase: f2 runs from 0 to 1 over 0.84 to 1.0 and moves k from h to f.
                    // Below 0.54 nothing changes.
                    float f2 = (f - 0.84F) / 0.16F;
                    view.k = f1 * f2 + h;
                    float g = view.g;
                    view.l = FloatOps.interpolate(1.0F, f2, view.i - g, g);
                    view.invalidate();
                }
                return;
            default:
                Dialog dialog = (AlertDialogBuilder) callback;
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // Alpha runs opposite to progress, so f = 0.25 gives alpha 0.75.
                attributes.alpha = (1.0f - f);
                dialog.getWindow().setAttributes(attributes);
                return;
        }

    }

}
