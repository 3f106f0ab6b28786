// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (the data-binding adapters are not
// served): the setter that generated bindings call for android:background.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
