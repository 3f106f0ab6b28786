/*
 * Supplies ViewPager pages as plain views. instantiateItem asks the subclass's createView for a
 * page, adds it to the pager and returns the view itself as the page key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The container is cast to ViewPager, so this adapter works only when attached to one.
        ViewPager viewPager = (ViewPager) container;
        View view = createView(position, viewPager);
        viewPager.addView(view);

        return view;
    }

    public abstract View createView(int position, ViewPager pager);
}
