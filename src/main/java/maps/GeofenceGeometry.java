package maps;

import android.content.Context;
import android.location.Location;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.gms.maps.model.CircleOptions;

import is.torratia.canary.production_beta.R;

/** Geometry for the geofence maps. */
public final class GeofenceGeometry {

    private GeofenceGeometry() {
    }

    /** Distance in metres along the earth's surface between two points given in degrees. */
    public static double distanceBetween(double startLatitude, double startLongitude, double endLatitude,
                                         double endLongitude) {
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }

    /**
     * The geofence of a location as a map circle: centred on its coordinates, as wide as its
     * geofence radius in metres, an accent outline over a faint accent fill.
     */
    public static CircleOptions createCircleOptions(Context context, app.location.Location location) {
        int accent = ContextCompat.getColor(context, R.color.azure);
        return new CircleOptions()
                .center(location.getLatLng())
                .radius(location.getGeofenceRadius())
                .strokeColor(accent)
                .strokeWidth(context.getResources().getDisplayMetrics().density * 2)
                .fillColor(ColorUtils.setAlphaComponent(accent, 0x33));
    }
}
