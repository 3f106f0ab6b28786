/*
 * Binds the views of one inflated constraint layout to typed fields, two of them kept only as
 * plain View, and tracks a pending rebind. mapBindings fills an 8-slot array; slots 1 to 7 go to
 * the superclass and slot 0 becomes rootLayout. The binding holds no variables, so rebinding only
 * resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class DeviceSelectionBinding extends SetupAddDeviceBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.canary_selection, 2);
        viewsWithIds.put(R.id.imageView_pro, 3);
        viewsWithIds.put(R.id.device_view_pro_text_view, 4);
        viewsWithIds.put(R.id.flex_selection, 5);
        viewsWithIds.put(R.id.imageView_flex, 6);
        viewsWithIds.put(R.id.device_flex, 7);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public DeviceSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 and the seven ids mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    public DeviceSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 5 are cast only to View, so any widget type at those ids is accepted.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[4]
                , (View) bindings[5]
                , (TextViewPlus) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must follow the field assignments; it marks the binding dirty and schedules
        // executeBindings.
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
            // Any set bit means a rebind is still owed; within this class, executeBindings is the
            // only place that clears the bits.
            if (dirtyFlags != 0) {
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
    public void executeBindings() {
        // No view is updated; the lock keeps this reset consistent with invalidateAll running on
        // another thread.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
