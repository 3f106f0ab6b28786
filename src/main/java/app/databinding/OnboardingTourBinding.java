/*
 * Exposes a tour screen's progress bar, gradient, view pager, step counter, arrows and skip button
 * as typed fields. The nine ids map to slots 1 to 9 of a 10-slot array that mapBindings fills from
 * the root view. The second constructor hands the slots to the parent in the parent's order,
 * starting with slot 6, and keeps slot 0 as the ConstraintLayout root. The dirty flag is 0x1 after
 * construction and 0 after executeBindings, which has no views to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OnboardingTourBinding extends ProMonitoringTourBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.progress_bar, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.gradient, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.tour_view_pager, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.setup_steps, 4);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.left_arrow, 5);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.current_step, 6);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.max_step, 7);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.right_arrow, 8);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.skip_btn, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OnboardingTourBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = the root slot plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public OnboardingTourBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable objects are registered, and onFieldChange returns false for
        // any change.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag by which mapBindings found the root before setRootTag records this
        // binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves hasPendingBindings true until the first executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored; the call reports success for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
