/*
 * Concrete binding for a layout whose root RelativeLayout holds three labelled edit fields and a
 * sync button, with no variables or binding expressions. mapBindings fills a five-slot array from
 * the id table, and the second constructor casts those slots into the
 * SettingsEmergencyContactsBinding fields. The remaining methods only manage a single dirty flag:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class EmergencyContactsBinding extends SettingsEmergencyContactsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 come from ids; slot 0 is the root, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.police_department, 1);
        sViewsWithIds.put(R.id.emergency_medical_services, 2);
        sViewsWithIds.put(R.id.fire_department, 3);
        sViewsWithIds.put(R.id.sync_btn, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public EmergencyContactsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public EmergencyContactsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: 2, 3, 1, then 4.
        // Reordering the casts would hand each EditTextWithLabel to a different superclass
        // parameter.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[3]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag now that it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's monitor, so a check on one thread sees
        // a write made on another.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 local fields, so there is no observed field whose change could
        // trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole execution, since this layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
