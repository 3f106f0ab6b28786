/*
 * Shows one reading made of an icon (or titleView when count is zero), a value and a unit inside a
 * ConstraintLayout. The title, subtitle and count setters store the value, set their own dirty bit
 * and request a rebind. executeBindings takes and clears the bits under the lock, then writes only
 * the views whose bit, or the full-rebind bit 0x20, is set. The item and anchor are only stored
 * and are never read while binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import is.torratia.canary.production_beta.R;

public class TempHumidityBinding extends LayoutHomehealthDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 subtitle, 0x2 title, 0x4 count, 0x20 full rebind. Bits 0x40 to 0x200 are set only
     * during a pass, to record which branch was taken.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_icon, 5);
        sViewsWithIds.put(R.id.humidity_icon, 6);
        sViewsWithIds.put(R.id.device_air_textview, 7);
    }

    public TempHumidityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is eight: slots 0 to 4 come from the layout's bound views, and the three ids
        // above fill slots 5 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public TempHumidityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask in executeBindings, so a full rebind writes the icon, title
            // visibility, value and unit.
            mDirtyFlags = 0x20L;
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
        if (9 == variableId) {
            setItem((app.device.Device) variable);
        } else if (18 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (48 == variableId) {
            setAnchor((android.view.View) variable);
        } else if (44 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (2 == variableId) {
            // The cast unboxes an Integer, so variable id 2 needs a non-null value.
            setCount((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnchor(@Nullable android.view.View Anchor) {
        // No dirty bit or rebind is set, so a new anchor alone changes no view.
        this.anchor = Anchor;
    }

    @Override
    public void setItem(@Nullable app.device.Device DeviceInfo) {
        // Like the anchor, the item is stored without a rebind, and executeBindings never reads
        // it.
        this.item = DeviceInfo;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setCount(int Count) {
        this.count = Count;
        synchronized (this) {
            // Count owns bit 0x4, which drives the icon image and the swap between icon and title
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;
        int count = this.count;
        // Mask 0x24 means count changed or a full rebind was requested.
        long countDirty = dirtyFlags & 0x24L;
        int iconVisibility = 0;
        int titleVisibility;

        if (countDirty != 0L) {
            // a non-zero count is the icon's drawable resource
            boolean hasIcon = count != 0;
            boolean noIcon = count == 0;
            if (countDirty != 0L) {
                if (hasIcon) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                if (noIcon) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Example: count 0 gives the icon GONE and titleView VISIBLE. Any other value gives
            // the reverse.
            iconVisibility = hasIcon ? android.view.View.VISIBLE : android.view.View.GONE;
            titleVisibility = noIcon ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            titleVisibility = 0;
        }
        // This uses the same mask as the branch above, so the 0 placeholders for iconVisibility
        // and titleVisibility are never written to views.
        if ((dirtyFlags & 0x24L) != 0) {
            this.iconView.setVisibility(iconVisibility);
            this.iconView.setImageResource(count);
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The title string goes into valueView. For example, setTitle("21") sets bit 0x2, and
            // the next pass matches 0x22 and writes "21" there, leaving the icon and unit alone.
            TextViewBindingAdapter.setText(this.valueView, title);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The subtitle string goes into unitView under mask 0x21, meaning a subtitle change or
            // a full rebind.
            TextViewBindingAdapter.setText(this.unitView, subtitle);
        }
    }
}
