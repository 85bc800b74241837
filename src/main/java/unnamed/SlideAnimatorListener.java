/*
 * Listens to a slide-to-act view's animations, and what it does at animation end depends on kind.
 * Kind 0 handles a finished slide by opening a dialog that asks to confirm a two-minute manual
 * siren activation. It then ends the running W animator of the main siren slider and calls its f
 * method when its P flag is set. Any other kind stops the view's animated drawable.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import com.ncorti.slidetoact.SlideToActView;

import ir.evdadex.smarthomecontrol.MainActivity;

public final class SlideAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final SlideToActView view;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Cancel and repeat do nothing beyond rejecting a null animator.
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    public SlideAnimatorListener(SlideToActView slideToActView, int i) {
        this.kind = i;
        this.view = slideToActView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        final SlideToActView slideToActView = this.view;
        animator.getClass();
        switch (this.kind) {
            case 0: {
                slideToActView.P = true;
                slideToActView.getOnSlideToActAnimationEventListener();
                // The completion listener must be a MainActivityAction, because its activity field
                // is used to build the dialog; any other type throws ClassCastException.
                SlideCompleteCallback onSlideCompleteListener = slideToActView.getOnSlideCompleteListener();
                if (onSlideCompleteListener != null) {
                    MainActivity mainActivity = ((MainActivityAction) onSlideCompleteListener).activity;
                    boolean z = MainActivity.activeFlag;
                    // The Persian texts ask the user to confirm a manual siren activation for 2
                    // minutes, with No and Yes buttons; Yes runs MainActivityAction kind 11 and No
                    // runs SimpleAction kind 0.
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(mainActivity);
                    dialogBuilder.setHeaderText("فعالسازی دستی آژیر برای 2 دقیقه!");
                    dialogBuilder.setBodyText("آیا از دستور خود اطمینان دارید؟");
                    dialogBuilder.setNegativeText("خیر ");
                    dialogBuilder.setPositiveText(" بله ");
                    dialogBuilder.applyStyle();
                    dialogBuilder.setDismissible(true);
                    dialogBuilder.negativeListener = new SimpleAction(0);
                    dialogBuilder.positiveListener = new MainActivityAction(mainActivity, 11);
                    dialogBuilder.show();
                    SlideToActView sirenSlider = MainActivity.sirenSlider;
                    // Acts on the static MainActivity.sirenSlider, which need not be the view this
                    // listener watches, and runs only when a completion listener exists.
                    ValueAnimator sliderAnimator = sirenSlider.W;
                    if (sliderAnimator.isRunning()) {
                        sliderAnimator.end();
                    }
                    if (sirenSlider.P) {
                        sirenSlider.f();
                    }
                }
                return;
            }
            default: {
                slideToActView.Q = true;
                Drawable drawable = slideToActView.D;
                // A null drawable throws here; only an AnimatedVectorDrawable or a
                // StoppableAnimatedDrawable is stopped, and other drawables are left untouched.
                drawable.getClass();
                if (drawable instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) drawable).stop();
                } else if (drawable instanceof StoppableAnimatedDrawable) {
                    ((StoppableAnimatedDrawable) drawable).stop();
                }
                slideToActView.getOnSlideToActAnimationEventListener();
                slideToActView.getOnSlideResetListener();
                return;
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        animator.getClass();
        this.view.getOnSlideToActAnimationEventListener();
    }
}
