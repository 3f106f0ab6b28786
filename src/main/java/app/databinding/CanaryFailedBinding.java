/*
 * Gives typed access to a failed-setup screen's image, help button, description text and
 * view-device button. Slots 1 to 4 come from the id table and slot 0, the root, from its layout
 * tag. The second constructor passes them to the parent in the parent's parameter order. With
 * nothing bound, invalidateAll sets the single flag 0x1 and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CanaryFailedBinding extends FailedDeviceOtaBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.canary_failed_image_view, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.help_btn, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.setup_failed_dsc_text_view, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.view_device_btn, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public CanaryFailedBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CanaryFailedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // here, during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Any id and value are accepted and ignored, with true returned.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views depend on data, so resetting the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
