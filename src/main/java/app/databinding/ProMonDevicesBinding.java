/*
 * Fills one device row from a ProDevice item, a DeviceViewModel, a selected flag, three LiveData
 * values from the view model and an included benefits layout. Setters and LiveData callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * recomputes only the values whose inputs are dirty, registers the LiveData it reads, and writes
 * the views in the same mask groups. The included benefits binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.device.Device;
import app.model2.ProDevice;
import app.viewmodel.DeviceViewModel;
import is.torratia.canary.production_beta.R;

public class ProMonDevicesBinding extends ItemProMonDeviceBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    // dirty bits: 0x1 benefits layout, 0x2 device-added data, 0x4 monitoring data, 0x8 subscription data,
    // 0x10 device model, 0x20 selected, 0x80 setup view model, 0x100 full rebind
    public long mDirtyFlags = -1L;

    static {
        // The table has twelve slots. Slot 4, the LinearLayout, includes layout_pro_mon_benefits,
        // and that layout's own binding object goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4, new String[]{"layout_pro_mon_benefits"}, new int[]{7}, new int[]{R.layout.layout_pro_mon_benefits});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_icon, 8);
        sViewsWithIds.put(R.id.setting_image_view, 9);
        sViewsWithIds.put(R.id.right_arrow, 10);
        sViewsWithIds.put(R.id.pm_upsell_header_icon, 11);
    }

    public ProMonDevicesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 7 from the layout and its include, and slots 8 to 11 from
        // the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ProMonDevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids that onFieldChange handles: 0 for the benefits
        // binding and 1 to 3 for the LiveData values.
        super(bindingComponent, root, 4
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[8]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (app.databinding.LayoutProMonBenefitsBinding) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        );
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.statusView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. Every mask in executeBindings includes 0x100, so the
            // next pass recomputes and writes all views.
            mDirtyFlags = 0x100L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller that waits on this binding
        // waits on both.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 48, 9, 49 and 15 select anchor, item, settings and selected. Any other id
        // returns false.
        if (48 == variableId) {
            setAnchor((android.view.View) variable);
        } else if (9 == variableId) {
            setItem((app.model2.ProDevice) variable);
        } else if (49 == variableId) {
            setSettings((app.viewmodel.DeviceViewModel) variable);
        } else if (15 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnchor(@Nullable android.view.View Anchor) {
        // The anchor is stored without a dirty bit or a rebind, and executeBindings never reads
        // it.
        this.anchor = Anchor;
    }

    @Override
    public void setItem(@Nullable app.model2.ProDevice DeviceModel) {
        this.item = DeviceModel;
        synchronized (this) {
            // Bit 0x10 is part of the 0x110, 0x194 and 0x19e masks. A new item therefore refreshes
            // the title, the detail and action button visibility, the status/subtitle swap and the
            // status text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSettings(@Nullable app.viewmodel.DeviceViewModel SetupViewModel) {
        this.settings = SetupViewModel;
        synchronized (this) {
            // Bit 0x80 is in 0x194 and 0x19e but not in 0x110. A new view model re-reads the
            // LiveData values without touching the title or the action button.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            // Bit 0x20 appears only in mask 0x120, so a selection change touches just the
            // container visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings: 1 device
        // added, 2 monitoring, 3 subscription device. Id 0 is the included binding. A handler
        // returns true only when it marked a bit, and that return value asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBenefits((app.databinding.LayoutProMonBenefitsBinding) object, fieldId);
            case 1:
                return onChangeSetupViewModelMonitoringDataOld((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeSetupViewModelMonitoringData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeSetupViewModelHasSubscriptionDevice((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBenefits(app.databinding.LayoutProMonBenefitsBinding Benefits, int fieldId) {
        // Only field id 0, a change of the whole observed object, marks the bit. Other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSetupViewModelMonitoringDataOld(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelMonitoringDataOld, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSetupViewModelMonitoringData(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelMonitoringData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSetupViewModelHasSubscriptionDevice(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelHasSubscriptionDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and then zeroed under the lock. A setter that runs during this
            // pass then sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProDevice deviceModel = this.item;
        Boolean selected = this.selected;
        DeviceViewModel setupViewModel = this.settings;
        boolean owner;
        Device deviceRef;
        String deviceName;
        boolean enrolled;
        int detailVisibility;
        // Mask 0x194 covers a change to the item, the view model, the monitoring data or a full
        // rebind. enrolled is read here because the monitoring step below needs it.
        if ((dirtyFlags & 0x194L) != 0L) {
            long deviceDirty = dirtyFlags & 0x110L;
            if (deviceDirty != 0L) {
                if (deviceModel != null) {
                    deviceRef = deviceModel.getDeviceRef();
                    owner = deviceModel.getOwnerFlag();
                } else {
                    deviceRef = null;
                    owner = false;
                }
                if (deviceDirty != 0L) {
                    if (owner) {
                        // For an owner this records 0x100000, which later lets the action button
                        // depend on enrollment.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                deviceName = deviceRef != null ? deviceRef.name : null;
                boolean notOwner = !owner;
                if ((dirtyFlags & 0x110L) != 0L) {
                    dirtyFlags |= notOwner ? 0x4000L : 0x2000L;
                }
                // The detail view shows only for non-owners. Owner true gives GONE; owner false or
                // a null item gives VISIBLE.
                detailVisibility = notOwner ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                deviceName = null;
                deviceRef = null;
                owner = false;
                detailVisibility = 0;
            }
            if (deviceModel != null) {
                enrolled = deviceModel.isEnrolled();
            } else {
                enrolled = false;
            }
        } else {
            deviceName = null;
            deviceRef = null;
            owner = false;
            enrolled = false;
            detailVisibility = 0;
        }

        long selectedDirty = dirtyFlags & 0x120L;
        int containerVisibility;
        if (selectedDirty != 0L) {
            // safeUnbox turns a null selected into false, so a null hides the container.
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0L) {
                dirtyFlags |= isSelected ? 0x400L : 0x200L;
            }
            containerVisibility = isSelected ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            containerVisibility = 0;
        }

        LiveData<Boolean> monitoringData;
        Boolean monitoringDataValue;
        int statusVisibility;
        boolean hasSubscription;
        int subtitleVisibility;
        if ((dirtyFlags & 0x19eL) != 0L) {
            long monitoringDirty = dirtyFlags & 0x194L;
            if (monitoringDirty != 0L) {
                if (setupViewModel != null) {
                    monitoringData = setupViewModel.getMonitoringData();
                } else {
                    monitoringData = null;
                }
                // Registering slot 2 makes a later change to this LiveData call onFieldChange with
                // id 2, which sets bit 0x4. Passing null drops the earlier registration.
                updateLiveDataRegistration(2, monitoringData);
                if (monitoringData != null) {
                    monitoringDataValue = monitoringData.getValue();
                } else {
                    monitoringDataValue = null;
                }
                // Example: enrolled true and monitoring true gives subtitle VISIBLE and status
                // GONE. If either is false or the value is null, status is VISIBLE and subtitle is
                // GONE.
                boolean enrolledAndMonitoring = enrolled & ViewDataBinding.safeUnbox(monitoringDataValue);
                if (monitoringDirty != 0L) {
                    if (enrolledAndMonitoring) {
                        dirtyFlags |= 0x10000L | 0x4000000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x2000000L;
                    }
                }
                statusVisibility = enrolledAndMonitoring ? android.view.View.GONE : android.view.View.VISIBLE;
                subtitleVisibility = enrolledAndMonitoring ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                monitoringData = null;
                monitoringDataValue = null;
                statusVisibility = 0;
                subtitleVisibility = 0;
            }
            LiveData<Boolean> hasSubscriptionDevice;
            if (setupViewModel != null) {
                hasSubscriptionDevice = setupViewModel.getHasSubscriptionDevice();
            } else {
                hasSubscriptionDevice = null;
            }
            // This is read whenever any bit in 0x19e is dirty, because the status view's text
            // below depends on it.
            updateLiveDataRegistration(3, hasSubscriptionDevice);
            hasSubscription = ViewDataBinding.safeUnbox(hasSubscriptionDevice != null ? hasSubscriptionDevice.getValue() : null);
            if ((dirtyFlags & 0x19eL) != 0L) {
                if (hasSubscription) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    // 0x800000 marks the no-subscription-device case, and that bit enables the
                    // device-added lookup and its text below.
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            monitoringData = null;
            monitoringDataValue = null;
            hasSubscription = false;
            subtitleVisibility = 0;
            statusVisibility = 0;
        }

        // without a subscription device, the label depends on whether this device was added
        long noSubscriptionDirty = dirtyFlags & 0x800000L;
        boolean deviceNotAdded;
        if (noSubscriptionDirty != 0L) {
            // deviceRef is re-read here because the item block above leaves it null when 0x110 was
            // clean.
            if (deviceModel != null) {
                deviceRef = deviceModel.getDeviceRef();
            }
            String deviceId = deviceRef != null ? deviceRef.uuid : null;
            LiveData<Boolean> deviceAdded;
            if (setupViewModel != null) {
                // The device is looked up by its uuid. A null item or null device reference passes
                // null as the id.
                deviceAdded = setupViewModel.isDeviceInstalled(deviceId);
            } else {
                deviceAdded = null;
            }
            updateLiveDataRegistration(1, deviceAdded);
            // A null LiveData or a null value counts as not added. 0x800 then marks an added
            // device and 0x1000 one that is not added.
            deviceNotAdded = !ViewDataBinding.safeUnbox(deviceAdded != null ? deviceAdded.getValue() : null);
            if (noSubscriptionDirty != 0L) {
                if (deviceNotAdded) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            deviceNotAdded = false;
        }

        boolean actionVisible;
        if ((dirtyFlags & 0x100000L) != 0L) {
            // Example: owner true and enrolled false set 0x100000 and then actionVisible true, so
            // the action button is VISIBLE. An owner that is enrolled, or any non-owner, gets
            // GONE.
            actionVisible = !enrolled;
        } else {
            actionVisible = false;
        }
        long ownerDirty = dirtyFlags & 0x110L;
        int actionButtonVisibility;
        if (ownerDirty != 0L) {
            if (!owner) {
                actionVisible = false;
            }
            if (ownerDirty != 0L) {
                dirtyFlags |= actionVisible ? 0x400000L : 0x200000L;
            }
            actionButtonVisibility = actionVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            actionButtonVisibility = 0;
        }

        long deviceAddedDirty = dirtyFlags & 0x800L;
        String statusText;
        // This runs only for an added device (0x800). Not monitoring selects the
        // services_pro_mon_devices_setup string; monitoring selects add_now.
        if (deviceAddedDirty != 0L) {
            if (setupViewModel != null) {
                monitoringData = setupViewModel.getMonitoringData();
            }
            updateLiveDataRegistration(2, monitoringData);
            boolean notMonitoring = !ViewDataBinding.safeUnbox(monitoringData != null ? monitoringData.getValue() : monitoringDataValue);
            if (deviceAddedDirty != 0L) {
                dirtyFlags |= notMonitoring ? 0x40000L : 0x20000L;
            }
            statusText = notMonitoring ? this.statusView.getResources().getString(R.string.services_pro_mon_devices_setup)
                    : this.statusView.getResources().getString(R.string.add_now);
        } else {
            statusText = null;
        }
        // In the no-subscription case, a device that is not added overrides the text with add_now.
        // In every other case the text is set to null here.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (deviceNotAdded) {
                statusText = this.statusView.getResources().getString(R.string.add_now);
            }
        } else {
            statusText = null;
        }
        long textDirty = dirtyFlags & 0x19eL;
        // Example: with a subscription device the status view reads the link string. Without one
        // it gets statusText, so an added device that is monitoring shows add_now and one that is
        // not shows the setup string.
        String buttonText = textDirty != 0L
                ? hasSubscription ? this.statusView.getResources().getString(R.string.link) : statusText
                : null;

        // Views are written under the same mask groups their values were computed under. A value
        // left at its placeholder is therefore never applied.
        if ((dirtyFlags & 0x110L) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
            TextViewBindingAdapter.setText(this.titleView, deviceName);
            this.detailView.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x194L) != 0L) {
            this.subtitleView.setVisibility(subtitleVisibility);
            this.statusView.setVisibility(statusVisibility);
        }
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.statusView, buttonText);
        }
        // Runs the included binding's pending work after this row's views are set.
        executeBindingsOn(headerBinding);
    }
}
