/*
 * Concrete binding for a permission alert layout with a header, a not-now button and a button
 * leading to permissions, all under a LinearLayout root. It declares no variables or observed
 * fields, so binding only clears the dirty flag that invalidateAll sets.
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

public class PermissionAlertBinding extends AlertPermissionBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Ids map to binding slots 1 to 3; slot 0 is the root, hence the four slots requested from
        // mapBindings.
        sViewIds.put(R.id.alert_header, 1);
        sViewIds.put(R.id.not_now_btn, 2);
        sViewIds.put(R.id.got_to_permissions_button, 3);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;

    public PermissionAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    public PermissionAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the permissions button before the not-now button, so slots 3 and 2
        // are passed in that order.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[3]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial -1 with a single pending bit that
                // executeBindings resets to 0.
                mDirtyFlags = 0x1l;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }
}
