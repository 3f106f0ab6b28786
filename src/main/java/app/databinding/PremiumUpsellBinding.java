/*
 * Builds a FragmentLinkPremiumOtaBinding for a given root view by locating eight views and passing
 * them to the superclass constructor. It keeps one dirty-flag word that is guarded by the object's
 * lock. invalidateAll sets the flag and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without writing to any view. The binding accepts no variables and
 * observes no fields.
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
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class PremiumUpsellBinding extends FragmentLinkPremiumOtaBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id listed here is placed in the bindings slot given by its number; slot 0 is left for
     * the root view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.mode_type_upsell, 2);
        sViewsWithIds.put(R.id.premium_membership_contract_ic, 3);
        sViewsWithIds.put(R.id.link_plan_to_device_tv1, 4);
        sViewsWithIds.put(R.id.link_plan_to_device_tv2, 5);
        sViewsWithIds.put(R.id.link_btn, 6);
        sViewsWithIds.put(R.id.skip_btn, 7);
    }
    /**
     * -1 sets every bit, so an instance counts as dirty before its constructor runs; the
     * constructor's invalidateAll then sets the value to 1.
     */
    public long pendingFlags = -1L;
    public PremiumUpsellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 8: the root goes in slot 0 and the
        // seven ids above go in slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PremiumUpsellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order, not slot order. For example,
        // bindings[6] (link_btn) is the second view argument and bindings[0], the root, is the
        // seventh.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ButtonPlus) bindings[6]
            , (TextViewPlus) bindings[4]
            , (TextViewPlus) bindings[5]
            , (TextViewPlus) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextViewPlus) bindings[7]
            );
        // Clears the tag on container so that no tag set for view lookup stays on the view.
        this.container.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used; any non-zero value means a rebind is pending.
                pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id but stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change in an observed field never schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; the lock keeps this from racing with invalidateAll.
            this.pendingFlags = 0;
        }
    }
}
