/*
 * Exposes the single RecyclerView of fragment_manage_devices and builds the binding either by
 * inflating that layout or by wrapping a view already inflated from it. The overloads without a
 * component delegate to the ones that take DataBindingUtil's default component, and every path
 * ends in ViewDataBinding with the same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;

/**
 * Declares no bindable variables, so the binding serves only as typed access to devicesList.
 */
public abstract class ManageDevicesBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView devicesList;

  public ManageDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView devicesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devicesList = devicesList;
  }

  /**
   * Same as the four-argument form called with a null parent and attachToParent false.
   */
  @NonNull
  public static ManageDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (ManageDevicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_manage_devices, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ManageDevicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_manage_devices, null, false, component);
  }

  /**
   * Wraps a view already in the hierarchy; nothing is inflated.
   */
  public static ManageDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ManageDevicesBinding) ViewDataBinding.bind(component, view, R.layout.fragment_manage_devices);
  }
}
