package model.location;

import app.location.Location;

/**
 * Body of POST /v1/locations/: the address and position of the new location.
 */
public class NewLocation extends LocationKeyUpdate {
    public NewLocation(Location location) {
        super(location);
    }
}
