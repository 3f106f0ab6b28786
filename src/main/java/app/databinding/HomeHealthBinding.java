/*
 * Holds typed references to four views of the layout_sensor_flex layout: a TextViewPlus and a
 * BatteryIndicator for battery, and a TextViewPlus and a WifiLevelView for Wi-Fi. Static factories
 * either inflate layout_sensor_flex or attach to a view already built from it. All of them end in
 * ViewDataBinding's inflateInternal or bind with that layout id and, unless told otherwise, the
 * default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.BatteryIndicator;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.WifiLevelView;

public abstract class HomeHealthBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus batteryLevel;

  @NonNull
  public final BatteryIndicator batteryIndicator;

  @NonNull
  public final TextViewPlus wifiLabel;

  @NonNull
  public final WifiLevelView wifiLevel;

  /**
   * Keeps the four views found by the generated subclass. The super call comes first, as Java
   * requires, and sizes the parent's observer table.
   */
  public HomeHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus batteryLevel, BatteryIndicator batteryIndicator, TextViewPlus wifiLabel,
      WifiLevelView wifiLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryLevel = batteryLevel;
    this.batteryIndicator = batteryIndicator;
    this.wifiLabel = wifiLabel;
    this.wifiLevel = wifiLevel;
  }

  @NonNull
  public static HomeHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component-taking overload with the default component, which produces a root
    // view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, or a null root, the inflated tree is returned without being
    // attached.
    return ViewDataBinding.<HomeHealthBinding>inflateInternal(inflater, R.layout.layout_sensor_flex, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeHealthBinding>inflateInternal(inflater, R.layout.layout_sensor_flex, null, false, component);
  }

  public static HomeHealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHealthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of layout_sensor_flex, because the layout id picks
    // the binding class that is created.
    return (HomeHealthBinding)bind(component, view, R.layout.layout_sensor_flex);
  }
}
