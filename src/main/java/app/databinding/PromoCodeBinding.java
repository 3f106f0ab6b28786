/*
 * Concrete binding for a promo-code entry layout with no variables. It maps the close button,
 * header, code field and next button to slots 1 to 4 and the root to slot 0. It passes the four
 * views to AlertEditTextBinding and keeps one dirty bit, which invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.view.View;

public class PromoCodeBinding extends AlertEditTextBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The close button goes to slot 1, the header to 2, the code field to 3 and the next
        // button to 4; the size of 5 given to mapBindings includes the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.close_btn, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.alert_header, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.promo_code, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.next_btn, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView0;

    public PromoCodeBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PromoCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in the order header (2), close (1), next (4), then code field
        // (3), so each cast must match that position.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[4]
            , (is.torratia.canary.ui.views.EditTextPlus) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only clears the flag.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to the views, so this pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
