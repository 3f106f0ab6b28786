package app.animation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.atomic.AtomicInteger;

import app.database.LocationStore;
import app.location.Location2;
import util.TemperatureUnit;

/**
 * Rounding, plus the session's current location: the one the user last picked on the dashboard or
 * that the location cache selected. -1 means none yet.
 */
public final class MathUtils {

    /** Id of the location the user is looking at; written by the dashboard and the cache. */
    public static int lastViewedLocationId = -1;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private MathUtils() {
    }

    /** Rounds half up to the given number of decimal places, e.g. round(0.456f, 2) = 0.46f. */
    public static float round(float value, int places) {
        return new BigDecimal(Float.toString(value)).setScale(places, RoundingMode.HALF_UP).floatValue();
    }

    /** An id unique within this run of the app, counting up from 1. */
    public static int generateId() {
        return NEXT_ID.getAndIncrement();
    }

    /** Wall-clock time in whole seconds since the epoch. */
    public static int getTimeInSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static void setSelectedLocationId(int locationId) {
        lastViewedLocationId = locationId;
    }

    public static int getSelectedLocationId() {
        return lastViewedLocationId;
    }

    public static int getCurrentLocationId() {
        return lastViewedLocationId;
    }

    /** The stored location the session is on, or null when there is none. */
    public static Location2 getCurrentLocation() {
        return LocationStore.findById(lastViewedLocationId);
    }

    public static int currentLocationId() {
        return lastViewedLocationId;
    }

    public static int sessionLocationId() {
        return lastViewedLocationId;
    }

    public static int getLocationId() {
        return lastViewedLocationId;
    }

    /**
     * Converts a temperature between units and rounds it half up to the given decimal places,
     * e.g. 40 C reads as 104.0 F.
     */
    public static float convertTemperature(float value, TemperatureUnit from, TemperatureUnit to, int places) {
        float celsius = from == TemperatureUnit.FAHRENHEIT ? (value - 32f) * 5f / 9f : value;
        float converted = to == TemperatureUnit.FAHRENHEIT ? celsius * 9f / 5f + 32f : celsius;
        return round(converted, places);
    }

    /** Analytics events of a session are keyed by its current location. */
    public static int getSessionId() {
        return lastViewedLocationId;
    }

    public static int currentSessionId() {
        return lastViewedLocationId;
    }

    public static int currentValue() {
        return lastViewedLocationId;
    }
}
