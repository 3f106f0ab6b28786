/*
 * Binding for a layout whose only view is its root. With no ids or includes, mapBindings fills a
 * single slot, the root is kept as mboundView0, and the parent constructor gets no views. A dirty
 * flag is set by invalidateAll and cleared by executeBindings, which changes nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleViewBinding extends LayoutGrayBarBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final View mboundView0;
    
    static {
        sIncludes = null;
        // Both tables are null because the root is reached as slot 0 without any id lookup.
        sViewsWithIds = null;
    }
    
    public SingleViewBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Size 1 holds only the root.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, SingleViewBinding.sIncludes, SingleViewBinding.sViewsWithIds));
    }
    
    public SingleViewBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (View)array[0]).setTag(null);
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
        // Accepts any variable id without storing it.
        return true;
    }
}
