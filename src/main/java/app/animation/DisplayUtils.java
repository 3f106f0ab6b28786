package app.animation;

import android.content.Context;
import android.util.TypedValue;

/** Converts density-independent pixels to screen pixels. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** Rounded to the nearest pixel; 0 without a context. */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int convertDpToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
