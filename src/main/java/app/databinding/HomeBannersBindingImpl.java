/*
 * Binds the header and banner views of a dashboard layout to a LocationDetailViewModel and an
 * edit-mode flag. Setters and LiveData callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits and updates only the views whose inputs
 * changed. Edit mode drives the banner and help icon visibility and the bottom background, the
 * active-device list drives the avatar's visibility, and the location LiveData supplies the title
 * text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.Device;
import app.viewmodel.LocationDetailViewModel;
import is.torratia.canary.production_beta.R;

public class HomeBannersBindingImpl extends DashboardBinding  {

    /**
     * The same bindings[6] view is also passed to the parent constructor; this field is the one
     * executeBindings uses to show or hide the banners.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bannerLayouts;

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views without bound values to slots 6–10; slots 0–5 are the views whose tags
        // the constructor clears after mapBindings has found them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_layouts, 6);
        sViewsWithIds.put(R.id.device_offline_banner_layout, 7);
        sViewsWithIds.put(R.id.location_permission_layout, 8);
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.location_name_layout, 10);
    }

    public HomeBannersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0–10, the highest being location_name_layout at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public HomeBannersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 observes the active-device LiveData and slot 1
        // the location LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (is.torratia.canary.ui.views.DeviceOfflineLayout) bindings[7]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (is.torratia.canary.ui.views.LocationServicesLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.bannerLayouts = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        // Removes the tags mapBindings used to locate these views, so the views no longer carry
        // binding markers.
        this.bannerLayouts.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.helpImage.setTag(null);
        this.contentLayout2.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // Sets 0x20 so the first executeBindings runs every branch; this replaces the all-ones
        // value from the field initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 25 and 49 are the same ids the setters pass to notifyPropertyChanged. The (boolean)
        // cast unboxes, so a null variable for id 25 throws NullPointerException. Any unknown id
        // returns false and stores nothing.
        if (25 == variableId) {
            setEditMode((boolean) variable);
        }
        else if (48 == variableId) {
            setAnchorView((android.view.View) variable);
        }
        else if (49 == variableId) {
            setViewModel((LocationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditMode(boolean Compact) {
        // Bit 0x4 is part of the 0x24 mask, so only the edit-mode views are refreshed on the next
        // pass.
        this.mEditMode = Compact;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setAnchorView(@Nullable android.view.View BannerView) {
        // Only stores the view: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read mAnchorView.
        this.mAnchorView = BannerView;
    }
    @Override
    public void setViewModel(@Nullable LocationDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 belongs to both the 0x31 and 0x32 masks, so a new view model refreshes the
            // avatar and title and re-registers both LiveData objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration slots used in executeBindings: 0 for
        // getActiveDevices and 1 for getLocation.
        switch (localFieldId) {
            case 0 :
                return onDevicesChanged((androidx.lifecycle.LiveData<java.util.List<Device>>) object, fieldId);
            case 1 :
                return onDeviceChanged((androidx.lifecycle.LiveData<Device>) object, fieldId);
        }
        return false;
    }
    private boolean onDevicesChanged(androidx.lifecycle.LiveData<java.util.List<Device>> Devices, int fieldId) {
        // fieldId 0 signals a change of the whole LiveData value. Only then is bit 0x1 set and
        // true returned, which makes ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDeviceChanged(androidx.lifecycle.LiveData<Device> Device, int fieldId) {
        // Same rule as onDevicesChanged, but for the location LiveData and bit 0x2.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean compact = mEditMode;
        androidx.lifecycle.LiveData<java.util.List<Device>> viewModelDevices = null;
        LocationDetailViewModel viewModel = mViewModel;
        java.util.List<Device> viewModelDevicesGetValue = null;
        int compactViewVISIBLEViewINVISIBLE = 0;
        int colorFromResourceCompactBlackSixtyColorWhite = 0;
        java.lang.String viewModelDeviceName = null;
        boolean viewModelDevicesGetValueSize1 = false;
        int compactViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<app.location.Location2> viewModelDevice = null;
        app.location.Location2 viewModelDeviceGetValue = null;
        int viewModelDevicesGetValueSize = 0;

        // 0x24 is edit mode (0x4) plus invalidate-all (0x20). For example, compact true gives
        // banners VISIBLE, help icon INVISIBLE and a black_sixty background; compact false gives
        // INVISIBLE, VISIBLE and white.
        if ((dirtyFlags & 0x24L) != 0) {
            if((dirtyFlags & 0x24L) != 0) {
                if(compact) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


            // read compact ? View.VISIBLE : View.INVISIBLE
            compactViewVISIBLEViewINVISIBLE = ((compact) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read compact ? @color/black_sixty : @color/white
            colorFromResourceCompactBlackSixtyColorWhite = ((compact) ? (getColorFromResource(bottomLayout, R.color.black_sixty)) : (getColorFromResource(bottomLayout, R.color.white)));
            if((dirtyFlags & 0x24L) != 0) {
                if(!compact) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read !compact ? View.VISIBLE : View.INVISIBLE
            compactViewINVISIBLEViewVISIBLE = ((!compact) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // 0x31 is the device-list bit, a new view model or invalidate-all. With a null view model
        // the LiveData stays null, the size stays 0 and the flag is false.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.devices
                    viewModelDevices = viewModel.getActiveDevices();
                }
                // Re-registering on each pass moves observation to the current view model's
                // LiveData; passing null drops the previous observation of slot 0.
                updateLiveDataRegistration(0, viewModelDevices);


                if (viewModelDevices != null) {
                    // read viewModel.devices.getValue()
                    viewModelDevicesGetValue = viewModelDevices.getValue();
                }


                // For example, a list of 2 devices gives size 2 and true; 1 device, an empty list
                // or a null value all give false.
                if (viewModelDevicesGetValue != null) {
                    // read viewModel.devices.getValue().size()
                    viewModelDevicesGetValueSize = viewModelDevicesGetValue.size();
                }


                // read viewModel.devices.getValue().size() > 1
                viewModelDevicesGetValueSize1 = (viewModelDevicesGetValueSize) > (1);
        }
        // 0x32 is the location bit, a new view model or invalidate-all; getLocation supplies the
        // Location2 whose name becomes the title.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.device
                    viewModelDevice = viewModel.getLocation();
                }
                // Registers slot 1, so later location changes reach onDeviceChanged and set bit
                // 0x2.
                updateLiveDataRegistration(1, viewModelDevice);


                if (viewModelDevice != null) {
                    // read viewModel.device.getValue()
                    viewModelDeviceGetValue = viewModelDevice.getValue();
                }

            // With no current Location2 the name stays null, and that null is passed to setText.
            if (viewModelDeviceGetValue != null) {
                // read viewModel.device.getValue().name
                viewModelDeviceName = viewModelDeviceGetValue.getName();
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The three edit-mode results are applied together, so the banner and help icon
            // visibilities always come out opposite to each other.
            this.bannerLayouts.setVisibility(compactViewVISIBLEViewINVISIBLE);
            this.helpImage.setVisibility(compactViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorFromResourceCompactBlackSixtyColorWhite));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives the size-greater-than-one flag computed above for the avatar view.
            app.adapter.ViewUtils.setVisible(this.avatarImage, viewModelDevicesGetValueSize1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // TextViewBindingAdapter.setText writes the name into titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDeviceName);
        }
    }
    // dirty flags: 0x1 devices, 0x2 device, 0x4 compact, 0x10 viewModel, 0x20 all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
