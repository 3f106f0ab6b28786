/*
 * Binds a device card layout. The constructor maps ten views, the root plus nine views found by
 * id, passes the nine to the base class in its own argument order and keeps the root as a field.
 * One variable, a device view model, can be set through setVariable and is stored on the base
 * field. No expression reads it, so executeBindings only clears the dirty flag. That flag starts
 * at -1, invalidateAll sets it to 2, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

import app.viewmodel.DeviceViewModel2;

public class DeviceCardBinding extends DeviceCardBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Each number here is an index into the array that mapBindings returns, and index 0 is the
        // root. The ids are read from three generated R classes, and only the int value of each
        // one counts when matching views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_title, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.card_view, 2);
        sViewsWithIds.put(androidx.media.R.id.icon, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.setting_image_view, 4);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.device_name_tv, 5);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.device_ready_text_view, 6);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.watch_live_btn, 7);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.top_btn, 8);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.bottom_btn, 9);
    }

    public long mDirtyFlags = -1L;

    public DeviceCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine ids above at 1 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DeviceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in a different order from the slots: slot 9 comes
        // first and slot 1 comes fifth. Reordering these arguments would give the views to the
        // wrong fields.
        super(bindingComponent, root, 0, (is.torratia.canary.ui.views.TextViewPlus) bindings[9], (androidx.cardview.widget.CardView) bindings[2], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (is.torratia.canary.ui.views.TextViewPlus) bindings[1], (android.widget.RelativeLayout) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (is.torratia.canary.ui.views.ButtonPlus) bindings[8], (is.torratia.canary.ui.views.ButtonPlus) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidation sets only the value 2.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1, until
            // executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The view model is stored but no expression reads it, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 49 is taken. Any other id returns false, telling the caller the
        // variable is not part of this layout. A non-null value of another type fails the cast
        // with ClassCastException.
        if (49 == variableId) {
            setDeviceViewModel((DeviceViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeviceViewModel(@Nullable DeviceViewModel2 DeviceViewModel) {
        // Stores the model, which may be null, without setting a dirty flag or requesting a
        // rebind.
        this.deviceViewModel = DeviceViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never triggers a rebind.
        return false;
    }
}
