/*
 * Binds a device card to a DeviceViewModel2, a Device status, a device name and a selection flag,
 * and drives an included home-health binding. Setters store their value, OR a bit into mDirtyFlags
 * under the lock and request a rebind. LiveData from the view model is observed through slots 0
 * and 2 to 5, whose onFieldChange handlers set bits 0x1 and 0x4 to 0x20. executeBindings takes and
 * clears the flags and computes each view value only when its input bits are dirty. It adds branch
 * bits that steer later steps, writes the views, and then runs the included binding.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapter.ViewUtils;
import app.device.Device;
import app.media.Event;
import app.subscription.DeviceSubscription;
import app.viewmodel.DeviceViewModel2;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.BatteryIndicator;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;
import is.torratia.canary.ui.views.TriangleView;
import is.torratia.canary.ui.views.WifiLevelView;
import is.torratia.canary.ui.views.spotlightview.SpotlightTextView;

public class CameraStatusBinding extends ItemDeviceCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        final String[] includeLayouts = new String[] {"layout_homehealth_data"};
        final int[] includeIndexes = new int[] {11};
        final int[] includeLayoutIds = new int[] {R.layout.layout_homehealth_data};
        // The included layout takes slot 11 of the 15 slots. setIncludes(1, …) ties it to the view
        // in slot 1, rootLayout, so mapBindings places its binding in bindings[11].
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(1, includeLayouts, includeIndexes, includeLayoutIds);
        VIEW_IDS = new SparseIntArray();
        // Views located by id rather than by tag take slots 12 to 14 of the bindings array.
        VIEW_IDS.put(androidx.media.R.id.icon, 12);
        VIEW_IDS.put(R.id.statistics_wifi_view, 13);
        VIEW_IDS.put(com.google.android.material.R.id.triangle, 14);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bits 0x1, 0x4, 0x8, 0x10 and 0x20 match observed slots 0, 2, 3, 4 and 5, and 0x2 matches the
     * included binding. The setters use 0x80 for status, 0x100 for name, 0x400 for selection and
     * 0x800 for the view model, and invalidateAll uses 0x1000.
     */
    public long mDirtyFlags = -1;

    public CameraStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }

    public CameraStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed slots and matches the six cases in onFieldChange.
        super(bindingComponent, root, 6
                , (CardView) bindings[0]
                , (TextView) bindings[3]
                , (ThumbnailImageView) bindings[6]
                , (RelativeLayout) bindings[12]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[10]
                , (TextView) bindings[5]
                , (LayoutHomehealthDataBinding) bindings[11]
                , (AppCompatImageView) bindings[2]
                , (SpotlightTextView) bindings[8]
                , (BatteryIndicator) bindings[4]
                , (WifiLevelView) bindings[13]
                , (TriangleView) bindings[14]
                , (ButtonPlus) bindings[7]
        );
        this.cardRoot.setTag(null);
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.alertIcon.setTag(null);
        this.spotlightLabel.setTag(null);
        this.batteryIndicator.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every input mask in executeBindings, so a full invalidation
            // recomputes every view value.
            mDirtyFlags = 0x1000L;
        }
        // The included binding is invalidated as well, and hasPendingBindings also reports its
        // pending work.
        statusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids not listed here return false. A null value for id 21 throws when it is unboxed to
        // boolean.
        if (43 == variableId) {
            setDeviceBadge((DeviceSubscription) variable);
        } else if (9 == variableId) {
            setDeviceStatus((Device) variable);
        } else if (12 == variableId) {
            setDeviceName((String) variable);
        } else if (48 == variableId) {
            setAnchorView((View) variable);
        } else if (21 == variableId) {
            setSelected((Boolean) variable);
        } else if (49 == variableId) {
            setDevice((DeviceViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeviceBadge(@Nullable DeviceSubscription DeviceBadge) {
        // Only stores the value. Unlike the other setters, it sets no dirty bit and requests no
        // rebind.
        this.mDeviceBadge = DeviceBadge;
    }

    @Override
    public void setAnchorView(@Nullable View AnchorView) {
        this.mAnchorView = AnchorView;
    }

    @Override
    public void setDeviceStatus(@Nullable Device DeviceStatus) {
        this.mDeviceStatus = DeviceStatus;
        synchronized (this) {
            // 0x80 is part of the home-health mask, the background mask and the action-text mask.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setDevice(@Nullable DeviceViewModel2 Device) {
        this.mDevice = Device;
        synchronized (this) {
            // 0x800 is in every view-model mask and in the background mask. A new view model
            // therefore re-reads all its LiveData and moves every observer.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mIsSelected = Selected;
        synchronized (this) {
            // 0x400 feeds only the action button's background and text.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setDeviceName(@Nullable String DeviceName) {
        this.mDeviceName = DeviceName;
        synchronized (this) {
            // 0x100 feeds only the subtitle text.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags under the lock, so changes that arrive mid-pass set
            // fresh bits for a later pass.
            mDirtyFlags = 0;
        }

        Device deviceStatus = this.mDeviceStatus;
        String deviceName = this.mDeviceName;
        boolean selected = this.mIsSelected;
        DeviceViewModel2 deviceViewModel = this.mDevice;
        int frontImageRes;
        boolean hasHomeHealth;
        // A null status makes both values fall back: the home-health views are hidden and
        // alertIcon is given resource 0.
        if ((dirtyFlags & 0x1080L) != 0 && deviceStatus != null) {
            hasHomeHealth = deviceStatus.hasHomeHealth2();
            frontImageRes = deviceStatus.getFrontImageRes();
        } else {
            hasHomeHealth = false;
            frontImageRes = 0;
        }
        Drawable defaultBackground = null;
        // The subtitle is the motion_detected_ago string with the device name formatted into it,
        // and it is computed only when the name changed or on full invalidation.
        String motionDetectedAgoObjectDeviceName = (dirtyFlags & 0x1100L) != 0
                ? String.format(subtitleText.getResources().getString(R.string.motion_detected_ago), deviceName)
                : null;
        // Branch bits for selection: 0x10000000 and 0x8000000 mark selected and unselected for the
        // action text, and 0x400000000 and 0x200000000 do the same for the background. Only the
        // unselected bits lead on to reading the online state.
        if ((dirtyFlags & 0x1c84L) != 0) {
            if ((dirtyFlags & 0x1480L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x1c84L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        }
        // 8 = View.GONE, 0 = View.VISIBLE
        int premiumIconVisibility = 8;
        String deviceTitle;
        boolean hasBattery;
        float thumbnailMargin;
        boolean proMonActive;
        int iconRightVisibility;
        Drawable iconLeftDrawable;
        LiveData<Event> eventData;
        Event event;
        if ((dirtyFlags & 0x183dL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData<Device> deviceData;
                if (deviceViewModel != null) {
                    deviceData = deviceViewModel.getDevice();
                } else {
                    deviceData = null;
                }
                // Moves the slot-0 observer to the view model's current device LiveData, so later
                // value changes return through onFieldChange case 0 as bit 0x1.
                updateLiveDataRegistration(0, deviceData);
                Device device;
                if (deviceData != null) {
                    device = deviceData.getValue();
                } else {
                    device = null;
                }
                // A missing view model, LiveData or value yields a null title and a hidden battery
                // indicator.
                if (device != null) {
                    deviceTitle = device.name;
                    hasBattery = device.hasBattery2();
                } else {
                    hasBattery = false;
                    deviceTitle = null;
                }
            } else {
                hasBattery = false;
                deviceTitle = null;
            }
            // Thumbnail data is read when slot 2 changed, when the view model changed or on full
            // invalidation.
            long eventFlags = dirtyFlags & 0x1804L;
            if (eventFlags != 0) {
                if (deviceViewModel != null) {
                    eventData = deviceViewModel.getThumbnail();
                } else {
                    eventData = null;
                }
                updateLiveDataRegistration(2, eventData);
                if (eventData != null) {
                    event = eventData.getValue();
                } else {
                    event = null;
                }
                boolean noEvent = event == null;
                if (eventFlags != 0) {
                    dirtyFlags |= noEvent ? 65536L : 32768L;
                }
                // Without a thumbnail event the thumbnail gets standard_margin; with an event it
                // gets the smaller small_margin_0.
                if (noEvent) {
                    thumbnailMargin = thumbnail.getResources().getDimension(R.dimen.standard_margin);
                } else {
                    thumbnailMargin = thumbnail.getResources().getDimension(R.dimen.small_margin_0);
                }
            } else {
                eventData = null;
                event = null;
                thumbnailMargin = 0.0F;
            }
            long iconRightFlags = dirtyFlags & 0x1808L;
            if (iconRightFlags != 0) {
                LiveData<Boolean> iconRightData;
                if (deviceViewModel != null) {
                    iconRightData = deviceViewModel.isOwnLocation();
                } else {
                    iconRightData = null;
                }
                // Slot 3 observes isOwnLocation. safeUnbox turns a null value into false, so
                // iconRight stays hidden (8) until the LiveData holds true.
                updateLiveDataRegistration(3, iconRightData);
                boolean iconRightVisible = ViewDataBinding.safeUnbox(iconRightData != null ? iconRightData.getValue() : null);
                if (iconRightFlags != 0) {
                    dirtyFlags |= iconRightVisible ? 16777216L : 8388608L;
                }
                if (!iconRightVisible) {
                    iconRightVisibility = 8;
                } else {
                    iconRightVisibility = 0;
                }
            } else {
                iconRightVisibility = 0;
            }
            if ((dirtyFlags & 0x1830L) != 0) {
                LiveData<Boolean> proMonData;
                if (deviceViewModel != null) {
                    proMonData = deviceViewModel.getHasDeviceSubscription();
                } else {
                    proMonData = null;
                }
                // Slot 5 observes getHasDeviceSubscription. A true value selects ic_promon_active
                // and keeps iconLeft visible whatever the premium access is.
                updateLiveDataRegistration(5, proMonData);
                proMonActive = ViewDataBinding.safeUnbox(proMonData != null ? proMonData.getValue() : null);
                if ((dirtyFlags & 0x1820L) != 0) {
                    dirtyFlags |= proMonActive ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x1830L) != 0) {
                    if (proMonActive) {
                        // 0x80000000 marks pro-monitoring as off, and only then is premium access
                        // read below.
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                    if (proMonActive) {
                        iconLeftDrawable = AppCompatResources.getDrawable(iconLeft.getContext(), R.drawable.ic_promon_active);
                    } else {
                        iconLeftDrawable = AppCompatResources.getDrawable(iconLeft.getContext(), R.drawable.ic_premium_service);
                    }
                } else {
                    iconLeftDrawable = null;
                }
            } else {
                iconLeftDrawable = null;
                proMonActive = false;
            }
        } else {
            iconLeftDrawable = null;
            deviceTitle = null;
            eventData = null;
            event = null;
            iconRightVisibility = 0;
            proMonActive = false;
            thumbnailMargin = 0.0F;
            hasBattery = false;
        }
        boolean offline;
        // The online state is read only on the unselected paths, because a selected card's text
        // and background ignore it.
        if ((dirtyFlags & 0x208000000L) != 0) {
            offline = !(deviceStatus != null ? deviceStatus.online : false);
            // 0x40000 and 0x20000 split offline from online for the background, and 0x4000000 and
            // 0x2000000 do the same for the text.
            if ((dirtyFlags & 0x200000000L) != 0) {
                if (offline) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (offline) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            offline = false;
        }
        long premiumFlags = dirtyFlags & 0x80000000L;
        // Slot 4 is registered and premium access is consulted only when pro-monitoring is off.
        if (premiumFlags != 0) {
            LiveData<Boolean> premiumData;
            if (deviceViewModel != null) {
                premiumData = deviceViewModel.getHasPremiumAccess();
            } else {
                premiumData = null;
            }
            updateLiveDataRegistration(4, premiumData);
            boolean premiumService = ViewDataBinding.safeUnbox(premiumData != null ? premiumData.getValue() : null);
            if (premiumFlags != 0) {
                dirtyFlags |= premiumService ? 68719476736L : 34359738368L;
            }
            if (premiumService) {
                premiumIconVisibility = 0;
            }
        } else {
            premiumIconVisibility = 0;
        }
        // Example: with pro-monitoring false and premium false the result is 8 (hidden). With
        // pro-monitoring false and premium true it is 0, and with pro-monitoring true it is 0
        // without using premium.
        int iconLeftVisibility = (dirtyFlags & 0x1830L) != 0 ? proMonActive ? 0 : premiumIconVisibility : 0;
        boolean watchLiveOff;
        String actionButtonText;
        // Watch-live state is used only for an unselected, online card: 0x2000000 picks its text
        // and 0x20000 picks its background.
        if ((dirtyFlags & 0x2020000L) != 0) {
            boolean watchLive;
            if (deviceStatus != null) {
                watchLive = deviceStatus.watchLive;
            } else {
                watchLive = false;
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                dirtyFlags |= watchLive ? 4194304L : 2097152L;
            }
            long watchLiveOffFlags = dirtyFlags & 0x20000L;
            if (watchLiveOffFlags != 0) {
                watchLiveOff = !watchLive;
                if (watchLiveOffFlags != 0) {
                    if (watchLiveOff) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                watchLiveOff = false;
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                Resources resources;
                int textRes;
                // A true watchLive gives the watch_live label; a false one gives watch_live_off.
                if (watchLive) {
                    resources = actionButton.getResources();
                    textRes = R.string.watch_live;
                } else {
                    resources = actionButton.getResources();
                    textRes = R.string.watch_live_off;
                }
                actionButtonText = resources.getString(textRes);
            } else {
                actionButtonText = null;
            }
        } else {
            actionButtonText = null;
            watchLiveOff = false;
        }
        // privacy mode wins over offline, offline wins over the watch-live state
        if ((dirtyFlags & 0x8000000L) != 0) {
            // On an unselected card, the offline label replaces the watch-live label chosen above.
            if (offline) {
                actionButtonText = actionButton.getResources().getString(R.string.device_offline);
            }
        } else {
            // A selected card arrives here with 0x8000000 clear, so the text is reset to null and
            // then set to location_in_privacy below.
            actionButtonText = null;
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            if (selected) {
                actionButtonText = actionButton.getResources().getString(R.string.location_in_privacy);
            }
        } else {
            actionButtonText = null;
        }
        long ovalFlags = dirtyFlags & 0x20000000L;
        Drawable actionButtonBackground;
        // The oval is considered only for an unselected, online card with watch-live off. It
        // re-reads the slot-2 thumbnail LiveData and picks white_oval when an event is present and
        // gray_oval when none is.
        if (ovalFlags != 0) {
            if (deviceViewModel != null) {
                eventData = deviceViewModel.getThumbnail();
            }
            updateLiveDataRegistration(2, eventData);
            if (eventData != null) {
                event = eventData.getValue();
            }
            boolean hasEvent = event != null;
            if (ovalFlags != 0) {
                dirtyFlags |= hasEvent ? 1048576L : 524288L;
            }
            actionButtonBackground = AppCompatResources.getDrawable(actionButton.getContext(),
                    hasEvent ? R.drawable.white_oval : R.drawable.gray_oval);
        } else {
            actionButtonBackground = null;
        }
        // Later steps override earlier ones. With watch-live off on an online, unselected card,
        // this bordered drawable replaces the oval, and with 0x20000 clear the value resets to
        // null.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (watchLiveOff) {
                actionButtonBackground = AppCompatResources.getDrawable(actionButton.getContext(), R.drawable.white_rounded_gray_borders);
            }
        } else {
            actionButtonBackground = null;
        }
        // An offline, unselected card gets the bordered drawable; with 0x200000000 clear the value
        // resets to null.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (offline) {
                actionButtonBackground = AppCompatResources.getDrawable(actionButton.getContext(), R.drawable.white_rounded_gray_borders);
            }
        } else {
            actionButtonBackground = null;
        }
        long backgroundFlags = 0x1c84L & dirtyFlags;
        // A selected card always gets the bordered drawable. An unselected card takes whatever the
        // chain above left, which is null for an online card with watch-live on.
        Drawable background = backgroundFlags != 0
                ? selected ? AppCompatResources.getDrawable(actionButton.getContext(), R.drawable.white_rounded_gray_borders)
                : actionButtonBackground : defaultBackground;

        // Each view is written only when its own mask is dirty, so unrelated changes leave it
        // untouched.
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(titleText, deviceTitle);
            ViewUtils.setVisible(batteryIndicator, hasBattery);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            ViewUtils.setMargin(thumbnail, thumbnailMargin);
            ThumbnailImageView.setThumbnail(thumbnail, event);
        }
        if ((dirtyFlags & 0x1830L) != 0) {
            iconLeft.setVisibility(iconLeftVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            ViewUtils.setImage(iconLeft, iconLeftDrawable);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            iconRight.setVisibility(iconRightVisibility);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, motionDetectedAgoObjectDeviceName);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            // hasHomeHealth shows or hides the included layout's root and the spotlight label
            // together.
            ViewUtils.setVisible(statusBinding.getRoot(), hasHomeHealth);
            alertIcon.setImageResource(frontImageRes);
            ViewUtils.setVisible(spotlightLabel, hasHomeHealth);
        }
        if (backgroundFlags != 0) {
            ViewBindingAdapter.setBackground(actionButton, background);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            TextViewBindingAdapter.setText(actionButton, actionButtonText);
        }
        // Runs the included binding's pending bindings after this card's own views have been
        // written.
        ViewDataBinding.executeBindingsOn(statusBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observed slot: case 0 receives the device LiveData, case 2 the thumbnail,
        // case 3 isOwnLocation, case 4 premium access and case 5 device subscription, whatever the
        // handler names say.
        switch (localFieldId) {
        case 0 :
            return onStatusChanged((LiveData<Device>) object, fieldId);
        case 1 :
            return onHomehealthDataChanged((LayoutHomehealthDataBinding) object, fieldId);
        case 2 :
            return onDeviceStatusChanged((LiveData<Event>) object, fieldId);
        case 3 :
            return onOnlineChanged((LiveData<Boolean>) object, fieldId);
        case 4 :
            return onWatchEnabledChanged((LiveData<Boolean>) object, fieldId);
        case 5 :
            return onStreamingChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onStatusChanged(LiveData<Device> data, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Returning true leads the binding framework to
        // request a rebind, while false leaves the change ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onHomehealthDataChanged(LayoutHomehealthDataBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onDeviceStatusChanged(LiveData<Event> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onOnlineChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onWatchEnabledChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onStreamingChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding's LiveData observers follow the same
        // lifecycle.
        statusBinding.setLifecycleOwner(lifecycleOwner);
    }
}
