/*
 * Collects the root and ten views found by id from an inflated panel into typed superclass fields,
 * binding no data. The constructor asks mapBindings for an 11-slot array and passes the slots on.
 * The other methods only set and clear one pending flag. The content of these views is therefore
 * left to whatever code holds this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PasswordStrengthBinding extends app.databinding.PasswordStrengthViewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 follow these entries. Slot 0 is kept for the root, which is why
        // mapBindings is asked for 11 slots.
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.password_weak_iv, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.password_normal_iv, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.password_good_iv, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.linearLayout1, 4);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.check_8_or_more, 5);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.linearLayout2, 6);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.check_number_or_special, 7);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.linearLayout3, 8);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.check_upper_lower_char, 9);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.password_strength_tv, 10);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public PasswordStrengthBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If an id is added to the table above, this count must grow with it, or the new slot
        // falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public PasswordStrengthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view in its slot: 5, 7 and 9 are AppCompat image views, 4,
        // 6 and 8 linear layouts, 1 to 3 image views, and 10 a text view. The superclass
        // constructor fixes the order they are passed in.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[10]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's mapping tag is cleared before setRootTag points the root at this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 stands for a full pass. There is nothing to bind, so it only affects
                // hasPendingBindings.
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
        // No variables exist, so every id leaves the binding unchanged and gets true.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass, and hasPendingBindings reads false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
