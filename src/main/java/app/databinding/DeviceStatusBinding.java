/*
 * Drives a device status and settings screen from a DeviceViewModel2. It watches three LiveData
 * values (device, thumbnail and settings) and two included bindings, and records each change as a
 * bit in mDirtyFlags; executeBindings then recomputes only the values those bits cover and writes
 * them to views. Setting the model, calling invalidateAll and any observed change all set bits
 * under a lock on this binding and lead to a rebind, and executeBindings takes and clears those
 * bits under the same lock. The included bindings are kept in step by forwarding invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings to them.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapter.ViewUtils;
import app.device.Device;
import app.device.DeviceSettings;
import app.media.Event;
import app.viewmodel.DeviceViewModel2;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ThumbnailImageView;

/**
 * Concrete binding whose views, included bindings and model field are inherited from
 * EditDeviceBinding; this class adds the scroll root, one linear layout and the change tracking.
 */
public class DeviceStatusBinding extends EditDeviceBinding  {

    /**
     * Sized 29 like the bindings array: view slot 5 includes layout_homehealth at slot 22 and
     * layout_sensor_flex at slot 23, so mapBindings builds those child bindings into those slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(5,
                new String[] {"layout_homehealth", "layout_sensor_flex"},
                new int[] {22, 23},
                new int[] {R.layout.layout_homehealth, R.layout.layout_sensor_flex});
        // Views that have ids but no expressions are mapped by id to slots 24 to 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.retry_setup_btn, 24);
        sViewsWithIds.put(R.id.remove_device_setup_failure_btn, 25);
        sViewsWithIds.put(R.id.image_gradient, 26);
        sViewsWithIds.put(R.id.device_status_conatiner, 27);
        sViewsWithIds.put(R.id.connection_alerts, 28);
    }
    // Dirty bits: 0x1 device status, 0x2 home health layout, 0x4 thumbnail, 0x8 sensor flex layout,
    // 0x10 device settings, 0x20 view model, 0x40 everything.
    public long mDirtyFlags = -1L;
    /**
     * The root ScrollView at slot 0 and the LinearLayout at slot 1 are declared here rather than
     * in the superclass; mboundView1's visibility follows showSettings.
     */
    @NonNull
    public final ScrollView scrollRoot;
    @NonNull
    public final LinearLayout mboundView1;

