/*
 * Binds the geofence size screen from a ten-slot array. The RelativeLayout root in slot 0 is kept
 * as rootLayout4, and nine child views go to the superclass: the top layout, the title and
 * description texts, the small, medium and large option layouts, the selected-level view, a map
 * view and a save button. There are no variables or observed fields, so a binding pass only clears
 * the dirty flag. The MapView is only handed to the superclass here, and none of its lifecycle
 * methods are called in this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public class SetSizeBinding extends GeofenceRadiusSettingsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // The superclass argument order, not the slot order, decides which field gets which view.
        // For example, large_layout in slot 6 is the first argument and top_layout in slot 1 is
        // the last.
        viewIds.put(R.id.top_layout, 1);
        viewIds.put(R.id.set_size_text_view, 2);
        viewIds.put(R.id.set_size_dsc_text_view, 3);
        viewIds.put(R.id.small_layout, 4);
        viewIds.put(R.id.medium_layout, 5);
        viewIds.put(R.id.large_layout, 6);
        viewIds.put(R.id.selected_level, 7);
        viewIds.put(R.id.map_view, 8);
        viewIds.put(R.id.save_btn, 9);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout4;
    public long mDirtyFlags = -1L;

    public SetSizeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 10 is root slot 0 plus id slots 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    public SetSizeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[6],
                (com.google.android.gms.maps.MapView) bindings[8],
                (android.widget.LinearLayout) bindings[5],
                (ButtonPlus) bindings[9],
                (android.view.View) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[1]);

        this.rootLayout4 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's lookup tag once it is stored in rootLayout4.
        this.rootLayout4.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
            mDirtyFlags = 0;
        }
    }

}
