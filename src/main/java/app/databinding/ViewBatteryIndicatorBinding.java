/*
 * Holds typed references to the battery icon image and a plain indicator View of the
 * view_battery_indicator layout. Instances come from inflate, which builds a new view tree, or
 * from bind, which wraps a tree already inflated from that layout. Every overload ends in
 * ViewDataBinding with the same layout id, using DataBindingUtil's default component when none is
 * supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public abstract class ViewBatteryIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView batteryIcon;
    /**
     * indicatorView is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View indicatorView;

    public ViewBatteryIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView batteryIcon, View indicatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryIcon = batteryIcon;
        this.indicatorView = indicatorView;
    }

    @NonNull
    public static ViewBatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. With attachToRoot true the result is added to root,
        // while false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ViewBatteryIndicatorBinding>inflateInternal(inflater, R.layout.view_battery_indicator, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewBatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewBatteryIndicatorBinding>inflateInternal(inflater, R.layout.view_battery_indicator, null, false, component);
    }

    public static ViewBatteryIndicatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBatteryIndicatorBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casting the base result narrows it to this class. A different binding class for the view
        // raises ClassCastException.
        return (ViewBatteryIndicatorBinding)bind(component, view, R.layout.view_battery_indicator);
    }
}
