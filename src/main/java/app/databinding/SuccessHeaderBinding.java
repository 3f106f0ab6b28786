/*
 * Binds a success header made of an icon, header text, sub-header text and one action button
 * inside a LinearLayout. It takes no variables and observes nothing. Views are found once through
 * mapBindings and handed to the superclass, then the binding is attached to the root and a rebind
 * is requested. Any later rebind only clears the dirty flag, so the views keep whatever content
 * the layout or other code gives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class SuccessHeaderBinding extends AlertProMonEventPausedConfimationBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set until invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.success_icon, 1);
        sViewsWithIds.put(R.id.header_text_view, 2);
        sViewsWithIds.put(R.id.sub_header_text_view, 3);
        sViewsWithIds.put(R.id.action_one_btn, 4);
    }


    public SuccessHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is five: the LinearLayout at slot 0 and the four ids registered above at slots
        // 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SuccessHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views as button (4), header (2), sub-header (3), icon (1), not
        // in slot order.
        super(bindingComponent, root, 0
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[4]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing the binding on the root lets a lookup from the root view find this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
