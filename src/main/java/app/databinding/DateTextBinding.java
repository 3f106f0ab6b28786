/*
 * Shows a formatted date in a header row. setHeaderDate stores the Date, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings later formats the date with DateUtils using the root
 * view's context and writes it into headerText. Dirty bits are read and cleared under the object's
 * lock, so a date set while a rebind runs marks the binding dirty again rather than being lost.
 * invalidateAll uses bit 0x2, which forces the same text refresh without a new date.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.animation.DateUtils;

import java.util.Date;

public class DateTextBinding extends ListRowEntryHeaderBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DateTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: bindings[0] is the root RelativeLayout and bindings[1] is the
        // header text view, which is passed to the superclass as headerText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public DateTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            );
        this.headerText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
        switch (variableId) {
            // Id 41 is the header date. The cast throws ClassCastException if a value of another
            // type is passed, and any other id returns false.
            case 41 :
                setHeaderDate((Date) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setHeaderDate(@Nullable Date HeaderDate) {
        this.mHeaderDate = HeaderDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Date headerDate = mHeaderDate;
        java.lang.String formattedDate = null;

        // Mask 0x3 covers both the date bit and the invalidate-all bit, so flags of 2 after
        // construction and flags of 1 after setHeaderDate both reach this branch.
        if ((dirtyFlags & 0x3L) != 0) {
                formattedDate = DateUtils.formatDate(getRoot().getContext(), headerDate);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, formattedDate);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