    /**
     * Maps the inflated tree into a 29-slot array using sIncludes and sViewsWithIds, then hands
     * the array to the other constructor.
     */
    public DeviceStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes the views to the superclass with a local field
     * count of 5, which matches observed ids 0 to 4 in onFieldChange.
     */
    public DeviceStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[20]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[10]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[9]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.percentlayout.widget.PercentFrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (is.torratia.canary.ui.views.ThumbnailImageView) bindings[4]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[13]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[19]
            , (android.view.View) bindings[26]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[18]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[21]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[25]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[24]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (app.databinding.HomeHealthBinding) bindings[23]
            , (app.databinding.HomeHealthLayoutBinding) bindings[22]
            );
        // Tags on the bound views are cleared after mapping has used them; the id-only views at
        // slots 24 to 28 and the included roots are left as they are.
        this.nameInput.setTag(null);
        this.serialInput.setTag(null);
        this.ipInput.setTag(null);
        this.notificationSwitch.setTag(null);
        this.contentFrame.setTag(null);
        this.titleText.setTag(null);
        this.deviceIcon.setTag(null);
        this.thumbnailView.setTag(null);
        this.locationInput.setTag(null);
        this.batteryInput.setTag(null);
        this.statusText.setTag(null);
        this.alertsSwitch.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.versionText.setTag(null);
        this.motionSwitch.setTag(null);
        this.passwordInput.setTag(null);
        this.emailInput.setTag(null);
        this.saveButton.setTag(null);
        this.nicknameInput.setTag(null);
        this.soundSwitch.setTag(null);
        this.settingsContainer.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x40 instead of ORing it in. Every mask in executeBindings
     * includes 0x40, so the next pass recomputes everything, which also replaces the initial value
     * of -1. The included bindings are invalidated before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        advancedBinding.invalidateAll();
        statusBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding or either included binding has work to do; the own flags are read
     * under the lock, and the children are asked after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (advancedBinding.hasPendingBindings()) {
            return true;
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 49 is accepted and routed to setDeviceSettings. Any other id returns false
     * and changes nothing, and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setDeviceSettings((DeviceViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 lies in the 0x61, 0x64 and 0x70 masks, so the next pass re-reads all three LiveData
     * from the new model and moves the observers onto them.
     */
    @Override
    public void setDeviceSettings(@Nullable DeviceViewModel2 DeviceSettings) {
        this.mDeviceSettings = DeviceSettings;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included bindings observe their LiveData under the same lifecycle
     * as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        advancedBinding.setLifecycleOwner(lifecycleOwner);
        statusBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids 0, 2 and 4 are the LiveData registered in executeBindings, and 1 and 3 are the
     * included bindings. Returning true makes ViewDataBinding request a rebind; unknown ids return
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceStatus((LiveData<Device>) object, fieldId);
            case 1 :
                return onChangeSensorFlex((app.databinding.HomeHealthLayoutBinding) object, fieldId);
            case 2 :
                return onChangeThumbnail((LiveData<Event>) object, fieldId);
            case 3 :
                return onChangeHomeHealth((app.databinding.HomeHealthBinding) object, fieldId);
            case 4 :
                return onChangeDeviceSettings((LiveData<DeviceSettings>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceStatus(LiveData<Device> DeviceStatus, int fieldId) {
        // fieldId 0 stands for a change of the whole value, which is what LiveData reports; other
        // field ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSensorFlex(app.databinding.HomeHealthLayoutBinding SensorFlex, int fieldId) {
        // Bits 0x2 and 0x8 lie outside the 0x75 mask, so they only keep hasPendingBindings true
        // until the next pass; the included bindings apply their own changes through
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThumbnail(LiveData<Event> Thumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeHealth(app.databinding.HomeHealthBinding HomeHealth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceSettings(LiveData<DeviceSettings> DeviceSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step, so a change that arrives during the pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works from a single model even if setDeviceSettings runs in
        // the meantime.
        DeviceViewModel2 viewModel = mDeviceSettings;
        boolean iwmEnabled;
        boolean canSetAlertSensitivity;
        boolean hasSensorFlex;
        boolean canSetCameraRotation;
        String onlineText;
        int onlineColor;
        boolean noThumbnail;
        boolean canUseAdvancedWifi;
        boolean hasHomeHealth;
        boolean rotated180;
        boolean hasThumbnail;
        String aboutText;
        boolean muteMicrophone;
        boolean showSettings;
        boolean hasBattery;
        Event thumbnail;
        boolean activated;
        boolean ledLow;
        boolean sendConnectivityNotifications;
        // If none of the device, thumbnail, settings, model or invalidate bits is set, every value
        // falls back to false, null or 0 and only the included bindings run. Example: flags of 0x4
        // alone skip the device block (0x4 & 0x61 is 0) and the settings block (0x4 & 0x70 is 0)
        // but enter the thumbnail block (0x4 & 0x64 is 4).
        if ((dirtyFlags & 0x75L) != 0L) {
            long deviceDirty = dirtyFlags & 0x61L;
            if (deviceDirty != 0L) {
                LiveData<Device> deviceData;
                if (viewModel != null) {
                    deviceData = viewModel.getDevice();
                } else {
                    deviceData = null;
                }
                // Re-registering on each pass moves the observer at slot 0 to the current
                // LiveData; a null model passes null, so nothing is observed there.
                updateLiveDataRegistration(0, deviceData);
                Device device;
                if (deviceData != null) {
                    device = deviceData.getValue();
                } else {
                    device = null;
                }
                String modelName;
                boolean online;
                // A null device leaves every capability flag false and modelName null.
                if (device != null) {
                    modelName = device.getModelName();
                    iwmEnabled = device.isIwmEnabled;
                    canSetAlertSensitivity = device.getCanSetAlertSensitivity();
                    hasSensorFlex = device.isCanaryForm2();
                    showSettings = device.showSettings();
                    canUseAdvancedWifi = device.getCanUseAdvancedWifi();
                    hasHomeHealth = device.hasHomeHealth2();
                    activated = device.deviceActivated;
                    hasBattery = device.hasBattery2();
                    online = device.online;
                    canSetCameraRotation = device.canRotateVideo();
                } else {
                    iwmEnabled = false;
                    canSetAlertSensitivity = false;
                    online = false;
                    canSetCameraRotation = false;
                    hasSensorFlex = false;
                    showSettings = false;
                    canUseAdvancedWifi = false;
                    hasHomeHealth = false;
                    activated = false;
                    hasBattery = false;
                    modelName = null;
                }
                if (deviceDirty != 0L) {
                    dirtyFlags |= hasSensorFlex ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= activated ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    if (online) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // about_option is used as a format string with modelName as its argument.
                aboutText = String.format(nameInput.getResources().getString(R.string.about_option), modelName);
                // The color is green when online and red otherwise, resolved from deviceIcon's
                // context; it later tints deviceIcon.
                onlineColor = ViewDataBinding.getColorFromResource(deviceIcon, online ? R.color.green : R.color.red);
                Resources resources;
                int onlineTextId;
                // A null device counts as offline here, because online defaults to false.
                if (online) {
                    resources = titleText.getResources();
                    onlineTextId = R.string.online;
                } else {
                    resources = titleText.getResources();
                    onlineTextId = R.string.offline;
                }
                onlineText = resources.getString(onlineTextId);
            } else {
                aboutText = null;
                iwmEnabled = false;
                canSetAlertSensitivity = false;
                onlineText = null;
                canSetCameraRotation = false;
                onlineColor = 0;
                hasSensorFlex = false;
                showSettings = false;
                canUseAdvancedWifi = false;
                hasHomeHealth = false;
                activated = false;
                hasBattery = false;
            }
            // The mask covers the thumbnail LiveData, model and invalidate bits. Inside this block
            // hasThumbnail and noThumbnail are always opposite, and they drive the visibility of
            // thumbnailView and statusText.
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData<Event> thumbnailData;
                if (viewModel != null) {
                    thumbnailData = viewModel.getThumbnail();
                } else {
                    thumbnailData = null;
                }
                updateLiveDataRegistration(2, thumbnailData);
                if (thumbnailData != null) {
                    thumbnail = thumbnailData.getValue();
                } else {
                    thumbnail = null;
                }
                if (thumbnail == null) {
                    noThumbnail = true;
                } else {
                    noThumbnail = false;
                }
                if (thumbnail != null) {
                    hasThumbnail = true;
                } else {
                    hasThumbnail = false;
                }
            } else {
                thumbnail = null;
                noThumbnail = false;
                hasThumbnail = false;
            }
            // The settings values read here feed only the four switches below.
            if ((dirtyFlags & 0x70L) != 0L) {
                LiveData<DeviceSettings> settingsData;
                if (viewModel != null) {
                    settingsData = viewModel.getDeviceSettings();
                } else {
                    settingsData = null;
                }
                updateLiveDataRegistration(4, settingsData);
                DeviceSettings settings;
                if (settingsData != null) {
                    settings = settingsData.getValue();
                } else {
                    settings = null;
                }
                String statusLedLevel;
                int videoRotation;
                if (settings != null) {
                    statusLedLevel = settings.statusLedLevel;
                    sendConnectivityNotifications = settings.sendConnectivityNotifications;
                    muteMicrophone = settings.muteMicrophone;
                    videoRotation = settings.videoRotation;
                } else {
                    videoRotation = 0;
                    statusLedLevel = null;
                    sendConnectivityNotifications = false;
                    muteMicrophone = false;
                }
                // A null LED level counts as not low; otherwise the level string must equal the
                // LED_LOW value.
                if (statusLedLevel != null) {
                    ledLow = statusLedLevel.equals(Device.LedLevel.LED_LOW.value());
                } else {
                    ledLow = false;
                }
                // With no settings, the rotation defaults to 0 before it is compared with the 180
                // value.
                rotated180 = videoRotation == Device.VideoRotation.VIDEO_ROTATION_180.value();
            } else {
                ledLow = false;
                sendConnectivityNotifications = false;
                rotated180 = false;
                muteMicrophone = false;
            }
        } else {
            onlineColor = 0;
            ledLow = false;
            sendConnectivityNotifications = false;
            showSettings = false;
            iwmEnabled = false;
            canSetAlertSensitivity = false;
            onlineText = null;
            canSetCameraRotation = false;
            hasBattery = false;
            canUseAdvancedWifi = false;
            aboutText = null;
            activated = false;
            hasHomeHealth = false;
            noThumbnail = false;
            hasSensorFlex = false;
            thumbnail = null;
            muteMicrophone = false;
            rotated180 = false;
            hasThumbnail = false;
        }
        long deviceDirty = dirtyFlags & 0x61L;
        boolean showSerialInput;
        boolean showSensorFlex;
        if (deviceDirty != 0L) {
            // Example: activated true and iwmEnabled false give showSerialInput false; both flags
            // must be true. The sensor flex include likewise needs both hasSensorFlex and
            // activated.
            showSerialInput = activated ? iwmEnabled : false;
            showSensorFlex = hasSensorFlex ? activated : false;
        } else {
            showSerialInput = false;
            showSensorFlex = false;
        }
        // Device-derived text, visibility and tint are written only when a device-related bit was
        // set, so a change to the thumbnail alone leaves these views untouched.
        if (deviceDirty != 0L) {
            this.nameInput.setText(aboutText);
            ViewUtils.setVisibility(this.serialInput, showSerialInput);
            ViewUtils.setVisibility(this.ipInput, iwmEnabled);
            ViewUtils.setVisibility(this.contentFrame, iwmEnabled);
            TextViewBindingAdapter.setText(this.titleText, onlineText);
            ViewUtils.setVisibility(this.locationInput, canUseAdvancedWifi);
            ViewUtils.setVisibility(this.batteryInput, hasHomeHealth);
            ViewUtils.setVisibility(this.mboundView1, showSettings);
            ViewUtils.setVisibility(this.versionText, hasBattery);
            ViewUtils.setVisibility(this.passwordInput, canSetCameraRotation);
            ViewUtils.setVisibility(this.emailInput, activated);
            ViewUtils.setVisibility(this.saveButton, iwmEnabled);
            ViewUtils.setVisibility(this.nicknameInput, canSetAlertSensitivity);
            ViewUtils.setVisibility(this.statusBinding.getRoot(), showSensorFlex);
            ViewUtils.setVisibility(this.advancedBinding.getRoot(), hasHomeHealth);
            // setImageTintList exists only from API 21, so on older builds the icon keeps its
            // untinted color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.deviceIcon.setImageTintList(Converters.convertColorToColorStateList(onlineColor));
            }
        }
        // In order, the switches take sendConnectivityNotifications, LED low, microphone mute and
        // 180-degree rotation.
        if ((dirtyFlags & 0x70L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.notificationSwitch, sendConnectivityNotifications);
            CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, ledLow);
            CompoundButtonBindingAdapter.setChecked(this.motionSwitch, muteMicrophone);
            CompoundButtonBindingAdapter.setChecked(this.soundSwitch, rotated180);
        }
        // thumbnail may be null here, in which case setThumbnail receives null.
        if ((dirtyFlags & 0x64L) != 0) {
            ViewUtils.setVisibility(this.thumbnailView, hasThumbnail);
            ThumbnailImageView.setThumbnail(this.thumbnailView, thumbnail);
            ViewUtils.setVisibility(this.statusText, noThumbnail);
        }
        // Lets each included binding apply its own pending changes in the same pass, after this
        // binding's views are set.
        executeBindingsOn(advancedBinding);
        executeBindingsOn(statusBinding);
    }
}
