/*
 * Concrete binding for an update-message layout with no variables. It maps the root to slot 0 and
 * a background image, message text and continue button to slots 1 to 3. It passes those views to
 * OtaUpdateBindingBase and keeps one dirty bit, which invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import android.view.View;

public class OtaUpdateBindingImpl extends OtaUpdateBindingBase {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The background image goes to slot 1, the message text to slot 2 and the continue button
        // to slot 3. The size of 4 given to mapBindings counts the root as well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.background_image, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.ota_message_text_view, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.continue_btn, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OtaUpdateBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public OtaUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base wants the image (slot 1), then the button (slot 3), then the text (slot 2),
        // which is not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only clears the flag again.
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
        // The layout has no variables, so any id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to the views, so clearing the flag is the whole pass and leaves
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
