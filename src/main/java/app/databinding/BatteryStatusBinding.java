/*
 * Battery indicator binding with no bound variables. mapBindings finds the root RelativeLayout
 * plus an image and an overlay view, and the two children go to the parent constructor. Only a
 * dirty flag lives here: invalidateAll sets it and requests a rebind, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class BatteryStatusBinding extends ViewBatteryIndicatorBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change mask: -1 right after construction, 1 after invalidateAll, 0 once
     * executeBindings has run.
     */
    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout batteryLayout;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.battery_image, 1);
        BatteryStatusBinding.sViewsWithIds.put(R.id.battery_overlay, 2);
    }
    
    public BatteryStatusBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Array size 3 covers the root and the two ids above; the constructor below casts by these
        // indices.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, BatteryStatusBinding.sIncludes, BatteryStatusBinding.sViewsWithIds));
    }
    
    public BatteryStatusBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (AppCompatImageView)array[1], (View)array[2]);
        this.mDirtyFlags = -1L;
        (this.batteryLayout = (RelativeLayout)array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any variable id without storing the value.
        return true;
    }
}
