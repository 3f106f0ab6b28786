/*
 * Binds a layout that holds a single button and has no bindable variables, so it only locates its
 * views and keeps one dirty bit. The constructor takes the root layout and the button from
 * mapBindings, and invalidateAll then sets bit 0x1 and requests a rebind. executeBindings only
 * clears the bits, after which hasPendingBindings reports false until the next invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public class AddMembershipBinding extends SetupStartMembershipBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The button takes slot 1 of the two-slot bindings array; slot 0 is the root
        // RelativeLayout, which is kept in addMembershipLayout.
        sViewsWithIds.put(R.id.add_membership_btn, 1);
    }

    @NonNull
    public final RelativeLayout addMembershipLayout;
    /**
     * The starting value of -1 reads as pending until the constructor's invalidateAll narrows it
     * to 0x1.
     */
    public long mDirtyFlags = -1;

    public AddMembershipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public AddMembershipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ButtonPlus) bindings[1]
        );
        this.addMembershipLayout = (RelativeLayout) bindings[0];
        this.addMembershipLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as accepted and ignores the value, because the layout has no variables
        // to store.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
