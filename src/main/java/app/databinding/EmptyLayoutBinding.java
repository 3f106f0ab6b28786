/*
 * Binds a layout whose only tracked view is its RelativeLayout root. With no id map and no
 * included layouts, mapBindings fills a one-slot array and slot 0 becomes rootLayout. The dirty
 * flag, set by invalidateAll and cleared by executeBindings, is the only state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmptyLayoutBinding extends SetupAlmostDoneBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no child view needs a slot; only the root is looked up.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIds = null;

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    public long mDirtyFlags = -1L;

    public EmptyLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    public EmptyLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Registers zero observed local fields, which is why onFieldChange has nothing to handle
        // and returns false.
        super(bindingComponent, root, 0);

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the lookup tag from the root now that it is held as rootLayout.
        this.rootLayout.setTag(null);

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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
