package app.location;

/**
 * The location as the store, the location API and the bindings hand it out; see {@link Location}.
 */
public class Location2 extends Location {
}
