/*
 * Holds a header with left and right buttons and a title, and contains a child binding for an
 * included gray bar. It binds no variables of its own; invalidation, pending checks, lifecycle
 * owner and binding passes are forwarded to the gray bar child. Its views come from one
 * mapBindings call over 5 slots.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class HeaderBarBinding extends HeaderBinding {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // One include, layout_gray_bar, sits under the root (slot 0) and is stored in slot 1.
        includes = new IncludedLayouts(5);
        includes.setIncludes(0
                , new String[]{"layout_gray_bar"}
                , new int[]{1}
                , new int[]{R.layout.layout_gray_bar});
        // The two header buttons and the title are found by id in slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view_left_button, 2);
        sViewsWithIds.put(R.id.header_title_text_view, 3);
        sViewsWithIds.put(R.id.header_view_right_button, 4);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final LayoutGrayBarBinding headerBar;

    public long mDirtyFlags = -1L;

    public HeaderBarBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    public HeaderBarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextViewPlus) bindings[3], (AppCompatButton) bindings[2]
                , (AppCompatButton) bindings[4]);
        this.headerBar = (LayoutGrayBarBinding) bindings[1];
        // Registering the included binding as a child ties its rebinds to this binding.
        setContainedBinding(this.headerBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating this binding also invalidates the gray bar, so a full refresh reaches both.
        headerBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the gray bar counts as pending for the header as well.
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every id is reported as set, but nothing is stored, because the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the gray bar applies whatever it has pending in the same
        // pass.
        ViewDataBinding.executeBindingsOn(headerBar);
    }
}
