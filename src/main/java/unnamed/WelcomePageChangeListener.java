/*
 * Keeps the intro's dots and buttons in step with the ViewPager. Only page selection matters, so
 * the scroll callbacks stay empty.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ir.evdadex.smarthomecontrol.WelcomeActivity;

/**
 * Moves the highlighted dot with the page; on the last page Next becomes Start and Skip hides.
 */
public final class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final WelcomeActivity activity;

    public WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.addBottomDots(position);
        // With four layouts only position 3 is last. Text and visibility are reset on every
        // selection, so swiping back from the last page restores Next and Skip.
        boolean last = position == activity.layoutIds.length - 1;
        activity.nextButton.setText(last ? "شروع" : "بعدی");
        activity.skipButton.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
