/*
 * Finds the root LinearLayout and seven child views of alert_dialog_location and exposes them as
 * public final fields. Unlike the Impl classes, it extends ViewDataBinding directly and declares
 * its own constructors and inflate and bind helpers. It declares no variables and observes
 * nothing, so callers read and write the views themselves.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

/**
 * Binds alert_dialog_location: the views that util/DialogUtils.kt (showLocationDialog) sets and
 * listens to, found by id. The layout has no expressions, so a rebind only clears the dirty flag.
 */
public class AlertDialogLocationBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Child ids fill slots 1 to 7. mapBindings fills slot 0 with the root without an entry
        // here, so the array size is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.address_text, 2);
        sViewsWithIds.put(R.id.detail_text, 3);
        sViewsWithIds.put(R.id.city_text, 4);
        sViewsWithIds.put(R.id.street_text, 5);
        sViewsWithIds.put(R.id.action1_button, 6);
        sViewsWithIds.put(R.id.secondary_button, 7);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView streetText;

    @NonNull
    public final Button action1Button;

    @NonNull
    public final Button secondaryButton;

    private long mDirtyFlags = -1L;

    public AlertDialogLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes null for included layouts, since this layout has none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private AlertDialogLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag the mapping step read on the root. setRootTag below attaches the
        // binding under its own key, so DataBindingUtil.getBinding(root) can return it.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.addressText = (TextView) bindings[2];
        this.detailText = (TextView) bindings[3];
        this.cityText = (TextView) bindings[4];
        this.streetText = (TextView) bindings[5];
        this.action1Button = (Button) bindings[6];
        // Slot order must match sViewsWithIds; a wrong cast throws ClassCastException when the
        // binding is built.
        this.secondaryButton = (Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static AlertDialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller places getRoot() in its dialog.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertDialogLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates through the default data binding component. With attachToParent true, the root
        // is also added to parent.
        return ViewDataBinding.<AlertDialogLocationBinding>inflateInternal(inflater, R.layout.alert_dialog_location, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogLocationBinding bind(@NonNull View view) {
        // Casts whatever binding is registered for alert_dialog_location at this view, so view
        // must be that layout's root.
        return (AlertDialogLocationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.alert_dialog_location);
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
            // Reads under the same lock that invalidateAll and executeBindings write under.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, because the layout has no variables to set.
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
