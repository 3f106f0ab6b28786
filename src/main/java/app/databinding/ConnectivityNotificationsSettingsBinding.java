/*
 * Abstract binding for the fragment_connectivity_notificaions_settings layout. The static inflate
 * and bind methods create or attach the concrete binding through ViewDataBinding, and each
 * instance exposes four views of that layout as final fields. Overloads that take no binding
 * component pass DataBindingUtil's default component to their deprecated counterparts, which do
 * the real work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ConnectivityNotificationsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout  contentLayout;

  @NonNull
  public final LinearLayout  settingsLayout;

  @NonNull
  public final SwitchCompat  notificationSwitch;

  @NonNull
  public final LinearLayout  detailsLayout;

  public ConnectivityNotificationsSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus contactText, RelativeLayout contentLayout,
      LinearLayout settingsLayout, SwitchCompat notificationSwitch, LinearLayout detailsLayout,
      TextViewPlus titleText, LinearLayout subtitleText) {
    // The base class receives the component, the root view and the count of observed local fields,
    // and the view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.settingsLayout = settingsLayout;
    this.notificationSwitch = notificationSwitch;
    this.detailsLayout = detailsLayout;
  }

  @NonNull
  public static ConnectivityNotificationsSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConnectivityNotificationsSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The cast holds only if the binding made for this layout id is of this type; otherwise it
    // throws ClassCastException.
    return (ConnectivityNotificationsSettingsBinding)inflateInternal(inflater, R.layout.fragment_connectivity_notificaions_settings, null, false, bindingComponent);
  }

  @NonNull
  public static ConnectivityNotificationsSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup  root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConnectivityNotificationsSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup  root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When root is null, attachToRoot has no effect and the view is returned unattached.
    return (ConnectivityNotificationsSettingsBinding)inflateInternal(inflater, R.layout.fragment_connectivity_notificaions_settings, root, attachToRoot, bindingComponent);
  }

  public static ConnectivityNotificationsSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectivityNotificationsSettingsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that is already inflated instead of inflating a new one, so the view must come
    // from this same layout.
    return (ConnectivityNotificationsSettingsBinding)bind(bindingComponent, view, R.layout.fragment_connectivity_notificaions_settings);
  }
}
