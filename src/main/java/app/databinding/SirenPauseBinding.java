/*
 * Takes a linear-layout root and eleven views found by id out of the inflated tree and hands them
 * to the superclass as typed fields. Nothing is data-bound. The constructor casts each slot of a
 * 12-slot array, and invalidateAll sets a single pending bit that executeBindings clears without
 * touching any view. Which radio button is chosen, and what the buttons do, is up to the code
 * holding this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SirenPauseBinding extends app.databinding.AlertProMonPauseDurationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These eleven ids take slots 1 to 11 in listed order, and slot 0 is the root.
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.header_text_view, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.sub_header_text_view, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.title_text_view, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.period_one, 4);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.radio_30_minutes, 5);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.period_two, 6);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.radio_1_hour, 7);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.period_three, 8);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.radio_3_hours, 9);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.pause_btn, 10);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.no_thanks_btn, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public SirenPauseBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus eleven mapped views. Adding an id without raising this count leaves
        // the new slot out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SirenPauseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in its slot: 5, 7 and 9 are radio buttons, 4, 6 and 8
        // linear layouts, 10 and 11 buttons, and 1 to 3 text views. The superclass constructor
        // fixes the order they are passed in.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[11]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[9]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view back to this binding after its mapping tag is cleared.
        setRootTag(root);
        // Schedules the first pass, which only clears the pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and marks that a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the following executeBindings.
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
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only clears the pending bit, since no view depends on a value here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
