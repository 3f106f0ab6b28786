/*
 * Binding for item_device_card that holds final references to the card's views and a nested
 * LayoutHomehealthDataBinding. It also declares six bindable variables: an anchor View, a
 * DeviceViewModel2, a DeviceSubscription, a name String, a Device and a selection flag. Each
 * variable pairs an abstract setter, implemented by a concrete subclass, with a getter that reads
 * the matching public field. Callers get an instance from inflate or bind, which both resolve
 * R.layout.item_device_card, and then push data in through the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.device.Device;
import app.subscription.DeviceSubscription;
import app.viewmodel.DeviceViewModel2;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.BatteryIndicator;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;
import is.torratia.canary.ui.views.TriangleView;
import is.torratia.canary.ui.views.WifiLevelView;
import is.torratia.canary.ui.views.spotlightview.SpotlightTextView;

public abstract class ItemDeviceCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ThumbnailImageView thumbnail;

    @NonNull
    public final RelativeLayout statusRow;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final TextView subtitleText;

    /**
     * Binding of an included layout section, not a plain view. The constructor links it to this
     * binding through setContainedBinding.
     */
    @NonNull
    public final LayoutHomehealthDataBinding statusBinding;

    /**
     * This and the other object-typed variables below stay null until their setters run, so every
     * getter may return null.
     */
    @Nullable
    @Bindable
    public View mAnchorView;

    @Nullable
    @Bindable
    public DeviceViewModel2 mDevice;

    @Nullable
    @Bindable
    public DeviceSubscription mDeviceBadge;

    @Nullable
    @Bindable
    public String mDeviceName;

    @Nullable
    @Bindable
    public Device mDeviceStatus;

    /**
     * A primitive, so it reads false before setSelected is first called and can never be null.
     */
    @Bindable
    public boolean mIsSelected;

    @NonNull
    public final ButtonPlus actionButton;

    @NonNull
    public final AppCompatImageView alertIcon;

    @NonNull
    public final BatteryIndicator batteryIndicator;

    @NonNull
    public final SpotlightTextView spotlightLabel;

    @NonNull
    public final TriangleView triangleMarker;

    @NonNull
    public final WifiLevelView wifiIndicator;

    public ItemDeviceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardRoot, TextView titleText,
            ThumbnailImageView thumbnail, RelativeLayout statusRow,
            AppCompatImageView iconLeft, AppCompatImageView iconRight,
            TextView subtitleText, LayoutHomehealthDataBinding statusBinding,
            AppCompatImageView alertIcon, SpotlightTextView spotlightLabel,
            BatteryIndicator batteryIndicator, WifiLevelView wifiIndicator,
            TriangleView triangleMarker, ButtonPlus actionButton) {
        // Hands the binding component, root view and local field count to ViewDataBinding before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.statusRow = statusRow;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.subtitleText = subtitleText;
        this.statusBinding = statusBinding;
        // Runs after statusBinding is assigned, so the call receives the included binding and not
        // null. setContainedBinding makes this binding the included one's container, and the
        // included binding's rebind requests are then passed up to this one.
        setContainedBinding(this.statusBinding);
        this.alertIcon = alertIcon;
        this.spotlightLabel = spotlightLabel;
        this.batteryIndicator = batteryIndicator;
        this.wifiIndicator = wifiIndicator;
        this.triangleMarker = triangleMarker;
        this.actionButton = actionButton;
    }

    /**
     * Like every setter here it is abstract. The getter beside it reads the public field, so the
     * subclass must write that field for the two to agree.
     */
    public abstract void setDeviceStatus(@Nullable Device deviceStatus);

    @Nullable
    public Device getDeviceStatus() {
        return this.mDeviceStatus;
    }

    public abstract void setDeviceName(@Nullable String deviceName);

    @Nullable
    public String getDeviceName() {
        return this.mDeviceName;
    }

    /**
     * This pair works on this binding object, not on a View, so it does not change a view's own
     * selected state.
     */
    public abstract void setSelected(boolean isSelected);

    public boolean isSelected() {
        return this.mIsSelected;
    }

    public abstract void setDeviceBadge(@Nullable DeviceSubscription deviceBadge);

    @Nullable
    public DeviceSubscription getDeviceBadge() {
        return this.mDeviceBadge;
    }

    /**
     * Takes any View, and null is allowed. The getter returns whatever was last stored in
     * mAnchorView.
     */
    public abstract void setAnchorView(@Nullable View anchorView);

    @Nullable
    public View getAnchorView() {
        return this.mAnchorView;
    }

    public abstract void setDevice(@Nullable DeviceViewModel2 device);

    @Nullable
    public DeviceViewModel2 getDevice() {
        return this.mDevice;
    }

    @NonNull
    public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the result of inflating item_device_card to this class. The cast fails with a
        // ClassCastException if the layout id maps to another binding type.
        return (ItemDeviceCardBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_device_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent: no root and attachToRoot false, so the caller must add the
        // card to a container itself.
        return (ItemDeviceCardBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_device_card, null, false, component);
    }

    public static ItemDeviceCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDeviceCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding over an existing view of item_device_card instead of inflating a new
        // one.
        return (ItemDeviceCardBinding) ViewDataBinding.bind(component, view, R.layout.item_device_card);
    }
}
