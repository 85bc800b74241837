/*
 * Supplies the welcome screen's ViewPager with one inflated page per layout id. Pages are added to
 * the container on demand and removed when the pager releases them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import ir.evdadex.smarthomecontrol.WelcomeActivity;

/**
 * One intro page per layout in WelcomeActivity.layoutIds.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    public final WelcomeActivity activity;

    public IntroPagerAdapter(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.layoutIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so the container's layout params apply without adding the view
        // twice; the view is added on the next line.
        View page = LayoutInflater.from(activity).inflate(activity.layoutIds[position], container, false);
        container.addView(page);
        // The page view serves as its own key, which isViewFromObject checks by identity.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
