package app.location;

import app.database.LocationStore;

/**
 * The location as the store, the location API and the bindings hand it out; see {@link Location}.
 */
public class Location2 extends Location {

    /** The stored location with this id, or null. */
    public static Location2 findById(int id) {
        return LocationStore.findById(id);
    }
}
