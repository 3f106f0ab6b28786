/*
 * Takes a dialog layout's root and five views found by id out of the inflated tree and hands them
 * to the superclass as typed fields, binding no data. The dirty-flag methods only set and clear a
 * single pending bit, so executeBindings never changes a view. Anything shown on these views is
 * set by the code holding the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoPremiumLocationBinding extends app.databinding.AlertDialogCreateNewLocationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the array from mapBindings. Slot 0 is the root, so these ids
        // take slots 1 through 5, and the constructor's casts must use the same slots.
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.header, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.without_premium_service_tv, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.need_help_call_us_tv, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.go_back_btn, 4);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.create_new_location_btn, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public NoPremiumLocationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public NoPremiumLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order: slot 5 is passed
        // first and slot 1 third.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[5]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Points the root at this binding after its mapping tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. With no variables, it just keeps hasPendingBindings true
                // until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // There are no variables, so nothing is stored, and true is returned for every id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending bit, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
