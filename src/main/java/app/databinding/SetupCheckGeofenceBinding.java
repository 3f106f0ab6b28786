/*
 * Binds the geofence-check setup layout and exposes its next and skip buttons and a Google Maps
 * MapView. Inflation goes through ViewDataBinding.inflateInternal and binding through
 * ViewDataBinding.bind, both with R.layout.fragment_setup_check_geofence, whose name differs from
 * this class's. Shorter overloads add DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class SetupCheckGeofenceBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus nextButton;

  /**
   * A MapView needs its host's lifecycle calls, such as onCreate, onResume, onPause and onDestroy,
   * forwarded to it before it shows a map. This binding only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ButtonPlus skipButton;

  /**
   * Views arrive in layout order. nextButton and skipButton share a type, so swapping them
   * compiles but reverses the buttons.
   */
  public SetupCheckGeofenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus nextButton, MapView mapView, ButtonPlus skipButton, LinearLayout timerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.mapView = mapView;
    this.skipButton = skipButton;
  }

  @NonNull
  public static SetupCheckGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupCheckGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupCheckGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fragment_setup_check_geofence. Renaming that XML means changing all
    // three ids in this class.
    return ViewDataBinding.<SetupCheckGeofenceBinding>inflateInternal(inflater, R.layout.fragment_setup_check_geofence, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SetupCheckGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupCheckGeofenceBinding>inflateInternal(inflater, R.layout.fragment_setup_check_geofence, null, false, component);
  }

  public static SetupCheckGeofenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupCheckGeofenceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_setup_check_geofence. The cast expects the binding for
    // that id to be this class.
    return (SetupCheckGeofenceBinding)bind(component, view, R.layout.fragment_setup_check_geofence);
  }
}
