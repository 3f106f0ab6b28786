/*
 * Builds the binding for a header layout whose root is a LinearLayout and whose one id-tagged view
 * is handed to the base class. The constructor gathers a two-slot array, passes slot 1 to the
 * base, keeps the root privately and requests a first rebind. After that, only a lock-guarded
 * dirty flag changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import is.torratia.canary.production_beta.R;

/**
 * Implements HeaderManageDevicesBinding: the root at slot 0 and the views of the base found by id. The layout has no
 * expressions, so a rebind only clears the dirty flag.
 */
public class HeaderManageDevicesBindingImpl extends HeaderManageDevicesBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // header_view takes slot 1. Slot 0 is the root, so mapBindings needs a size of 2.
        sViewsWithIds.put(R.id.header_view, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 reads as pending until invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public HeaderManageDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HeaderManageDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to it.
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
        // This layout has no variables, so every id is rejected.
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
