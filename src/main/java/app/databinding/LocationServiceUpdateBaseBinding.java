/*
 * Declares the shared view fields of the location-service update layout and the static entry
 * points that inflate or bind it. A concrete subclass collects the views and passes them to the
 * protected constructor, which stores them as final fields. Callers get an instance through
 * inflate or bind, which let the data binding library pick that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

/**
 * Binds location_service_update_base: the location permission icon, its text and the update
 * button, found by id. LocationServiceUpdateBinding implements it.
 */
public abstract class LocationServiceUpdateBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView locationPermissionLayoutIcon;

  @NonNull
  public final AppCompatImageView locationServiceUpdateBtn;

  @NonNull
  public final TextView locationTextView;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected LocationServiceUpdateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView locationPermissionLayoutIcon, AppCompatImageView locationServiceUpdateBtn,
      TextView locationTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationPermissionLayoutIcon = locationPermissionLayoutIcon;
    this.locationServiceUpdateBtn = locationServiceUpdateBtn;
    this.locationTextView = locationTextView;
  }

  @NonNull
  public static LocationServiceUpdateBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationServiceUpdateBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the instance the library creates for location_service_update_base, typed as this
    // base class.
    return ViewDataBinding.<LocationServiceUpdateBaseBinding>inflateInternal(inflater,
        R.layout.location_service_update_base, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocationServiceUpdateBaseBinding bind(@NonNull View view) {
    // The cast fails if the view was not inflated from location_service_update_base.
    return (LocationServiceUpdateBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.location_service_update_base);
  }
}
