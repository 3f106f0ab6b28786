/*
 * Holds typed references to the views of the fragment_settings_menu layout: the header title and
 * subtitle, rows for sensor, alarm and notifications, a RecyclerView list, a footer, and labels
 * for logout, support, about and version. No bindable variables are declared, so the binding works
 * purely as a view holder. It is built either by inflating the layout or by wrapping a view
 * already inflated from it. Every path ends in ViewDataBinding with that layout id and, unless a
 * component is passed, DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Abstract, so instances come only from the static factories or from a subclass; callers reach the
 * views through the public final fields.
 */
public abstract class SettingsMenuBinding extends ViewDataBinding {

  @NonNull
  public final TextViewPlus headerTitle;

  @NonNull
  public final TextViewPlus headerSubtitle;

  @NonNull
  public final RelativeLayout sensorRow;

  @NonNull
  public final TextViewPlus sensorLabel;

  @NonNull
  public final TextViewPlus thermostatLabel;

  @NonNull
  public final TextViewPlus alarmLabel;

  @NonNull
  public final RelativeLayout alarmRow;

  @NonNull
  public final TextViewPlus notificationsLabel;

  @NonNull
  public final RelativeLayout notificationsRow;

  /**
   * A RecyclerView shows items only once it has an adapter and layout manager, and nothing here
   * sets either.
   */
  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final TextViewPlus footerText;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextViewPlus logoutLabel;

  @NonNull
  public final TextViewPlus supportLabel;

  @NonNull
  public final TextViewPlus aboutLabel;

  @NonNull
  public final TextViewPlus versionLabel;

  /**
   * Each view argument has already been located in the inflated hierarchy and is stored as given;
   * _localFieldCount sizes ViewDataBinding's table of observed fields.
   */
  public SettingsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus headerTitle, TextViewPlus headerSubtitle, RelativeLayout sensorRow,
      TextViewPlus sensorLabel, TextViewPlus thermostatLabel, TextViewPlus alarmLabel,
      RelativeLayout alarmRow, TextViewPlus notificationsLabel, RelativeLayout notificationsRow,
      RecyclerView menuList, TextViewPlus footerText, LinearLayout footerContainer,
      NestedScrollView scrollView, TextViewPlus logoutLabel, TextViewPlus supportLabel,
      TextViewPlus aboutLabel, TextViewPlus versionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.sensorRow = sensorRow;
    this.sensorLabel = sensorLabel;
    this.thermostatLabel = thermostatLabel;
    this.alarmLabel = alarmLabel;
    this.alarmRow = alarmRow;
    this.notificationsLabel = notificationsLabel;
    this.notificationsRow = notificationsRow;
    this.menuList = menuList;
    this.footerText = footerText;
    this.footerContainer = footerContainer;
    this.logoutLabel = logoutLabel;
    this.supportLabel = supportLabel;
    this.aboutLabel = aboutLabel;
    this.versionLabel = versionLabel;
  }

  /**
   * Inflates with no parent and without attaching, through the overload that takes a component.
   */
  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // If attachToParent is true the root is added to parent; otherwise a non-null parent only
    // supplies layout params, and a null parent supplies none.
    return (SettingsMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_menu, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SettingsMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_menu, null, false, component);
  }

  /**
   * Wraps a view already in the hierarchy instead of inflating one, using the default component.
   */
  public static SettingsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SettingsMenuBinding) ViewDataBinding.bind(component, view, R.layout.fragment_settings_menu);
  }
}
