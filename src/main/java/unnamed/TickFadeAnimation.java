package unnamed;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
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
                // First phase, from 0.54 to 0.7: leftLength ramps from 0 up to tickCenterX, so
                // f = 0.62 gives half of it. rightLength starts ramping only after 0.65.
                if (0.54 < d && 0.7 >= d) {
                    view.mirrored = true;
                    view.leftLength = (f - 0.54F) / 0.16F * view.tickCenterX;
                    if (0.65 < d) {
                        view.rightLength = (f - 0.65F) / 0.19F * view.tickLength;
                    }
                    view.invalidate();
                } else if (0.7 < d && 0.84 >= d) {
                    view.mirrored = false;
                    // Second phase: leftLength falls back from tickCenterX but never below tipInset.
                    float f1 = (1.0F - (f - 0.7F) / 0.14F) * view.tickCenterX;
                    view.leftLength = f1;
                    float h = view.tipInset;
                    view.leftLength = f1 < h ? h : f1;
                    view.rightLength = (f - 0.65F) / 0.19F * view.tickLength;
                    view.invalidate();
                } else if (0.84 < d && 1.0F >= f) {
                    view.mirrored = false;
                    float h = view.tipInset;
                    float f1 = view.shortLength - h;
                    // Third phase: f2 runs from 0 to 1 over 0.84 to 1.0 and moves leftLength from
                    // tipInset to shortLength.
                    // Below 0.54 nothing changes.
                    float f2 = (f - 0.84F) / 0.16F;
                    view.leftLength = f1 * f2 + h;
                    float g = view.longLength;
                    view.rightLength = FloatOps.interpolate(1.0F, f2, view.tickLength - g, g);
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
