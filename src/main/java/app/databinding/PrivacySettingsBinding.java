/*
 * Binds a layout to a SubscriptionViewModel2, showing or hiding two input fields based on two
 * boolean LiveData sources. setViewModel stores the model and marks bit 0x8, changes in the
 * sources arrive through onFieldChange as bits 0x1 and 0x2, and invalidateAll marks 0x10.
 * executeBindings takes and clears these bits under the lock, re-reads and re-registers only the
 * sources whose masks match, and sets firstInput and secondInput to VISIBLE or GONE. setRootView
 * only stores the view and marks no bit, so it does not by itself cause a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import app.viewmodel.SubscriptionViewModel2;

public class PrivacySettingsBinding extends PremiumServiceSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 0 to 2 are not listed here: bindings[0] is the root, and slots 1 and 2 come from
        // views carrying binding tags. The constructor then clears the tags on container,
        // firstInput and secondInput.
        viewIds.put(R.id.ps_settings_header_container, 3);
        viewIds.put(R.id.ps_settings_header_icon, 4);
        viewIds.put(R.id.ps_settings_header_title, 5);
        viewIds.put(R.id.ps_settings_header_help, 6);
        viewIds.put(R.id.ps_settings_devices, 7);
        viewIds.put(R.id.ps_settings_learn_more, 8);
    }

    /**
     * No root layout field is kept here; the root, bindings[0], is handed to the superclass as its
     * first view argument.
     */
    public long pendingFlags = -1L;

    public PrivacySettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    public PrivacySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observed field ids 0 and 1 for the two LiveData sources registered in
        // executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[0]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[7]
                , (android.widget.RelativeLayout) bindings[3]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[5]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[8]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
        );
        this.container.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 belongs to both update masks, 0x19 and 0x1a, so a full invalidation refreshes
            // both inputs.
            pendingFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is getUnitedStatesData and 1 is getUnitedStatesFlagData, matching the ids
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onDevicesFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onLearnMoreFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, letting the base class schedule a rebind;
     * other ids are ignored.
     */
    private boolean onDevicesFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUnitedStatesData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        pendingFlags = pendingFlags |  0x1L;
                    }
                return true;
            }
        }
        return false;
    }
    private boolean onLearnMoreFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUnitedStatesFlagData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        pendingFlags = pendingFlags |  0x2L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRootView(@Nullable android.view.View RootView) {
        // Stores the view without touching pendingFlags or requesting a rebind, and no binding
        // pass here reads mRootView.
        this.mRootView = RootView;
    }

    @Override
    public void setViewModel(@Nullable SubscriptionViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in both masks, so a new view model re-reads both sources and moves both
            // registrations to it.
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 48 routes to setRootView and 49 to setViewModel; any other id returns false.
        if (48 == variableId) {
            setRootView((android.view.View) variable);
        }
        else if (49 == variableId) {
            setViewModel((SubscriptionViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps a change raised during this pass
            // for the next one.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUnitedStatesFlagData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUnitedStatesData = null;
        int firstInputVisibility = 0;
        boolean unitedStates = false;
        boolean unitedStatesFlag = false;
        java.lang.Boolean unitedStatesFlagValue = null;
        int secondInputVisibility = 0;
        java.lang.Boolean unitedStatesValue = null;
        SubscriptionViewModel2 viewModel = this.mViewModel;

        // 0x1b combines bits 0x1, 0x2, 0x8 and 0x10. If none of them is set, neither source is
        // read and neither input changes.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.getUnitedStatesData()
                    viewModelUnitedStatesData = viewModel != null ? viewModel.getUnitedStatesData() : null;
                    // Registering null when the view model is null removes any observer left on
                    // the previous source for field 0.
                    updateLiveDataRegistration(0, viewModelUnitedStatesData);
                    // read viewModel.getUnitedStatesData().getValue()
                    unitedStatesValue = viewModelUnitedStatesData != null ? viewModelUnitedStatesData.getValue() : null;

                    // A null or unset value unboxes to false, which leads to GONE.
                    unitedStates = androidx.databinding.ViewDataBinding.safeUnbox(unitedStatesValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(unitedStates) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }



                    // read viewModel.getUnitedStatesData().getValue() ? View.VISIBLE : View.GONE
                    firstInputVisibility = ((unitedStates) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same steps as for the first source, applied to field 1 and secondInput.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.getUnitedStatesFlagData()
                    viewModelUnitedStatesFlagData = viewModel != null ? viewModel.getUnitedStatesFlagData() : null;
                    updateLiveDataRegistration(1, viewModelUnitedStatesFlagData);
                    // read viewModel.getUnitedStatesFlagData().getValue()
                    unitedStatesFlagValue = viewModelUnitedStatesFlagData != null ? viewModelUnitedStatesFlagData.getValue() : null;

                    unitedStatesFlag = androidx.databinding.ViewDataBinding.safeUnbox(unitedStatesFlagValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(unitedStatesFlag) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }



                    // read viewModel.getUnitedStatesFlagData().getValue() ? View.VISIBLE : View.GONE
                    secondInputVisibility = ((unitedStatesFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: a change in getUnitedStatesData alone gives dirtyFlags 0x1, so 0x19 matches and
        // 0x1a does not, and only firstInput's visibility is set.
        if ((dirtyFlags & 0x19L) != 0) {
            this.firstInput.setVisibility(firstInputVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.secondInput.setVisibility(secondInputVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getUnitedStatesData()
        flag 1 (0x2L): viewModel.getUnitedStatesFlagData()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.getUnitedStatesData().getValue() is false
        flag 6 (0x40L): viewModel.getUnitedStatesData().getValue() is true
        flag 7 (0x80L): viewModel.getUnitedStatesFlagData().getValue() is false
        flag 8 (0x100L): viewModel.getUnitedStatesFlagData().getValue() is true
    flag mapping end*/
}
