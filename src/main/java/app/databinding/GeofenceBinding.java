/*
 * Declares the geofence settings binding, which keeps the address input, the name input and the
 * map view as fields. Its static factories either inflate the fragment_settings_geofence layout or
 * bind a view already inflated from it. Each overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. The concrete binding comes
 * from inflateInternal or bind and is cast to this type.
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
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class GeofenceBinding extends ViewDataBinding {

    @NonNull
    public final EditTextWithLabel addressInput;

    @NonNull
    public final EditTextWithLabel nameInput;

    /**
     * A Google Maps MapView only draws once its host forwards lifecycle calls such as onCreate and
     * onResume to it, and this binding does not make those calls.
     */
    @NonNull
    public final MapView mapView;

    public GeofenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditTextWithLabel addressInput, EditTextWithLabel nameInput, MapView mapView,
        LinearLayout saveGeofenceBtn) {
        // The local field count is the number of observable fields the concrete binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInput = addressInput;
        this.nameInput = nameInput;
        this.mapView = mapView;
    }

    @NonNull
    public static GeofenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot , DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GeofenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (GeofenceBinding)inflateInternal(inflater, R.layout.fragment_settings_geofence, root, attachToRoot, component);
    }

    @NonNull
    public static GeofenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GeofenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the root view to the
        // hierarchy.
        return (GeofenceBinding)inflateInternal(inflater, R.layout.fragment_settings_geofence, null, false, component);
    }

    public static GeofenceBinding bind(@NonNull View view) {
        // Use this for a view that is already inflated from fragment_settings_geofence. The
        // default component is filled in here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GeofenceBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (GeofenceBinding)bind(component, view, R.layout.fragment_settings_geofence);
    }
}
