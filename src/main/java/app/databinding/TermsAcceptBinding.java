/*
 * Binds a dialog layout made of a root LinearLayout and five views found by id: terms, privacy
 * policy and end-user text links, and accept and cancel buttons. The constructor maps them into a
 * six-slot array, passes the five views to the base class and keeps the root. There are no
 * variables or expressions, so setVariable stores nothing and executeBindings only clears the
 * dirty flag. invalidateAll and hasPendingBindings set and read that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class TermsAcceptBinding extends AlertDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 5 of the mapped array; index 0 is the root.
        sViewsWithIds.put(R.id.terms_btn, 1);
        sViewsWithIds.put(R.id.privacy_policy_btn, 2);
        sViewsWithIds.put(R.id.end_user_btn, 3);
        sViewsWithIds.put(R.id.i_accept_btn, 4);
        sViewsWithIds.put(R.id.cancel_btn, 5);
    }
    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public TermsAcceptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TermsAcceptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the slots in reverse order, 5 down to 1, except that slot 4
        // comes before slot 2. The order here must match the base signature or the views will go
        // to the wrong fields.
        super(bindingComponent, root, 0, (is.torratia.canary.ui.views.ButtonPlus) bindings[5], (is.torratia.canary.ui.views.TextViewPlus) bindings[3], (is.torratia.canary.ui.views.ButtonPlus) bindings[4], (is.torratia.canary.ui.views.TextViewPlus) bindings[2], (is.torratia.canary.ui.views.TextViewPlus) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag value stands for the whole layout.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also counts as pending until executeBindings first clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so field change notifications never schedule a
        // rebind.
        return false;
    }

    // The layout has no bound expressions, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
