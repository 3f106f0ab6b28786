package model.location;

import app.location.Location;

import com.google.gson.annotations.SerializedName;

/**
 * The address and position of a location as sent to PATCH /v1/locations/{id}/. Unset fields are
 * left out of the body.
 */
public class LocationKeyUpdate {
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("address2")
    public String address2;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
    @SerializedName("zip")
    public String zip;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("lat")
    public Double latitude;
    @SerializedName("lng")
    public Double longitude;
    @SerializedName("geofence_radius")
    public Integer geofenceRadius;

    public LocationKeyUpdate() {
    }

    /**
     * Takes the address, position and geofence radius of the given location. A position or radius
     * of 0 counts as unset.
     */
    public LocationKeyUpdate(Location location) {
        name = location.getName();
        address = location.getAddress();
        address2 = location.getAddressTwo();
        city = location.getCity();
        state = location.getState();
        zip = location.getZip();
        countryCode = location.getCountryCode();
        if (location.getLatitude() != 0 || location.getLongitude() != 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        if (location.getGeofenceRadius() != 0) {
            geofenceRadius = location.getGeofenceRadius();
        }
    }
}
