package maps;

import android.location.Location;

/** Geometry for the geofence maps. */
public final class AnalyticsSink {

    private AnalyticsSink() {
    }

    /** Distance in metres along the earth's surface between two points given in degrees. */
    public static double distanceBetween(double startLatitude, double startLongitude, double endLatitude,
                                         double endLongitude) {
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }
}
