/*
 * Binds a progress layout made of a progress bar and its RelativeLayout container, with no
 * variables to push. One constructor maps the two views into an array. The other passes them on,
 * clears the container's mapping tag, registers the binding on the root and requests a rebind. The
 * rebind itself only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class ProgressBarBinding extends LayoutProgressBarBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the single 0x1
     * bit. executeBindings drops it to zero.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
    }

    public ProgressBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is two: the container at slot 0 and the progress bar at slot 1 from the id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress bar is passed before its container, opposite to slot order.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
        );
        this.progressContainer.setTag(null);
        setRootTag(root);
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
