/*
 * Binds one row item to a layout of a constraint root, two text views and an image. The
 * constructor takes the four views out of the inflated tree, setItem stores the row and marks it
 * dirty, and a later executeBindings copies the row's icon resource and two texts onto the views.
 * mDirtyFlags is a bitmask, guarded by synchronizing on this binding, that records what changed
 * between the setters and the scheduled rebind. executeBindings reads it and clears it in one
 * step.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardInfoBinding extends app.databinding.LayoutLearnMoreBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CardInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 4-slot array. Slot 0 is the root, and
        // slots 1 to 3 hold the image and the two text views that are handed to the superclass
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CardInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The mapping tags are cleared once the views are found, and setRootTag then points the
        // root at this binding.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.closeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 (the "null" flag) is set. executeBindings tests mask 0x3, which
                // includes this bit, so the next pass binds even if no item was ever set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the id for item. Any other id stores nothing and returns false, so the caller can
        // tell it was not accepted.
        if (31 == variableId) {
            setItem((app.adapter.TextRowAdapter.Row) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.adapter.TextRowAdapter.Row Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 31 are notified here, but the view update runs later in the
        // scheduled rebind, not inside this call.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int itemIconRes = 0;
        app.adapter.TextRowAdapter.Row item = this.item;
        SpannableStringBuilder itemTitle = null;
        SpannableStringBuilder itemSubtitle = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay: resource 0 and null texts. The views are
                // cleared rather than left showing the previous row.
                if (item != null) {
                    // read item.iconRes
                    itemIconRes = item.iconRes;
                    // read item.title
                    itemTitle = item.title;
                    // read item.subtitle
                    itemSubtitle = item.subtitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setItem, flags are 0x1, and 0x1 & 0x3 is non-zero, so all three views
            // are rewritten together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, itemTitle);
            this.closeIcon.setImageResource(itemIconRes);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
