/*
 * Carries a location URI, coordinates and an arrival flag for Gson; @SerializedName maps latitude
 * and longitude to the short lat and lng keys.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Serialized as:
 * {
 * "location": "/v1/locations/{id}",
 * "lat": 0.0,
 * "lng": 0.0,
 * "arrival": true
 * }
 */
public class ArrivalRecord {
    @SerializedName("location")
    public String location;
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    @SerializedName("arrival")
    public boolean arrival;

    public ArrivalRecord(String location, double latitude, double longitude, boolean arrival) {
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.arrival = arrival;
    }
}
