// Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter (the data-binding adapters
// are not served): the setter that generated bindings call for android:src with a drawable.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
