/*
 * Binds the fragment_about_device layout to three labelled text inputs, an included header binding
 * and a DeviceViewModel2 variable. Every inflate overload ends in inflateInternal with that same
 * layout id. The bind overloads cast the base class's result for a view that is already inflated.
 * The shorter forms of both fill in DataBindingUtil's default component. A concrete subclass must
 * implement setDevice, while getDevice simply returns the mDevice field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import app.viewmodel.DeviceViewModel2;

@SuppressWarnings("unchecked")
public abstract class AboutDeviceBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel labelInput;

  @NonNull
  public final EditTextWithLabel secondInput;

  @NonNull
  public final EditTextWithLabel thirdInput;

  @NonNull
  public final AboutDeviceHeaderBinding deviceInfo;

  /**
   * Returned by getDevice without any check, so callers must handle null; filling it is left to
   * the setDevice implementation.
   */
  @Bindable
  public DeviceViewModel2 mDevice;

  public AboutDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel labelInput, EditTextWithLabel secondInput, EditTextWithLabel thirdInput,
      AboutDeviceHeaderBinding deviceInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelInput = labelInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.deviceInfo = deviceInfo;
    // Registering the header as a contained binding ties the included layout to this parent, so
    // the header's rebinds and lifecycle follow this binding instead of running on their own.
    setContainedBinding(this.deviceInfo);;
  }

  @NonNull
  public static AboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller must attach the returned view.
    return ViewDataBinding.<AboutDeviceBinding>inflateInternal(inflater, R.layout.fragment_about_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned view has no parent and gets no layout
    // parameters from a container until the caller adds it somewhere.
    return ViewDataBinding.<AboutDeviceBinding>inflateInternal(inflater, R.layout.fragment_about_device, null, false, component);
  }

  public static AboutDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a fragment_about_device layout, because the
    // base bind looks the binding up by that layout id.
    return (AboutDeviceBinding)bind(component, view, R.layout.fragment_about_device);
  }

  public abstract void setDevice(@Nullable DeviceViewModel2 device);

  @Nullable
  public DeviceViewModel2 getDevice() {
    return mDevice;
  }
}
