/*
 * Holds typed references to five views of the fragment_settings_device_naming layout and one
 * bindable editable flag, and offers static factories that either inflate that layout or wrap a
 * view already inflated from it. Each inflate and bind overload ends in a ViewDataBinding call
 * with that one layout id, and the overloads without a component pass DataBindingUtil's default
 * component. A concrete subclass supplies setEditable.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Abstract because setEditable has no body here, so instances come only from the static factories
 * below or from a subclass constructor.
 */
public abstract class DeviceNamingBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextViewPlus nameLabel;

  @NonNull
  public final TextViewPlus descriptionText;

  @NonNull
  public final ListView optionsList;

  @NonNull
  public final ButtonPlus saveButton;

  /**
   * Backing field of the editable variable; isEditable returns it unchanged, and setEditable in
   * the subclass is the setter for it.
   */
  @Bindable
  public boolean mEditable;

  /**
   * Each view argument has already been located in the inflated hierarchy and is stored as given;
   * _localFieldCount sizes ViewDataBinding's table of observed fields.
   */
  public DeviceNamingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextViewPlus nameLabel, TextViewPlus descriptionText,
      ListView optionsList, ButtonPlus saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameLabel = nameLabel;
    this.descriptionText = descriptionText;
    this.optionsList = optionsList;
    this.saveButton = saveButton;
  }

  public boolean isEditable() {
    return mEditable;
  }

  public abstract void setEditable(boolean editable);

  /**
   * Inflates with no parent and without attaching, through the overload that takes a component.
   */
  @NonNull
  public static DeviceNamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; when it is false, a
    // non-null parent only supplies layout params.
    return (DeviceNamingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_device_naming, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DeviceNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DeviceNamingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_device_naming, null, false,
        component);
  }

  /**
   * Wraps a view already in the hierarchy instead of inflating one.
   */
  public static DeviceNamingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceNamingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DeviceNamingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_settings_device_naming);
  }
}
