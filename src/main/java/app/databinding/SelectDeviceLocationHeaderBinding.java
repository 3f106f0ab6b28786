/*
 * Binds the select_device_location_header layout, a header built around an image. The binding
 * exposes no view fields, so callers reach the header image through getRoot(). Every inflate
 * overload ends in inflateInternal with this layout id. Each bind overload casts the base bind
 * result for a view that is already inflated. The forms without a component use DataBindingUtil's
 * default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

@SuppressWarnings("unchecked")
public abstract class SelectDeviceLocationHeaderBinding extends ViewDataBinding {
  public SelectDeviceLocationHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView locationHeader) {
    // Only the component, root and field count go to the base class, which keeps the root that
    // getRoot() later returns.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SelectDeviceLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectDeviceLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a real root and false, the header gets root's layout parameters but stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectDeviceLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component path; with attachToRoot true the header is added to root before it is
    // returned.
    return ViewDataBinding.<SelectDeviceLocationHeaderBinding>inflateInternal(inflater, R.layout.select_device_location_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SelectDeviceLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached header without parent layout parameters.
    return ViewDataBinding.<SelectDeviceLocationHeaderBinding>inflateInternal(inflater, R.layout.select_device_location_header, null, false, component);
  }

  public static SelectDeviceLocationHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectDeviceLocationHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a select_device_location_header layout, because the
    // base bind resolves the binding by that id.
    return (SelectDeviceLocationHeaderBinding)bind(component, view, R.layout.select_device_location_header);
  }
}
