/*
 * Binds a card's header text, description text and image, inside a ConstraintLayout root, into the
 * inherited fields of ProMonitoringTourViewBinding. mapBindings fills a 4-slot array from
 * viewIdMap, and the second constructor casts each slot. After construction the only state is
 * dirtyFlags, which invalidateAll sets to 0x1 and executeBindings clears to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class ItemCardBinding extends ProMonitoringTourViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The three ids take slots 1 to 3 after the root at slot 0, hence the count of 4 passed to
        // mapBindings.
        viewIdMap.put(R.id.header_text_view, 1);
        viewIdMap.put(R.id.description_text_view, 2);
        viewIdMap.put(R.id.image_view, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    public ItemCardBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // The superclass takes the description (slot 2) before the header (slot 1), so these
        // indexes are deliberately out of order.
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[2]
                , (TextViewPlus) bindings[1]
                , (AppCompatImageView) bindings[3]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag lets setRootTag replace it with this binding.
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
            // Only the constructor's invalidateAll and later explicit invalidations set this flag,
            // since there are no variables or observed fields.
            if (dirtyFlags != 0) {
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
        // Every id is reported as accepted without being stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
