package models;

import app.location.Location2;

import model.location.NewLocation;

/**
 * The address form of a new location, the body of POST /v1/locations/.
 */
public class LocationCreateRequest extends NewLocation {
    public LocationCreateRequest(Location2 location) {
        super(location);
    }
}
