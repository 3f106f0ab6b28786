/*
 * Concrete binding for a loading layout with no variables. It maps a progress bar and a message
 * text to slots 1 and 2 and the root to slot 0. It gives the two views to LoadingDialogBinding and
 * tracks only one dirty bit, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;

public class ProgressViewBinding extends LoadingDialogBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The progress bar goes to slot 1 and the loading message to slot 2; the size of 3 passed
        // to mapBindings includes the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.progress_view, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.loading_message, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ProgressViewBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ProgressViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the message (slot 2) before the progress bar (slot 1).
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout has no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate; clearing the flag is enough for hasPendingBindings
        // to return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
