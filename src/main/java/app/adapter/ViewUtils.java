package app.adapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Setters the generated bindings call for bound visibility, sizes, margins and images. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Shown when true, otherwise removed from the layout (GONE). */
    public static void setVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisible(View view, boolean visible) {
        setVisibility(view, visible);
    }

    /** Sets the view's height in dp. */
    public static void setHeight(View view, int heightDp) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        view.getLayoutParams().height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                view.getResources().getDisplayMetrics()));
        view.requestLayout();
    }

    /** Sets all four margins, in pixels. */
    public static void setMargin(View view, float margin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int px = Math.round(margin);
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(px, px, px, px);
            view.requestLayout();
        }
    }

    /** Sets the top margin, in pixels. */
    public static void setTopMargin(View view, float margin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = Math.round(margin);
            view.requestLayout();
        }
    }

    public static void setImage(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }
}
