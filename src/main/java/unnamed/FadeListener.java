/*
 * Listens to a fade animation run by an AnimationHelper. At the start it makes the incoming view
 * visible. At the end it stores targetIndex as the owner's current index, clears the owner's
 * running animator, hides the outgoing view, and resets the incoming one to full opacity and zero
 * offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

final public class FadeListener extends AnimatorListenerAdapter {
   public final AnimationHelper owner;
   public final int targetIndex;
   public final TextView hiddenView;
   public final int mode;
   public final TextView shownView;

   public FadeListener(AnimationHelper owner, int targetIndex, TextView hiddenView, int mode, TextView shownView) {
      super();
      this.owner = owner;
      this.targetIndex = targetIndex;
      this.hiddenView = hiddenView;
      this.mode = mode;
      this.shownView = shownView;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.owner.currentIndex = this.targetIndex;
      this.owner.runningAnimator = null;
      TextView view = this.hiddenView;
      if (view != null) {
         // 4 is View.INVISIBLE, which hides the view but keeps its layout space; with mode 1 the
         // owner's label text is also cleared.
         view.setVisibility(4);
         if (this.mode == 1) {
            TextView label = this.owner.labelView;
            if (label != null) {
               label.setText(null);
            }
         }
      }

      view = this.shownView;
      if (view != null) {
         view.setTranslationY(0.0F);
         view.setAlpha(1.0F);
      }
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      TextView view = this.shownView;
      if (view != null) {
         view.setVisibility(0);
      }
   }
}
