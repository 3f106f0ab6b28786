/*
 * Binds a bottom bar layout whose root LinearLayout and eight located views, including a
 * ProgressWheel and two TextViewPlus labels, go to BottomBarIconsBinding in that constructor's
 * parameter order. No variables exist here, so a rebind touches no view and only clears the
 * pending flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ProgressWheel;
import is.torratia.canary.ui.views.TextViewPlus;

public class SirenBinding extends BottomBarIconsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsWithIndex;

    static {
        // Eight ids fill slots 1 to 8, and slot 0 is the root LinearLayout, found by its tag; this
        // is why nine slots are requested from mapBindings.
        viewIdsWithIndex = new SparseIntArray();
        viewIdsWithIndex.put(R.id.siren_layout, 1);
        viewIdsWithIndex.put(R.id.siren_btn, 2);
        viewIdsWithIndex.put(R.id.siren_click_able, 3);
        viewIdsWithIndex.put(R.id.siren_countdown_progress_wheel, 4);
        viewIdsWithIndex.put(R.id.siren_button_label, 5);
        viewIdsWithIndex.put(R.id.watch_live_icn, 6);
        viewIdsWithIndex.put(R.id.emergency_call_layout, 7);
        viewIdsWithIndex.put(R.id.emergency_button_label, 8);
    }

    public long dirtyFlags = -1L;

    public SirenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdsWithIndex));
    }

    public SirenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout: slot 3 is an AppCompatImageView and slot 4 a
        // ProgressWheel. A layout change that alters a view type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextViewPlus) bindings[8], (LinearLayout) bindings[7], (FrameLayout) bindings[2], (TextViewPlus) bindings[5], (AppCompatImageView) bindings[3], (ProgressWheel) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[6]);
        this.firstTab.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings reports true until the first executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
