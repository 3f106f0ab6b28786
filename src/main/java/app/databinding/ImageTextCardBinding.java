/*
 * Shows a BottomItem as an icon and a title inside a card layout. setItem stores the item, raises
 * bit 0x1 and schedules a rebind, while invalidateAll raises bit 0x2. When either bit is set,
 * executeBindings takes the flags, reads the item, and pushes its icon resource and header into
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import is.torratia.canary.production_beta.R;
import app.viewholder.BottomItemViewHolder;

public class ImageTextCardBinding extends ImproveSecurityItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsWithIndex;

    static {
        viewIdsWithIndex = new SparseIntArray();
        // Only the bottom section view is mapped by id. Slot 0 (the root) and slots 1 and 2 (the
        // icon and the title) are found by the tags the constructor later clears.
        viewIdsWithIndex.put(R.id.bottom_section_view, 3);
    }

    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageTextCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdsWithIndex));
    }

    public ImageTextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[3], (AppCompatImageView) bindings[1], (TextView) bindings[2]);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind, separate from bit 0x1 that setItem raises. Mask
            // 0x3 covers both, so the first bind after construction writes the views even if
            // setItem was never called.
            dirtyFlags = 0x2L;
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
        // Variable id 28 is the only one accepted. Any other id returns false, which tells the
        // caller the variable belongs to a different binding.
        if (28 == variableId) {
            setItem((BottomItemViewHolder.BottomItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BottomItemViewHolder.BottomItem Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners of property 28 are notified before the rebind is requested.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step. A setItem that runs during this
        // pass therefore raises fresh bits for the next pass instead of being lost.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        BottomItemViewHolder.BottomItem bundleItem = this.mItem;
        String bundleItemHeader = null;
        int bundleItemIconId = 0;
        // With a null item the defaults stay in place, icon id 0 and a null header, and these are
        // still written to the views below.
        if ((dirtyFlagsLocal & 0x3L) != 0 && bundleItem != null) {
            bundleItemIconId = bundleItem.getIcon();
            bundleItemHeader = bundleItem.getHeader();
        }

        if ((dirtyFlagsLocal & 0x3L) != 0) {
            this.icon.setImageResource(bundleItemIconId);
            TextViewBindingAdapter.setText(this.title, bundleItemHeader);
        }
    }
}
