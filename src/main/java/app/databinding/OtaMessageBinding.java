/*
 * Binds a layout made of a root ConstraintLayout, a background image, a message text view and a
 * next button. The constructor maps them into a four-slot array, passes the three views to the
 * base class and keeps the root as a field. There are no variables or observed fields, so
 * setVariable stores nothing and executeBindings only resets the dirty flag. invalidateAll and
 * hasPendingBindings set and read that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class OtaMessageBinding extends OtaMessageBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are indices into the mapped array; index 0 is reserved for the root.
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.ota_message_text_view, 2);
        sViewsWithIds.put(R.id.next_btn, 3);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public OtaMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public OtaMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes slot 1, then slot 3, then slot 2, so the next button is
        // passed before the message text.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (is.torratia.canary.ui.views.ButtonPlus) bindings[3], (is.torratia.canary.ui.views.TextViewPlus) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag value covers the whole layout.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // The initial -1 also counts as pending until the first executeBindings.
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
        // No observed fields are registered, so field changes never cause a rebind.
        return false;
    }

    // The layout has no bound expressions, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
