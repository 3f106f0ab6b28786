/*
 * Binds a success dialog's icon and message text, inside a RelativeLayout root, into the inherited
 * fields of DialogSuccessBinding. mapBindings fills a 3-slot array from viewIdMap, and the second
 * constructor casts the icon and message slots. The dirtyFlags bit set by invalidateAll in the
 * constructor is cleared by the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class SuccessMessageBinding extends DialogSuccessBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 and 2 follow the root at slot 0, which is why mapBindings is given 3.
        viewIdMap.put(R.id.success_icon, 1);
        viewIdMap.put(R.id.loading_message, 2);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;

    public SuccessMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    public SuccessMessageBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The message in slot 2 comes before the icon in slot 1 because that is the superclass's
        // parameter order.
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[2]
                , (ImageView) bindings[1]
        );
        rootLayout = ( RelativeLayout ) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding on it.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // With no variables, the only source of a pending state is invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This reports success for any id, although the layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
