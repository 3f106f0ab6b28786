package models;

import app.location.Location2;

import model.location.LocationKeyUpdate;

/**
 * The address form of a location, saved onto an existing location.
 */
public class LocationUpdateRequest extends LocationKeyUpdate {
    public LocationUpdateRequest(Location2 location) {
        super(location);
    }
}
