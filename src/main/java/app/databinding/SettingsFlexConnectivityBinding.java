/*
 * Binds the fragment_settings_flex_connectivity layout without storing any of its views as fields,
 * so callers work through getRoot() and the inherited ViewDataBinding methods. The factory methods
 * either inflate the layout or bind an existing view. Each ends in a ViewDataBinding helper with
 * this layout id, and the short overloads add DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.BatteryIndicator;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SettingsFlexConnectivityBinding extends ViewDataBinding {
  public SettingsFlexConnectivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus actionMsgLabel2, CircleView connectionIcon,
      RelativeLayout flexBarLayout, TextViewPlus actionMsg2Label, TextViewPlus isConnectedLabel,
      AppCompatImageView connectionStrengthIcon, ButtonPlus actionButton,
      ButtonPlus mainActionButton, BatteryIndicator batteryIndicator,
      TextViewPlus isDischargingLabel, CircleView outletIcon, AppCompatImageView outletImage,
      TextViewPlus flexHubName, AppCompatImageView sensitivityIndicator) {
    // Only the component, root and local field count go to the superclass; none of the view
    // arguments is kept by this class.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SettingsFlexConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This three-argument form is for callers that have a parent at hand; it adds the default
    // component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFlexConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params; with true, the inflated view is
    // also added to root.
    return ViewDataBinding.<SettingsFlexConnectivityBinding>inflateInternal(inflater, R.layout.fragment_settings_flex_connectivity, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFlexConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFlexConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root view without container layout params.
    return ViewDataBinding.<SettingsFlexConnectivityBinding>inflateInternal(inflater, R.layout.fragment_settings_flex_connectivity, null, false, component);
  }

  public static SettingsFlexConnectivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFlexConnectivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the superclass's result for this layout id to this binding type.
    return (SettingsFlexConnectivityBinding)bind(component, view, R.layout.fragment_settings_flex_connectivity);
  }
}
