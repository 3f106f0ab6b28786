/*
 * Binds a two-view layout, a root RelativeLayout kept here and a ButtonPlus passed to
 * BaseGotItBinding, with no bindable variables, so a rebind just clears the dirty flag.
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

public class GotItBinding extends BaseGotItBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsWithIndex;

    static {
        viewIdsWithIndex = new SparseIntArray();
        // Only the button is found by id. Slot 0, the root, is found by its tag, which is why two
        // slots are requested from mapBindings.
        viewIdsWithIndex.put(R.id.got_it_btn, 1);
    }

    public long dirtyFlags = -1L;

    /**
     * Root view taken from slot 0; its tag is cleared right after the cast, so it no longer
     * carries the layout marker.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    public GotItBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdsWithIndex));
    }

    public GotItBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ButtonPlus) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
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
            dirtyFlags = 0;
        }
    }
}
