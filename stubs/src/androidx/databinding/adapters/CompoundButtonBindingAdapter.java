// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (the data-binding
// adapters are not served): the setter that generated bindings call for android:checked.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /** Checks or unchecks the button only when that changes it, so no listener fires needlessly. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
