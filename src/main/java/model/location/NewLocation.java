package model.location;

/**
 * Body of POST /v1/locations/. No caller in the app fills it.
 */
public class NewLocation {
}
