/*
 * Exposes views of the geofence radius settings layout to fragment code: a Google Maps MapView, a
 * radius LinearLayout, a save ButtonPlus, a divider and a footer. Instances come from the inflate
 * overloads or from bind on a view already inflated from
 * R.layout.fragment_settings_geofence_radius. The runtime supplies the concrete subclass and the
 * located views. Overloads that omit a component use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class GeofenceRadiusSettingsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A MapView draws nothing until its owner forwards lifecycle calls such as onCreate and onResume
   * to it; this class does not make those calls.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout radiusLayout;

  @NonNull
  public final ButtonPlus saveButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Field names differ from parameter names: linearLayout becomes radiusLayout, buttonPlus becomes
   * saveButton, view becomes divider and linearLayout1 becomes footerLayout. Reordering same-typed
   * arguments would therefore attach the wrong LinearLayout to a field without any error.
   */
  public GeofenceRadiusSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, MapView mapView, LinearLayout linearLayout, ButtonPlus buttonPlus,
      View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView1,
      LinearLayout linearLayout1, LinearLayout linearLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.mapView = mapView;
    this.radiusLayout = linearLayout;
    this.saveButton = buttonPlus;
    this.divider = view;
    this.footerLayout = linearLayout1;
  }

  @Deprecated
  @NonNull
  public static GeofenceRadiusSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root stays detached until the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<GeofenceRadiusSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings_geofence_radius, null, false, component);
  }

  @NonNull
  public static GeofenceRadiusSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GeofenceRadiusSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeofenceRadiusSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<GeofenceRadiusSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings_geofence_radius, root, attachToRoot, component);
  }


  @Deprecated
  public static GeofenceRadiusSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class registered for this layout, and the cast depends on
    // the view having been inflated from it.
    return (GeofenceRadiusSettingsBinding)bind(component, view, R.layout.fragment_settings_geofence_radius);
  }

  public static GeofenceRadiusSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
