/*
 * Binding for a location row with three text views and no bound variables. The name, address and
 * membership-status views are mapped into slots 1 to 3 and passed to the parent, and the root
 * LinearLayout is kept here. A single dirty flag records whether executeBindings has run since the
 * last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class LocationInfoBinding extends ListrowLocationSelectBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout locationLayout;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.location_name, 1);
        LocationInfoBinding.sViewsWithIds.put(R.id.location_address, 2);
        LocationInfoBinding.sViewsWithIds.put(R.id.membership_status, 3);
    }
    
    public LocationInfoBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Size 4 holds the root in slot 0 and the three text views in slots 1 to 3.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, LocationInfoBinding.sIncludes, LocationInfoBinding.sViewsWithIds));
    }
    
    public LocationInfoBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The parent takes the address (slot 2) before the name (slot 1), then the status (slot
        // 3). Swapping these casts would swap the views the parent fields point to.
        super(dataBindingComponent, view, 0, (TextViewPlus)array[2], (TextViewPlus)array[1], (TextViewPlus)array[3]);
        this.mDirtyFlags = -1L;
        (this.locationLayout = (LinearLayout)array[0]).setTag(null);
        this.setRootTag(view);
        // Sets the flag to 1 and schedules a pass that only resets it to 0.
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
                // Non-zero from construction or invalidateAll until the next executeBindings.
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
        // Returns true for any id without storing the value.
        return true;
    }
}
