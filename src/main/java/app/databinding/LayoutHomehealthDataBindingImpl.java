/*
 * Binds a home-health data row whose root LinearLayout holds eight id-tagged views, all passed to
 * the base class through the constructor. The title, subtitle and count setters write into
 * titleView, valueView and iconView directly. They bypass the dirty flag, so invalidateAll,
 * hasPendingBindings and executeBindings play no part in showing those values. setVariable accepts
 * nothing, so these values reach the views only through the typed setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.device.Device;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Implements LayoutHomehealthDataBinding for layout_homehealth_data: every view is found by its id. The setters show the
 * temperature (title), humidity (subtitle) and air-quality icon (count) at once; a rebind only clears the dirty flag.
 */
public class LayoutHomehealthDataBindingImpl extends LayoutHomehealthDataBinding {

    /**
     * Null because this layout includes no other layout, so mapBindings fills slots only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 8 in the order the base constructor expects them; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.label_view, 3);
        sViewsWithIds.put(R.id.value_view, 4);
        sViewsWithIds.put(R.id.unit_view, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.start_icon, 7);
        sViewsWithIds.put(R.id.end_icon, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutHomehealthDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutHomehealthDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects. A layout view of another
        // type makes this throw ClassCastException.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (TextViewPlus) bindings[2], (TextViewPlus) bindings[3], (TextViewPlus) bindings[4], (TextViewPlus) bindings[5], (ConstraintLayout) bindings[6], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[8]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        // setText runs on the caller's thread, so this setter must be called on the main thread,
        // like any other view update.
        titleView.setText(title);
    }

    @Override
    public void setCount(@Nullable int count) {
        this.count = count;
        // count is used as a drawable resource id, not a number to display. setImageResource loads
        // the drawable with that id, and 0 leaves the view with no image.
        iconView.setImageResource(count);
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        // The subtitle is shown in valueView, while the base field keeps the same string.
        valueView.setText(subtitle);
    }

    @Override
    public void setItem(@Nullable Device item) {
    }

    @Override
    public void setAnchor(@Nullable View anchor) {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the single bit 0x1 is used, and executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only while the flag is nonzero. The setters never set it, so calling them
            // does not make the binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so generic setting of title, subtitle or count by variable
        // id has no effect; use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
