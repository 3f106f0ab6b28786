/*
 * Binds an invite form of five labelled text fields and an invite button inside a root
 * RelativeLayout, with no variables and no view updates. Views are located by id into a 7-slot
 * array and passed to the superclass constructor. The binding is then stored on the root and
 * marked dirty, so one empty rebind follows.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.production_beta.R;

public class InviteFormBinding extends AddSecondaryContactBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.first_name_layout, 1);
        sViewsWithIds.put(R.id.last_name_layout, 2);
        sViewsWithIds.put(R.id.email_layout, 3);
        sViewsWithIds.put(R.id.confirm_email_layout, 4);
        sViewsWithIds.put(R.id.mobile_number_layout, 5);
        sViewsWithIds.put(R.id.invite_button, 6);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public long mDirtyFlags = -1L;

    public InviteFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public InviteFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameters are ordered differently from the slots: confirm email (4), email
        // (3), first name (1), button (6), last name (2), mobile (5).
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[4]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[3]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[6]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole rebind and makes hasPendingBindings
        // return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

}
