package models;

import app.location.Location2;

import model.location.LocationKeyUpdate;

/**
 * The address form of a new location, the body of POST /v1/locations/.
 */
public class LocationCreateRequest extends LocationKeyUpdate {
    public LocationCreateRequest(Location2 location) {
        super(location);
    }
}
