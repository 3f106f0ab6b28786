/*
 * Finds the root LinearLayout and ten child views of alert_suggestion and exposes them as public
 * final fields, among them a radio button, a selectable view and two buttons. It extends
 * ViewDataBinding directly with its own constructors and inflate and bind helpers. It declares no
 * variables and observes nothing, so callers set text and listeners on the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

/**
 * Binds alert_suggestion: the views that util/DialogUtils.kt (showAddressSuggestionDialog) sets
 * and listens to, found by id. The layout has no expressions, so a rebind only clears the dirty
 * flag.
 */
public class AlertSuggestionBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten child ids map to slots 1 to 10 and the root takes slot 0, so mapBindings is asked
        // for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suggestion_text, 1);
        sViewsWithIds.put(R.id.select_button, 2);
        sViewsWithIds.put(R.id.select_radio, 3);
        sViewsWithIds.put(R.id.location_name, 4);
        sViewsWithIds.put(R.id.address_text, 5);
        sViewsWithIds.put(R.id.unit_text, 6);
        sViewsWithIds.put(R.id.city_text, 7);
        sViewsWithIds.put(R.id.street_text, 8);
        sViewsWithIds.put(R.id.use_button, 9);
        sViewsWithIds.put(R.id.dismiss_button, 10);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView suggestionText;

    /**
     * Typed as plain View, so only View methods such as setOnClickListener are available without a
     * cast.
     */
    @NonNull
    public final View selectButton;

    @NonNull
    public final RadioButton selectRadio;

    @NonNull
    public final TextView locationName;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView streetText;

    @NonNull
    public final Button useButton;

    @NonNull
    public final Button dismissButton;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public AlertSuggestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes null for included layouts, since this layout has none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AlertSuggestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag the mapping step read. setRootTag below attaches this
        // binding under its own key for DataBindingUtil.getBinding.
        this.rootLayout.setTag(null);
        this.suggestionText = (TextView) bindings[1];
        this.selectButton = (View) bindings[2];
        this.selectRadio = (RadioButton) bindings[3];
        this.locationName = (TextView) bindings[4];
        this.addressText = (TextView) bindings[5];
        this.unitText = (TextView) bindings[6];
        this.cityText = (TextView) bindings[7];
        this.streetText = (TextView) bindings[8];
        this.useButton = (Button) bindings[9];
        // Each cast follows the slot numbers in sViewsWithIds. Changing one without the other
        // throws ClassCastException or yields the wrong view.
        this.dismissButton = (Button) bindings[10];
        setRootTag(root);
        // Runs in the constructor, so hasPendingBindings reports true until the first
        // executeBindings clears the bit.
        invalidateAll();
    }

    @NonNull
    public static AlertSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller adds getRoot() to its dialog.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates through the default data binding component. With attachToParent true, the root
        // is also added to parent.
        return ViewDataBinding.<AlertSuggestionBinding>inflateInternal(inflater, R.layout.alert_suggestion, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertSuggestionBinding bind(@NonNull View view) {
        // Casts the binding registered for alert_suggestion at this view, so the view must be that
        // layout's root.
        return (AlertSuggestionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.alert_suggestion);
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
            // Reads under the same lock as the writes in invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever arrives to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
