package is.torratia.canary.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import testing.Backend;

/** Taps what the user sees on the settings screens: a menu row by its text, a view by a touch. */
final class MenuRows {

    private MenuRows() {
    }

    /** Scrolls the settings menu until a row reads text, then taps that row. */
    static void tap(SettingsFragmentStackActivity host, String text) throws InterruptedException {
        RecyclerView list = host.findViewById(R.id.menu_recycler_view);
        Backend.await(() -> list != null && list.isShown() && list.getChildCount() > 0);
        int direction = 1;
        for (int i = 0; i < 40; i++) {
            View row = row(list, text);
            if (row != null) {
                row.performClick();
                return;
            }
            if (!list.canScrollVertically(direction)) {
                direction = -direction;
            }
            list.scrollBy(0, direction * list.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no menu row reads " + text);
    }

    /** The tappable row of the list whose shown text reads text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = shown(list.getChildAt(i), text);
            if (label != null && label.getGlobalVisibleRect(new Rect())) {
                return clickable(label);
            }
        }
        return null;
    }

    /** Taps the clickable view that holds the shown text view reading text. */
    static void tapText(View root, String text) {
        TextView label = shown(root, text);
        if (label == null) {
            throw new AssertionError("nothing shows " + text);
        }
        clickable(label).performClick();
    }

    private static View clickable(View view) {
        View at = view;
        while (!at.hasOnClickListeners() && at.getParent() instanceof View) {
            at = (View) at.getParent();
        }
        return at;
    }

    private static TextView shown(View root, String text) {
        return (TextView) Route.shown(root, text);
    }

    /** A finger's tap at the middle of a shown view: the window delivers it to what lies there. */
    static void touch(View view) throws InterruptedException {
        assertTrue(view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
