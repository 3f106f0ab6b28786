/*
 * Binds a device row that shows a Location2's name next to a radio control and embeds a gray-bar
 * sub-binding. setItem stores the item, sets bit 0x2 and requests a rebind. executeBindings then
 * copies the item's name into nameText and runs the gray bar's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the included binding, so the row and
 * its bar stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import app.location.Location2;

public class ItemDeviceRadioBinding extends ItemLocationDevicesBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout deviceLayout;
    @Nullable
    public final LayoutGrayBarBinding layoutGrayBar;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(6)).setIncludes(1, new String[] { "layout_gray_bar" }, new int[] { 3 }, new int[] { R.layout.layout_gray_bar });
        sViewsWithIds = new SparseIntArray();
        ItemDeviceRadioBinding.sViewsWithIds.put(R.id.item_device_layout, 4);
        ItemDeviceRadioBinding.sViewsWithIds.put(R.id.item_radio, 5);
    }
    
    public ItemDeviceRadioBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, ItemDeviceRadioBinding.sIncludes, ItemDeviceRadioBinding.sViewsWithIds));
    }
    
    public ItemDeviceRadioBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots are 0 root, 1 radio group, 2 name text, 3 gray bar, 4 item layout, 5 radio button.
        // The parent receives slots 4, 2, 5 and 1 in that order.
        super(dataBindingComponent, view, 0, (RelativeLayout)array[4], (TextViewPlus)array[2], (RadioButton)array[5], (RadioGroup)array[1]);
        this.mDirtyFlags = -1L;
        this.nameText.setTag(null);
        (this.deviceLayout = (LinearLayout)array[0]).setTag(null);
        this.layoutGrayBar = (LayoutGrayBarBinding)array[3];
        // Marking the bar as contained routes its rebind requests through this row.
        this.setContainedBinding(this.layoutGrayBar);
        this.radioGroup.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock keeps a concurrent setItem from being lost: it
            // sets a new bit and requests another pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String name = null;
        final Location2 item = this.item;
        // bit 0x2: view model changed, bit 0x4: full rebind
        if ((mDirtyFlags & 0x6L) != 0x0L && item != null) {
            // Example: after setItem the flags are 0x2, and 0x2 & 0x6 is non-zero, so a non-null
            // item's name is read.
            name = item.getName();
        }
        // Runs even when item is null, so a reused row gets empty text rather than the previous
        // row's name.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        // Runs the bar's pending work on every pass, whether or not this row's own flags changed.
        ViewDataBinding.executeBindingsOn(this.layoutGrayBar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The row counts as pending while the bar still has work, even if its own flags are zero.
        if (this.layoutGrayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit, which the 0x6 test in executeBindings also matches, so the
            // name is rewritten.
            this.mDirtyFlags = 4L;
        }
        this.layoutGrayBar.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutGrayBar.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public void setView(@Nullable final View root) {
        // Stores the view without setting a dirty bit or requesting a rebind, because
        // executeBindings does not read it.
        this.view = root;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Id 48 goes to setView and id 29 to setItem; any other id returns false so the caller
        // knows it was not handled.
        if (48 == n) {
            this.setView((View)o);
        }
        else {
            if (29 != n) {
                return false;
            }
            this.setItem((Location2)o);
        }
        return true;
    }
    
    @Override
    public void setItem(@Nullable final Location2 item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Notifies listeners with id 29, the same id setVariable maps to setItem.
        this.notifyPropertyChanged(29);
        // requestRebind schedules executeBindings for a later frame rather than running it
        // immediately.
        super.requestRebind();
    }
}
