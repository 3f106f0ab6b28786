/*
 * Provides a binding for the manage-devices header layout that declares no view fields, so callers
 * work with the root view the base binding holds. The static bind and inflate overloads resolve to
 * R.layout.header_manage_devices. They supply DataBindingUtil's default component when none is
 * passed.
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

public abstract class HeaderManageDevicesBinding extends ViewDataBinding {
  public HeaderManageDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static HeaderManageDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderManageDevicesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts whatever the library builds for header_manage_devices. The cast holds only while that
    // layout maps to this class.
    return (HeaderManageDevicesBinding)bind(bindingComponent, view, R.layout.header_manage_devices);
  }

  @NonNull
  public static HeaderManageDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the header to root. False uses root only to build layout parameters.
    return (HeaderManageDevicesBinding)inflateInternal(inflater, R.layout.header_manage_devices, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HeaderManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (HeaderManageDevicesBinding)inflateInternal(inflater, R.layout.header_manage_devices, null, false, bindingComponent);
  }
}
