/*
 * Connects a LocationDetailViewModel to the alert_dialog_emergency_numbers view tree. Setting the
 * model marks the binding dirty. The next executeBindings then registers the model's fire, EMS and
 * police LiveData in local field slots 0 to 2. The five buttons come from the id table and go to
 * the superclass; no expression writes to them here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.LocationDetailViewModel;
import is.torratia.canary.production_beta.R;

/**
 * Implements AlertDialogEmergencyNumbersBinding for alert_dialog_emergency_numbers: every view is found by its id. The model's
 * fire, EMS and police contacts are observed while the view lives, so the buttons' clicks read
 * loaded numbers; the buttons' words come from the layout.
 */
public class AlertDialogEmergencyNumbersBindingImpl extends AlertDialogEmergencyNumbersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Five buttons take slots 1 to 5 and the root takes slot 0, giving the array size of 6
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emergency_number_five_button, 1);
        sViewsWithIds.put(R.id.emergency_number_four_button, 2);
        sViewsWithIds.put(R.id.emergency_number_one_button, 3);
        sViewsWithIds.put(R.id.emergency_number_three_button, 4);
        sViewsWithIds.put(R.id.emergency_number_two_button, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AlertDialogEmergencyNumbersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AlertDialogEmergencyNumbersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observed-field slots, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 3, (AppCompatButton) bindings[1], (AppCompatButton) bindings[2], (AppCompatButton) bindings[3], (AppCompatButton) bindings[4], (AppCompatButton) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEmergencyNumbers(@Nullable LocationDetailViewModel emergencyNumbers) {
        // Besides storing the model, this schedules a rebind, which is what moves the LiveData
        // registrations to the new model.
        this.mEmergencyNumbers = emergencyNumbers;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported by any of the three registered LiveData comes here. Returning false
        // sets no dirty bit and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the model is read, so a setter call during this pass dirties the binding
        // again and gets its own pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three registrations use the same model even if the setter
        // runs meanwhile.
        LocationDetailViewModel model = mEmergencyNumbers;
        // With a null model each slot gets null, which drops whatever observer that slot held
        // before.
        updateLiveDataRegistration(0, model == null ? null : model.getFireContact());
        updateLiveDataRegistration(1, model == null ? null : model.getEmsContact());
        updateLiveDataRegistration(2, model == null ? null : model.getPoliceContact());
    }
}
