package app.map;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import app.location.Location;
import maps.GeofenceGeometry;

/** The geofence maps of device setup: the location's circle and a still map around it. */
public final class MapHelper {

    private MapHelper() {
    }

    /** The location's geofence circle; see GeofenceGeometry.createCircleOptions. */
    public static CircleOptions createOverlay(Context context, Location location) {
        return GeofenceGeometry.createCircleOptions(context, location);
    }

    public static CircleOptions createMarkerOptions(Context context, Location location) {
        return GeofenceGeometry.createCircleOptions(context, location);
    }

    /** A map that only shows: centred on the point at the zoom, no gestures, no toolbar. */
    public static void applyMapSettings(MapView mapView, GoogleMap map, double latitude, double longitude, float zoom) {
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        // Taps go to the screen around the map rather than to a map that does not move.
        mapView.setClickable(false);
    }
}
