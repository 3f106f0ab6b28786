/*
 * Binds an upsell card: a root LinearLayout, kept by the superclass as upsellContainer, holds a
 * header with an icon and a title, a description and a call-to-action button. The five inner views
 * are located by id into a 6-slot array and passed to the superclass. No variables exist, and
 * executeBindings changes no view, only the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.production_beta.R;

public class PsUpsellBinding extends PremiumServiceUpsellBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ps_upsell_header, 1);
        sViewsWithIds.put(R.id.ps_upsell_header_icon, 2);
        sViewsWithIds.put(R.id.ps_upsell_header_title, 3);
        sViewsWithIds.put(R.id.ps_upsell_description, 4);
        sViewsWithIds.put(R.id.ps_upsell_cta, 5);
    }
    public long mDirtyFlags = -1L;

    public PsUpsellBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PsUpsellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header title is cast to AppCompatTextView while the description uses TextViewPlus,
        // so each cast must match the view class in the layout or it throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root is reached through upsellContainer because bindings[0] is stored there.
        this.upsellContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
