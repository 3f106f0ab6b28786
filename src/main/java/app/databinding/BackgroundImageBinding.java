/*
 * Wraps the inflated background-image layout: the three-slot constructor looks up the root and the
 * two id-mapped views, hands the image and button to the parent binding, then marks itself dirty.
 * The dirty-flag methods share one long guarded by this instance's lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. No values are pushed to views,
 * because the class declares no variables and observes no fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public class BackgroundImageBinding extends LocationMembersOtaBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each value is an index into the bindings array. Slot 0 holds the root, so these ids take
        // 1 and 2 and the size given to mapBindings must be 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.next_btn, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public BackgroundImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BackgroundImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange always returning false, and each cast must agree
        // with the slot numbers set in the static block.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ButtonPlus) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Once the root layout is mapped its tag is cleared, and setRootTag then attaches this
        // binding to root so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flags to zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
