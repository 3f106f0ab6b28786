/*
 * Fills the views of its SetupCheckGeofenceBinding base from a five-slot array built by
 * mapBindings. Slot 0 is the root RelativeLayout and slots 1 to 4 hold the top layout, the map
 * view and two buttons. It keeps one dirty flag that invalidateAll sets and executeBindings
 * clears, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class MapEditBinding extends SetupCheckGeofenceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 must stay below the count of 5 used in the constructor; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.looks_good_btn, 3);
        sViewsWithIds.put(R.id.needs_editing_btn, 4);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public MapEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the root slot plus the four id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public MapEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: looks_good_btn at slot 3 comes first, and
        // top_layout at slot 1 comes last.
        super(bindingComponent, root, 0
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[3]
                , (com.google.android.gms.maps.MapView) bindings[2]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work; invalidateAll then asks for a pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns the comparison directly while holding the lock, so the read sees the value
            // last written by invalidateAll or executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
