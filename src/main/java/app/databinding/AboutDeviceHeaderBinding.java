/*
 * Wraps the views of one inflated header layout and holds the Device shown in it. Instances come
 * only from the static inflate and bind methods, which all end in the ViewDataBinding base with
 * the same layout id. After that, setHeader hands in the device, and getHeader reads back whatever
 * mHeader currently holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.device.Device;

public abstract class AboutDeviceHeaderBinding extends ViewDataBinding {
  /**
   * Bindable, so the property gets an id that can be passed to notifyPropertyChanged; the field is
   * public, so writing it directly skips setHeader and none of its code runs.
   */
  @Bindable
  public Device mHeader;

  @NonNull
  public final AppCompatImageView deviceImage;

  @NonNull
  public final AppCompatTextView deviceName;

  public AboutDeviceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deviceImage, LinearLayout deviceNameLayout, AppCompatTextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
  }

  /**
   * Abstract, so the body comes from the subclass that inflate and bind return; null is accepted,
   * and mHeader is null until something stores a device.
   */
  public abstract void setHeader(@Nullable Device header);

  @Nullable
  public Device getHeader() {
    return mHeader;
  }

  @NonNull
  public static AboutDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which is null unless one was set; the view
    // is created with no parent and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutDeviceHeaderBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.layout_about_device_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AboutDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutDeviceHeaderBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.layout_about_device_header, null, false, component);
  }

  public static AboutDeviceHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutDeviceHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning the binding type registered for this layout id,
    // so the view passed in must come from this header layout.
    return (AboutDeviceHeaderBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.layout_about_device_header);
  }
}
