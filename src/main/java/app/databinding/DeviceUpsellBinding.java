/*
 * Binds the upsell entry layout by locating its nine views and handing them to UpsellEntryBinding.
 * No variables are declared, so a bind pass only clears the pending flag. The first constructor
 * builds the view array with mapBindings. The second casts each slot into the parent constructor's
 * parameter order, clears the root tag and marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public class DeviceUpsellBinding extends UpsellEntryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsWithIndex;

    static {
        // Maps view ids to slots in the bindings array. Slot 0 is left for the root view, which
        // mapBindings finds through its tag rather than an id, so nine slots are requested for
        // eight ids.
        viewIdsWithIndex = new SparseIntArray();
        viewIdsWithIndex.put(R.id.header_upsell_tv, 1);
        viewIdsWithIndex.put(R.id.learn_more_upsell_tv, 2);
        viewIdsWithIndex.put(com.google.android.material.R.id.triangle, 3);
        viewIdsWithIndex.put(R.id.device_icon_ll, 4);
        viewIdsWithIndex.put(R.id.device_upsell_icon, 5);
        viewIdsWithIndex.put(R.id.device_name_ll, 6);
        viewIdsWithIndex.put(R.id.device_name_upsell_tv, 7);
        viewIdsWithIndex.put(R.id.device_timeline_upsell_tv, 8);
    }

    /**
     * Any nonzero value means a bind is pending; the constructor replaces this with 0x1 through
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public DeviceUpsellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdsWithIndex));
    }

    public DeviceUpsellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order passed to super follows the parent's parameters, not the slot numbers:
        // slot 4 comes first and the root at slot 0 comes last.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[6], (TextViewPlus) bindings[7], (TextViewPlus) bindings[8], (AppCompatImageView) bindings[5], (TextViewPlus) bindings[1], (TextViewPlus) bindings[2], (TriangleView) bindings[3], (LinearLayout) bindings[0]);
        this.upsellContainer.setTag(null);
        setRootTag(root);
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
