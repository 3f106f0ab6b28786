package is.torratia.canary.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Looks through a view tree for what the user sees. */
final class ShadowViews {

    private ShadowViews() {
    }

    /** Whether a shown text view under root reads exactly text. */
    static boolean anyText(View root, String text) {
        return find(root, text) != null;
    }

    /** Clicks the shown view under root whose text reads text; fails when there is none. */
    static void click(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        found.performClick();
    }

    private static View find(View root, String text) {
        return Route.shown(root, text);
    }

    /** The first view under root reading exactly text, shown or not; null when there is none. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root of the given type, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
