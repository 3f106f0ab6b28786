/*
 * Holds a position in degrees for the move body; both values are primitives, so both are always
 * serialized, 0.0 included.
 */
package model.location;

import com.google.gson.annotations.SerializedName;

/**
 * Body that moves a location: {"lat": 0.0, "lng": 0.0}.
 */
public class LocationCoordinates {
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;

    public LocationCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
