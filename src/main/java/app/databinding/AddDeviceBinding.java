/*
 * Binds a card holding an icon and a label to an integer step index, setting the card height to
 * 300 when the index is 0 and to 200 otherwise. setStepIndex and invalidateAll record pending work
 * as bits in mDirtyFlags under the object's lock and then request a rebind. executeBindings later
 * takes and clears those bits and applies the height through ViewUtils.setHeight.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewUtils;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class AddDeviceBinding extends AddCanaryDeviceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the two non-root views to slots 1 and 2 of the three-slot bindings array; slot 0
        // holds the root card.
        sViewsWithIds.put(R.id.icon_add, 1);
        sViewsWithIds.put(R.id.add_device_tv, 2);
    }

    /**
     * setStepIndex sets bit 0x1 and invalidateAll sets bit 0x2. The starting value of -1 marks
     * every bit as pending until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1;

    public AddDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public AddDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[2]
                , (CardView) bindings[0]
                , (AppCompatImageView) bindings[1]
        );
        // Drops the layout tag on the card now that mapBindings has located it; setRootTag then
        // ties the root to this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings sets the height even if
        // setStepIndex is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than ORing it, which replaces any pending bits. 0x2 lies inside
            // the 0x3 mask, so the height is recomputed from the current mStepIndex.
            mDirtyFlags = 0x2L;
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
        // Only variable id 11 is accepted, and any other id returns false. A null value for id 11
        // throws when it is unboxed to int.
        if (11 == variableId) {
            setStepIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStepIndex(int StepIndex) {
        this.mStepIndex = StepIndex;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and zeroes the flags under the lock, so a change that arrives during this pass
            // sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stepIndex = mStepIndex;
        long stepIndexFlags = dirtyFlags & 0x3L;
        int cardHeight = 0;
        if (stepIndexFlags != 0) {
            boolean firstStep = stepIndex == 0;
            if (stepIndexFlags != 0) {
                dirtyFlags |= firstStep ? 0x8L : 0x4L;
            }
            // Example: a stepIndex of 0 gives 300, and a stepIndex of 2 gives 200.
            cardHeight = firstStep ? 300 : 200;
        }
        // When neither 0x1 nor 0x2 was pending, the height is left untouched rather than set to 0.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setHeight(cardView, cardHeight);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
