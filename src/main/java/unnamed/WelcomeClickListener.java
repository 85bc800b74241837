/*
 * Drives the intro's Next and Skip buttons. Next advances the ViewPager one page until the layout
 * list runs out, and both buttons end in completeWelcome.
 */
package unnamed;

import android.view.View;

import ir.evdadex.smarthomecontrol.WelcomeActivity;

/**
 * Kind 0 (Next) shows the next intro page, or leaves the intro after the last one; kind 1 (Skip)
 * leaves the intro at once.
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;
    public final int kind;

    public WelcomeClickListener(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            int next = activity.viewPager.getCurrentItem() + 1;
            // With three layouts, Next on page 2 computes 3, which is not below 3, so control
            // falls through to completeWelcome instead of paging.
            if (next < activity.layoutIds.length) {
                activity.viewPager.setCurrentItem(next);
                return;
            }
        }
        activity.completeWelcome();
    }
}
