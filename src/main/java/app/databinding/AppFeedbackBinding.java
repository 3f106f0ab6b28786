/*
 * Gives typed access to the views of a feedback screen with three satisfaction choices; nothing is
 * bound to data. The static table maps twelve view ids to slots 1 to 12 of a 13-slot array,
 * mapBindings fills that array from the root view, and the second constructor casts each slot into
 * the parent's fields while keeping slot 0 as rootLayout. The dirty flag only moves between 0x1,
 * set by invalidateAll, and 0, cleared by executeBindings, and hasPendingBindings reports which of
 * the two it holds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AppFeedbackBinding extends SubmitAppFeedbackBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a view id with its index in the bindings array; every index must stay
        // below the array size of 13 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.header, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.sub_header, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.radio_group_app_feedback, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.unsatisfied_ll, 4);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.unsatisfied_iv, 5);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.radio_unsatisfied, 6);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.satisfied_ll, 7);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.satisfied_iv, 8);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.radio_satisfied, 9);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.love_ll, 10);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.love_iv, 11);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.radio_love, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public AppFeedbackBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: slot 0 for the root layout plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public AppFeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable objects are tracked, and onFieldChange
        // below returns false for any change.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root was found through its layout tag; that tag is cleared before setRootTag records
        // this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings returns true until executeBindings runs.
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
        // Both arguments are ignored and true is reported for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no view values to apply, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
