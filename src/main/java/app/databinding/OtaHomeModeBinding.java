/*
 * Wraps ota_home_mode in a binding with two final fields: the root LinearLayout and one button
 * found by id. The private constructor casts both slots of the array from mapBindings, tags the
 * root with this binding and requests a first rebind. Afterwards, invalidateAll,
 * hasPendingBindings and executeBindings only set, read and reset a dirty flag under this object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

/**
 * Binds ota_home_mode: the views that OTAHomeModeFragment.kt sets and listens to, found by id.
 * The layout has no expressions, so a rebind only clears the dirty flag.
 */
public class OtaHomeModeBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // action_button takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.action_button, 1);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    /**
     * -1 is nonzero, so the binding is pending from construction until executeBindings resets it.
     */
    private long mDirtyFlags = -1L;

    public OtaHomeModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and action_button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private OtaHomeModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // action_button must be a Button or a subclass of it in the layout, or this cast throws.
        this.actionButton = (Button) bindings[1];
        // Attaches this binding to the root, so DataBindingUtil.getBinding on it returns this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static OtaHomeModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtaHomeModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.<OtaHomeModeBinding>inflateInternal(inflater, R.layout.ota_home_mode, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtaHomeModeBinding bind(@NonNull View view) {
        // The cast fails for a view inflated from any other layout.
        return (OtaHomeModeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ota_home_mode);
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
            // Nonzero means executeBindings has not run since the last invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ota_home_mode has no variables, so every id is refused.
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
