/*
 * Binds the fragment_power_battery_notif layout to typed fields and holds a DeviceViewModel2 that
 * the layout can read. The constructor receives nine views and keeps four, two of them under other
 * names. The view model is set through the abstract setViewModel, so a concrete subclass decides
 * how it is stored and applied. The static inflate and bind methods build instances by inflating
 * the layout or by binding an inflated view, using DataBindingUtil's default component unless one
 * is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.DeviceViewModel2;
import is.torratia.canary.production_beta.R;

public abstract class PowerBatteryNotifBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SwitchCompat notifySwitch;
    @NonNull
    public final SwitchCompat batterySwitch;
    /**
     * Holds the view model last handed to the binding; it stays null until a subclass's
     * setViewModel assigns it.
     */
    @Bindable
    public DeviceViewModel2 mViewModel;
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Of nine views only four are stored: rootLayout holds the configureBtn argument and
     * contentLayout holds rootView, while the two switches keep their own names. batteryLabel,
     * divider, headerView, notificationLabel and notifyCaption are not kept.
     */
    public PowerBatteryNotifBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView batteryLabel, RelativeLayout configureBtn
        , View divider, View headerView, AppCompatTextView notificationLabel
        , SwitchCompat notifySwitch, SwitchCompat batterySwitch
        , AppCompatTextView notifyCaption, RelativeLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = configureBtn;
        this.notifySwitch = notifySwitch;
        this.batterySwitch = batterySwitch;
        this.contentLayout = rootView;
    }
    /**
     * Abstract, so storing the model into mViewModel and any rebinding it triggers belong to the
     * concrete subclass.
     */
    public abstract void setViewModel(@Nullable DeviceViewModel2 viewModel);
    @Nullable
    public DeviceViewModel2 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PowerBatteryNotifBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent is passed, so the root's layout params from a container
        // are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PowerBatteryNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup) {
        return inflate(inflater, root, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PowerBatteryNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup, @Nullable Object bindingComponent) {
        // Every inflate path ends here or in the overload below, each naming
        // fragment_power_battery_notif as the layout to inflate.
        return inflateInternal(inflater, R.layout.fragment_power_battery_notif, root, attachToViewGroup, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PowerBatteryNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_power_battery_notif, null, false, bindingComponent);
    }

    public static PowerBatteryNotifBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PowerBatteryNotifBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes that view came from fragment_power_battery_notif.
        return (PowerBatteryNotifBinding)bind(bindingComponent, view, R.layout.fragment_power_battery_notif);
    }
}
