/*
 * Abstract binding for the geofence-position settings layout. It holds the back, close and save
 * buttons, a map view, the title and subtitle texts and a container. It also declares one bindable
 * boolean, whose setter a concrete subclass supplies. The static inflate and bind overloads funnel
 * into the deprecated variants, and those pass R.layout.fragment_settings_geofence_position to
 * ViewDataBinding with either a given or the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;

public abstract class GeofencePositionBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView backButton;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeButton;

  /**
   * The map view is only referenced here; calls on its lifecycle are not made by this binding.
   */
  @androidx.annotation.NonNull
  public final com.google.android.gms.maps.MapView mapView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton saveButton;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout container;

  @Bindable
  public boolean mEnabled;

  public GeofencePositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView backButton,
      androidx.appcompat.widget.AppCompatImageView closeButton, com.google.android.gms.maps.MapView mapView,
      androidx.appcompat.widget.AppCompatButton saveButton,
      androidx.appcompat.widget.AppCompatTextView titleText,
      androidx.appcompat.widget.AppCompatTextView subtitleText, android.widget.LinearLayout container) {
    // _localFieldCount is handed straight to ViewDataBinding as the number of observable fields
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.mapView = mapView;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  /**
   * Left to the concrete subclass, which decides how the value is stored and which views react to
   * it.
   */
  public abstract void setEnabled(boolean enabled);

  public boolean getEnabled() {
    // Returns only the field, so it reflects a new value only once an implementation of setEnabled
    // has assigned mEnabled.
    return mEnabled;
  }

  @androidx.annotation.NonNull
  public static GeofencePositionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; attachToRoot true adds the inflated view to
    // root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static GeofencePositionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static GeofencePositionBinding bind(@androidx.annotation.NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static GeofencePositionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates the geofence-position layout and returns the binding typed as this
    // class.
    return androidx.databinding.ViewDataBinding.<GeofencePositionBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_settings_geofence_position, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static GeofencePositionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return androidx.databinding.ViewDataBinding.<GeofencePositionBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_settings_geofence_position, null, false, component);
  }

  @Deprecated
  public static GeofencePositionBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The Object-first argument order selects ViewDataBinding's static bind, not these overloads;
    // the result is cast down to this type.
    return (GeofencePositionBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.fragment_settings_geofence_position);
  }
}
