/*
 * Binds the fragment_location_services_debugging layout, which holds two switch rows; each row is
 * a LinearLayout container paired with a SwitchCompat. The static inflate overloads create that
 * layout through inflateInternal, and the bind overloads wrap a view that already exists; the
 * forms without a component use DataBindingUtil's default one. No variables are declared, so the
 * binding only carries the four view references for the calling screen to wire up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

@SuppressWarnings("unchecked")
public abstract class LocationServicesDebuggingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout servicesLayout;

  @NonNull
  public final SwitchCompat locationSwitch;

  @NonNull
  public final LinearLayout debugLayout;

  @NonNull
  public final SwitchCompat debugSwitch;

  /**
   * The two layouts and the two switches have the same types, so swapping arguments in a call
   * would still compile but would attach each field to the wrong row. The expected order is
   * services row, location switch, debug row, debug switch.
   */
  public LocationServicesDebuggingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout servicesLayout, SwitchCompat locationSwitch,
      LinearLayout debugLayout, SwitchCompat debugSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.servicesLayout = servicesLayout;
    this.locationSwitch = locationSwitch;
    this.debugLayout = debugLayout;
    this.debugSwitch = debugSwitch;
  }

  @NonNull
  public static LocationServicesDebuggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocationServicesDebuggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the results match the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationServicesDebuggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated rows are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LocationServicesDebuggingBinding>inflateInternal(inflater, R.layout.fragment_location_services_debugging, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LocationServicesDebuggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give back a detached tree that the caller must attach.
    return ViewDataBinding.<LocationServicesDebuggingBinding>inflateInternal(inflater, R.layout.fragment_location_services_debugging, null, false, component);
  }

  public static LocationServicesDebuggingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationServicesDebuggingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_location_services_debugging layout, as the
    // base bind looks the binding up by that id.
    return (LocationServicesDebuggingBinding)bind(component, view, R.layout.fragment_location_services_debugging);
  }
}
