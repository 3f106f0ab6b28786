/*
 * Builds the binding for a members header whose root LinearLayout holds a switch and a header
 * layout, both handed to the base class. The constructor gathers a three-slot array, passes slots
 * 1 and 2 up in that order, keeps the root privately and requests a first rebind. After that, only
 * a lock-guarded dirty flag changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import is.torratia.canary.production_beta.R;

/**
 * Implements ManageMembersHeaderBinding: the root at slot 0 and the views of the base found by id. The layout has no
 * expressions, so a rebind only clears the dirty flag.
 */
public class ManageMembersHeaderBindingImpl extends ManageMembersHeaderBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.members_switch, 1);
        // members_switch takes slot 1 and header_layout takes slot 2, matching the order of the
        // casts passed to the base constructor.
        sViewsWithIds.put(R.id.header_layout, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 marks the binding pending until invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ManageMembersHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ManageMembersHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // members_switch must be a SwitchCompat and header_layout a RelativeLayout in the layout,
        // or these casts throw.
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[1]
                , (RelativeLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
