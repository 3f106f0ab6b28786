/*
 * Binds a footer layout of a LinearLayout root, two TextViewPlus fields and a ButtonPlus, all
 * passed to SubscriptionFooterBinding. It has no variables, so binding only clears the pending
 * flag.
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
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class SubscriptionBinding extends SubscriptionFooterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsWithIndex;

    static {
        viewIdsWithIndex = new SparseIntArray();
        // Three ids map to slots 1 to 3. Slot 0, the root, comes from its tag, which gives the
        // four slots requested from mapBindings.
        viewIdsWithIndex.put(R.id.subscription_name_text_view, 1);
        viewIdsWithIndex.put(R.id.subscription_dsc_text_view, 2);
        viewIdsWithIndex.put(R.id.add_membership_button, 3);
    }

    public long dirtyFlags = -1L;

    public SubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdsWithIndex));
    }

    public SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the button (slot 3) first and the root (slot 0) second, then the two
        // texts in reverse slot order.
        super(bindingComponent, root, 0, (ButtonPlus) bindings[3], (LinearLayout) bindings[0], (TextViewPlus) bindings[2], (TextViewPlus) bindings[1]);
        this.footerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x1 rather than or-ing it in is enough, because it is the only bit in use.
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
