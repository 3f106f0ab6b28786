/*
 * Binds a device-selection row to a DeviceViewModel2. titleText shows the name from the device's
 * status LiveData, and subtitleText is visible only while its mask list is non-empty. An included
 * gray-bar layout is held as a child binding, and invalidation, pending checks, the lifecycle
 * owner and rebinds are all passed on to it. setDevice marks the device dirty. executeBindings
 * then reads both LiveData objects, registers them under local ids 0 and 1, and updates the views.
 * When either LiveData later changes, onFieldChange sets the matching bit so another rebind
 * follows.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public class DeviceSirenBinding extends app.databinding.ItemSelectDeviceToStartMaskingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. The include inside slot 1 puts the gray-bar binding in slot 4,
        // and the two views found by id take slots 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[]{"layout_gray_bar"},
            new int[]{4},
            new int[]{is.torratia.canary.production_beta.R.layout.layout_gray_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.item_device_layout, 5);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.radio_siren, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public final app.databinding.LayoutGrayBarBinding mboundView41;

    public DeviceSirenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 7-slot array and builds the included layout's binding into slot 4
        // instead of storing a plain view there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DeviceSirenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields. It matches ids 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[6]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView41 = (app.databinding.LayoutGrayBarBinding) bindings[4];
        // Marks the included binding as contained by this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.mboundView41);
        this.deviceGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "null" flag. It is part of masks 0x1b, 0x19 and 0x1a, so the next
                // pass recomputes both the title and the subtitle visibility.
                mDirtyFlags = 0x10L;
        }
        // The child keeps its own dirty flags, so it has to be invalidated separately.
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 48 is the id for view and 49 the id for device. Any other id returns false.
        if (48 == variableId) {
            setView((android.view.View) variable);
        }
        else if (49 == variableId) {
            setDevice((app.viewmodel.DeviceViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        this.view = View;
    }
    @Override
    public void setDevice(@Nullable app.viewmodel.DeviceViewModel2 Device) {
        this.device = Device;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x1a, so a new device refreshes both the title and the
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so that any LiveData it observes follows the same
        // lifecycle.
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the mask list, 1 for
        // the status.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceLiveDataItems((LiveData<java.util.List<app.mask.DeviceMask>>) object, fieldId);
            case 1 :
                return onChangeDeviceLiveDataStatus((LiveData<app.device.Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceLiveDataItems(LiveData<java.util.List<app.mask.DeviceMask>> DeviceLiveDataItems, int fieldId) {
        // fieldId 0 means the LiveData's value changed. Returning true makes the framework
        // schedule a rebind. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceLiveDataStatus(LiveData<app.device.Device> DeviceLiveDataStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        app.viewmodel.DeviceViewModel2 device = this.device;
        int deviceLiveDataItemsSize = 0;
        LiveData<java.util.List<app.mask.DeviceMask>> deviceLiveDataItems = null;
        java.util.List<app.mask.DeviceMask> deviceLiveDataItemsValue = null;
        boolean deviceLiveDataItemsSizeInt0 = false;
        int deviceLiveDataItemsSizeInt0Visibility = 0;
        java.lang.String deviceDeviceName = null;
        LiveData<app.device.Device> deviceLiveDataStatus = null;
        app.device.Device deviceLiveDataStatusValue = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x1b is the union of every bit the views depend on. 0x19 selects the list branch and
            // 0x1a the status branch. Example: only the status changed, so flags are 0x2. Then 0x2
            // & 0x19 is 0, and the mask list is not reread while the title is.
            if ((dirtyFlags & 0x19L) != 0) {

                if (device != null) {
                    // read device.liveDataItems
                    deviceLiveDataItems = device.getDeviceMasks();
                }
                // This is called even with null, so observation of a previous device's list stops.
                // A non-null LiveData is observed under id 0.
                updateLiveDataRegistration(0, deviceLiveDataItems);

                if (deviceLiveDataItems != null) {
                    // read device.liveDataItems.value
                    deviceLiveDataItemsValue = deviceLiveDataItems.getValue();
                }

                // A null list leaves the size at 0, so the subtitle is hidden just as it is for an
                // empty list.
                if (deviceLiveDataItemsValue != null) {
                    // read device.liveDataItems.value.size()
                    deviceLiveDataItemsSize = deviceLiveDataItemsValue.size();
                }

                // read device.liveDataItems.value.size() > 0
                deviceLiveDataItemsSizeInt0 = (deviceLiveDataItemsSize) > (0);
                // Example: three masks give size 3 > 0, so the subtitle is VISIBLE. Zero masks, or
                // no device, give GONE.
                if(deviceLiveDataItemsSizeInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read device.liveDataItems.value.size() > 0 ? View.VISIBLE : View.GONE
                deviceLiveDataItemsSizeInt0Visibility = deviceLiveDataItemsSizeInt0 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (device != null) {
                    // read device.liveDataStatus
                    deviceLiveDataStatus = device.getDevice();
                }
                // Same rule as for the list: null stops observing the old status, and a new one is
                // observed under id 1.
                updateLiveDataRegistration(1, deviceLiveDataStatus);

                if (deviceLiveDataStatus != null) {
                    // read device.liveDataStatus.value
                    deviceLiveDataStatusValue = deviceLiveDataStatus.getValue();
                }

                // With no device or no status value the name stays null, and the title text is
                // cleared.
                if (deviceLiveDataStatusValue != null) {
                    // read device.liveDataStatus.value.name
                    deviceDeviceName = deviceLiveDataStatusValue.name;
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, deviceDeviceName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.subtitleText.setVisibility(deviceLiveDataItemsSizeInt0Visibility);
        }
        // Lets the included gray-bar binding apply its own pending updates as part of this pass.
        executeBindingsOn(mboundView41);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device.liveDataItems
        flag 1 (0x2L): device.liveDataStatus
        flag 3 (0x8L): device
        flag 4 (0x10L): null
        flag 5 (0x20L): device.liveDataItems.value.size() > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): device.liveDataItems.value.size() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
