/*
 * Concrete binding for a premium membership contract screen, built on PremiumServicePlanBinding. A
 * static table maps eight view ids to slots 1–8 of a nine-slot array that mapBindings fills from
 * the root, with slot 0 holding the root ConstraintLayout. The second constructor hands those
 * slots to the parent in the order the parent expects. There are no bound expressions, so the
 * dirty flag only records whether executeBindings has run since the last invalidateAll, and
 * executeBindings does nothing but clear it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class PremiumMembershipContractBinding  extends PremiumServicePlanBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_premium_service_tv, 1);
        sViewsWithIds.put(R.id.premium_membership_contract_ic, 2);
        sViewsWithIds.put(R.id.linearLayout1, 3);
        sViewsWithIds.put(R.id.linearLayout2, 4);
        sViewsWithIds.put(R.id.linearLayout3, 5);
        sViewsWithIds.put(R.id.continue_btn, 6);
        sViewsWithIds.put(R.id.no_thanks_premium_contract_btn, 7);
        sViewsWithIds.put(R.id.terms_and_conditions, 8);
    }
    // dirty flags; non-zero means a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PremiumMembershipContractBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view tree is walked once here, and the resulting array feeds the three-argument
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PremiumMembershipContractBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 0 means no observable fields are tracked. The casts follow the
        // parent's parameter order, not slot order: for example, slot 6 (continue_btn) is the
        // second view argument, and slot 2 (the icon) is the seventh.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then stores this binding on root so it
        // can be recovered from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so executeBindings runs once before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with bit 0 alone, which is the only flag this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to clear the flag, so a
            // concurrent reset is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole rebind, since no view in this layout has a bound expression.
            mDirtyFlags = 0;
        }
    }

}
