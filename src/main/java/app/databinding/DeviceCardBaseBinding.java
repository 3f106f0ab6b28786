/*
 * Declares the typed view handles and the view-model variable for the device card layout, and
 * leaves the variable's setter to a generated subclass. Callers get an instance from one of the
 * inflate overloads or from bind on an existing view. Every path ends in ViewDataBinding, which is
 * given R.layout.device_card_base and builds the concrete binding. The constructor only stores the
 * views it is handed, so the subclass must find them first and pass them in.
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
import app.viewmodel.DeviceViewModel2;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Binds device_card_base, a device's card: its header, name, readiness text, settings icon and the
 * watch-live, top and bottom buttons; the device view model is its variable.
 */
public abstract class DeviceCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus bottomBtn;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView deviceReadyTextView;

  @NonNull
  public final TextViewPlus headerTitle;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final AppCompatImageView settingImageView;

  @NonNull
  public final ButtonPlus topBtn;

  @NonNull
  public final ButtonPlus watchLiveBtn;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which uses it to size its table of
   * observed fields. The nine views arrive already found in the inflated layout.
   */
  public DeviceCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus bottomBtn,
      CardView cardView,
      TextView deviceNameTv,
      TextView deviceReadyTextView,
      TextViewPlus headerTitle,
      RelativeLayout icon,
      AppCompatImageView settingImageView,
      ButtonPlus topBtn,
      ButtonPlus watchLiveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.cardView = cardView;
    this.deviceNameTv = deviceNameTv;
    this.deviceReadyTextView = deviceReadyTextView;
    this.headerTitle = headerTitle;
    this.icon = icon;
    this.settingImageView = settingImageView;
    this.topBtn = topBtn;
    this.watchLiveBtn = watchLiveBtn;
  }

  @NonNull
  public static DeviceCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil, which can be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceCardBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the card is not added
    // to it.
    return ViewDataBinding.<DeviceCardBaseBinding>inflateInternal(inflater, R.layout.device_card_base, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceCardBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the card gets no layout parameters from a container and stays
    // detached.
    return ViewDataBinding.<DeviceCardBaseBinding>inflateInternal(inflater, R.layout.device_card_base, null, false, component);
  }

  public static DeviceCardBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCardBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a device_card_base layout, because
    // ViewDataBinding picks the binding class from the layout id passed here.
    return (DeviceCardBaseBinding)bind(component, view, R.layout.device_card_base);
  }

  @Bindable
  @Nullable
  public DeviceViewModel2 deviceViewModel;

  public abstract void setDeviceViewModel(@Nullable DeviceViewModel2 deviceViewModel);

  @Nullable
  public DeviceViewModel2 getDeviceViewModel() {
    return deviceViewModel;
  }
}
