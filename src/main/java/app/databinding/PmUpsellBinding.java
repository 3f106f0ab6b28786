/*
 * Binds a static upsell layout with a header (icon and title), a description and a call-to-action
 * button, none of which depends on a bindable variable. The constructor receives the six views
 * found by mapBindings, clears the root's tag and invalidates. executeBindings only clears
 * mDirtyFlags, so once it has run hasPendingBindings returns false until invalidateAll sets bit
 * 0x1 again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class PmUpsellBinding extends ManageServicesProMonUpsellBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids 1 to 5 take those slots in the six-entry bindings array; slot 0 is the root
        // LinearLayout, which is passed first to the parent constructor.
        sViewsWithIds.put(R.id.pm_upsell_header, 1);
        sViewsWithIds.put(R.id.pm_upsell_header_icon, 2);
        sViewsWithIds.put(R.id.pm_upsell_header_title, 3);
        sViewsWithIds.put(R.id.pm_upsell_description, 4);
        sViewsWithIds.put(R.id.pm_upsell_cta, 5);
    }

    /**
     * The starting value of -1 reads as pending until the constructor's invalidateAll narrows it
     * to 0x1.
     */
    public long mDirtyFlags = -1;

    public PmUpsellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public PmUpsellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ButtonPlus) bindings[5]
                , (TextViewPlus) bindings[4]
                , (RelativeLayout) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (TextViewPlus) bindings[3]
        );
        // Drops the layout tag on the root now that mapBindings has located it; setRootTag then
        // ties the root to this binding.
        this.rootLayout.setTag(null);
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
        // Reports every id as accepted and ignores the value, because the layout has no variables
        // to store.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
