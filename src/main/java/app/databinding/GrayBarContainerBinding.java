/*
 * Holds a footer layout that includes the gray-bar layout, and binds no variables of its own. Its
 * only binding work is passing calls on to the included child. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding's single flag and then forward to
 * the child, so the child updates whenever this binding is rebound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class GrayBarContainerBinding extends app.databinding.FooterManageDevicesBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the footer layout that hosts the include, and 2 is the
        // included binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[]{"layout_gray_bar"},
            new int[]{2},
            new int[]{is.torratia.canary.production_beta.R.layout.layout_gray_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public final app.databinding.LayoutGrayBarBinding mboundView41;

    public GrayBarContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public GrayBarContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so the count is 0 and onFieldChange never has a change to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.footerLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView41 = (app.databinding.LayoutGrayBarBinding) bindings[2];
        // Marks the child as contained here, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView41);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only records that a pass is pending. executeBindings binds nothing
                // directly.
                mDirtyFlags = 0x1L;
        }
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update in the child alone is enough to report pending work.
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // There are no variables, so nothing is stored, and true is returned for every id.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag has to be cleared even with no views to update, because hasPendingBindings
            // reads it.
            mDirtyFlags = 0;
        }
        // The child's own updates run as part of every pass of this binding.
        executeBindingsOn(mboundView41);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
