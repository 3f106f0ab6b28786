/*
 * Binds a dialog layout made of a root RelativeLayout, a header text, a close icon, a plain View,
 * a list and a cancel button, passing all but the root to SelectVideoDialogBinding. It holds no
 * variables, so invalidating and binding only set and clear the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class SelectionAlertBinding extends SelectVideoDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsWithIndex;

    static {
        viewIdsWithIndex = new SparseIntArray();
        // Five ids fill slots 1 to 5, and six slots are requested from mapBindings so that slot 0
        // can hold the root.
        viewIdsWithIndex.put(R.id.close_btn, 1);
        viewIdsWithIndex.put(R.id.alert_header, 2);
        viewIdsWithIndex.put(R.id.gray_bar, 3);
        viewIdsWithIndex.put(R.id.selection_list_view, 4);
        viewIdsWithIndex.put(R.id.cancel_btn, 5);
    }

    public long dirtyFlags = -1L;

    @NonNull
    public final RelativeLayout rootLayout;

    public SelectionAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdsWithIndex));
    }

    public SelectionAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order, for example the
        // header in slot 2 comes before the close icon in slot 1; bindings[3] is cast only to
        // View.
        super(bindingComponent, root, 0, (TextViewPlus) bindings[2], (ButtonPlus) bindings[5], (AppCompatImageView) bindings[1], (View) bindings[3], (ListView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to find it.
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
