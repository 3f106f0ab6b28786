/*
 * Binds an avatar made of a gray circle, an initials text and a rounded image, all inside a
 * RelativeLayout root that the superclass keeps as avatarWrapper, so no separate root field is
 * needed. The three child views are found by id into a 4-slot array and nothing is bound to them.
 * The dirty flag only records whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.production_beta.R;

public class MemberImageBinding extends SettingsListRowAvatarBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gray_circle, 1);
        sViewsWithIds.put(R.id.customer_initials, 2);
        sViewsWithIds.put(R.id.member_image_view, 3);
    }
    public long mDirtyFlags = -1L;

    public MemberImageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MemberImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed in as avatarWrapper, so the root view and that field are one object.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (is.torratia.canary.ui.views.CircleView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (is.torratia.canary.ui.views.RoundedImageView) bindings[3]
            );
        // avatarWrapper is the root, bindings[0]. Its tag is cleared once mapping is done.
        this.avatarWrapper.setTag(null);

        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, which then only resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
        boolean variableSet = true;
        return variableSet;
    }

}
