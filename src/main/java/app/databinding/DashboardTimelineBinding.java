/*
 * Bottom navigation binding with two buttons and no bound variables. mapBindings collects the
 * ConstraintLayout root and the dashboard and timeline ButtonPlus views, and the parent
 * constructor receives all three. This class only keeps a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public class DashboardTimelineBinding extends BottomNavigationBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.dashboard_btn, 1);
        // The dashboard button takes slot 1 and the timeline button slot 2; slot 0 is always the
        // root. The constructor casts by these indices.
        DashboardTimelineBinding.sViewsWithIds.put(R.id.timeline_btn, 2);
    }
    
    public DashboardTimelineBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Size 3 matches the root plus the two mapped ids; a smaller size would break the index
        // casts.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, DashboardTimelineBinding.sIncludes, DashboardTimelineBinding.sViewsWithIds));
    }
    
    public DashboardTimelineBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The root is passed to the parent as its container and sits between the two buttons in the
        // argument list.
        super(dataBindingComponent, view, 0, (ButtonPlus)array[1], (ConstraintLayout)array[0], (ButtonPlus)array[2]);
        this.mDirtyFlags = -1L;
        // container is the parent field holding slot 0, the root view itself; its mapping tag is
        // cleared here.
        this.container.setTag(null);
        this.setRootTag(view);
        // Schedules an initial pass, so the flag set here is cleared by the first executeBindings.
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
            // True from construction or invalidateAll until executeBindings runs, since nothing
            // else changes the flag.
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
        // Returns true for any id and stores nothing.
        return true;
    }
}
