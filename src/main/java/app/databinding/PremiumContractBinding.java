/*
 * Gathers a scroll-view root and ten views found by id into typed superclass fields, with no data
 * expressions. mapBindings fills an 11-slot array that the constructor casts slot by slot.
 * invalidateAll, hasPendingBindings and executeBindings share one pending bit in mDirtyFlags, and
 * a pass only clears it. Any text, clicks or visibility for these views is handled by the code
 * that holds the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PremiumContractBinding extends app.databinding.DeviceBasedAddOnBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root. Every index used in the
        // constructor's casts comes from this table.
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.add_premium_service_tv, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.premium_membership_contract_ic, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.linearLayout1, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.linearLayout2, 4);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.linearLayout3, 5);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.linearLayout4, 6);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.continue_btn, 7);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.enter_promo_code_btn, 8);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.no_premium_contract_btn, 9);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.terms_and_conditions, 10);
    }
    // views
    @NonNull
    public final android.widget.ScrollView rootLayout;

    public PremiumContractBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten mapped ids. A smaller count would leave later slots out of
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public PremiumContractBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the views in each slot. Slots 1 and 10 are text views, 7, 8 and 9
        // buttons, 3 to 6 linear layouts, and 2 an AppCompat image view. They are passed in the
        // superclass constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[7]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[10]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        // The root's mapping tag is cleared, and setRootTag then links the root back to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x1 flag marks a pass as due. No view depends on it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending only between invalidateAll and the next executeBindings.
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
        // Nothing is observed, so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending bit, which is the only effect of the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
