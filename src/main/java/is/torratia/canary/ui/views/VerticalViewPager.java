/*
 * Makes the horizontal ViewPager page vertically. Each touch has its coordinates swapped before
 * ViewPager sees it: x is scaled from y, and y from x. A page transformer then moves each page up
 * or down instead of sideways, and the overscroll glow is turned off.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A view pager whose pages follow each other from top to bottom. */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, (View page, float position) -> {
            // Translating X by -position × width cancels ViewPager's sideways placement, and
            // translating Y by position × height puts the page above (negative) or below
            // (positive) the current one. Position 1 on a 1000 px tall page puts it 1000 px down.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Turns a vertical move into the horizontal one that ViewPager pages by. */
    private MotionEvent swapXY(MotionEvent event) {
        // Scaling by the ratio keeps the fraction of the move. On a 1000 × 2000 view, y = 500
        // becomes x = 250, a quarter across just as 500 is a quarter down.
        float x = event.getY() / getHeight() * getWidth();
        float y = event.getX() / getWidth() * getHeight();
        event.setLocation(x, y);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // The event is changed in place, so swapping a second time brings back the original
        // coordinates (x → y/h·w → x) for children that receive it when the pager does not
        // intercept.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
