/*
 * Binds a settings row layout and exposes an avatar row layout, included inside its content
 * LinearLayout, as header. Lifecycle owner, invalidation, pending checks and binding execution are
 * all forwarded to header. The outer binding therefore counts as pending whenever its own flags or
 * the header's are non-zero. The header is also watched as local field 0: a whole-object change
 * sets flag 0x1, and returning true lets the base class request a rebind, which then clears flags
 * and rebinds the header.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class InvitedUserBindingImpl extends InvitedMemberSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the content layout at 1, the included avatar binding at 2,
        // and the two ids below at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Places the avatar row layout, bound into slot 2, inside the view in slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"settings_listrow_avatar_layout"},
            new int[] {2},
            new int[] {R.layout.settings_listrow_avatar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.invted_user_name_label, 3);
        sViewsWithIds.put(R.id.email_address, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public InvitedUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public InvitedUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves local field id 0, which onFieldChange routes to
        // onInvitedUserChanged.
        super(bindingComponent, root, 1
            , (SettingsListRowAvatarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, while 0x1 is left for header changes.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so both bindings rebind on the same pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInvitedUserChanged((SettingsListRowAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onInvitedUserChanged(SettingsListRowAvatarBinding InvitedUser, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            // Sets bit 0x1 under the same lock that executeBindings uses to clear flags, so the
            // change is not lost between threads.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's flags are cleared.
        executeBindingsOn(header);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
