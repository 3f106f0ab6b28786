/*
 * Binds a map-and-fields layout to a LocationDetailViewModel, showing the location text and
 * toggling two views from boolean LiveData. setViewModel stores the model and sets bit 0x8, and a
 * change in any of three observed LiveData sources reaches onFieldChange, which sets bit 0x1, 0x2
 * or 0x4. executeBindings takes and clears those bits under the lock, re-reads only the sources
 * whose bits are set, and re-registers each as an observed field. It then writes the results to
 * zipField, statusText and saveButton. invalidateAll sets 0x10, which every mask includes, so a
 * full pass refreshes all three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewUtils;
import is.torratia.canary.production_beta.R;
import app.location.Location2;
import app.viewmodel.LocationDetailViewModel;

public class GeofenceMapBinding extends FragmentSettingsLocationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are absent from this map, so mapBindings can only fill them from views
        // carrying binding tags.
        viewIds.put(R.id.map_container, 4);
        viewIds.put(R.id.map_view, 5);
        viewIds.put(R.id.map_view_snapshot, 6);
        viewIds.put(R.id.edit_address, 7);
        viewIds.put(R.id.edit_users, 8);
        viewIds.put(R.id.edit_geofence, 9);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long pendingFlags = -1L;

    public GeofenceMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    public GeofenceMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observed field ids 0 to 2, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 3
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[7]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[9]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[8]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (com.google.android.gms.maps.MapView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
        this.zipField.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit. It is part of the 0x19, 0x1a and 0x1c masks, so the
            // next pass updates every bound view.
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
        // Field ids match the ids given to updateLiveDataRegistration: 0 for isOwner, 1 for
        // getCanDisableMasks and 2 for getLocation.
        switch (localFieldId) {
            case 0 :
                return onPrimaryFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondaryFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onInfoChanged((androidx.lifecycle.LiveData<Location2>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0, and only then is bit 0x1 set and true returned so
     * the base class schedules a rebind.
     */
    private boolean onPrimaryFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> primaryFlagData, int fieldId) {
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
    private boolean onSecondaryFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> secondaryFlagData, int fieldId) {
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
    private boolean onInfoChanged(androidx.lifecycle.LiveData<Location2> infoData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        pendingFlags = pendingFlags |  0x4L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LocationDetailViewModel ViewModel) {
        // Bit 0x8 is in all three masks, so swapping the view model re-reads every source and
        // moves the LiveData registrations to the new model's objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 49 is accepted; any other id returns false and leaves the binding unchanged.
        if (49 == variableId) {
            setViewModel((LocationDetailViewModel) variable);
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
            // Copying and then zeroing under the lock means a change flagged while this pass runs
            // is kept for the next pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> primaryFlagData = null;
        boolean primaryFlag = false;
        boolean secondaryFlag = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> secondaryFlagData = null;
        androidx.lifecycle.LiveData<Location2> infoData = null;
        LocationDetailViewModel viewModel = this.mViewModel;
        java.lang.Boolean secondaryFlagValue = null;
        java.lang.Boolean primaryFlagValue = null;
        Location2 info = null;
        java.lang.String infoText = null;

        // 0x1f is the union of all five bits, so a pass with no bits set skips every read.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.isOwner()
                primaryFlagData = viewModel != null ? viewModel.isOwner() : null;
                // With a null view model the registration gets null, which drops any earlier
                // observer for field 0.
                updateLiveDataRegistration(0, primaryFlagData);
                // read viewModel.isOwner().getValue()
                primaryFlagValue = primaryFlagData != null ? primaryFlagData.getValue() : null;

                // safeUnbox turns a null value into false, so an unset value passes false to
                // ViewUtils.setVisible.
                primaryFlag = androidx.databinding.ViewDataBinding.safeUnbox(primaryFlagValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.getCanDisableMasks()
                secondaryFlagData = viewModel != null ? viewModel.getCanDisableMasks() : null;
                updateLiveDataRegistration(1, secondaryFlagData);
                // read viewModel.getCanDisableMasks().getValue()
                secondaryFlagValue = secondaryFlagData != null ? secondaryFlagData.getValue() : null;

                secondaryFlag = androidx.databinding.ViewDataBinding.safeUnbox(secondaryFlagValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.getLocation()
                infoData = viewModel != null ? viewModel.getLocation() : null;
                updateLiveDataRegistration(2, infoData);
                // read viewModel.getLocation().getValue()
                info = infoData != null ? infoData.getValue() : null;

                // infoText stays null when the location value is null, and that null is what
                // setText receives.
                if ((info) != null) {
                    // read viewModel.getLocation().getValue().getDisplayText()
                    infoText = info.getDisplayText();
                }
            }
        }
        // Example: after only the getCanDisableMasks source changes, dirtyFlags is 0x2, so 0x1a
        // matches while 0x19 and 0x1c do not, and only zipField is updated.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewUtils.setVisible(this.zipField, secondaryFlag);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, infoText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewUtils.setVisible(this.saveButton, primaryFlag);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isOwner()
        flag 1 (0x2L): viewModel.getCanDisableMasks()
        flag 2 (0x4L): viewModel.getLocation()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
