package app.animation;

import app.account.Customer;
import app.account.CustomerSession;
import util.TemperatureUnit;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.atomic.AtomicInteger;

import app.database.LocationStore;
import app.location.Location2;

/**
 * Rounding, plus the session's current location: the one the user last picked on the dashboard or
 * that the location cache selected. -1 means none yet.
 */
public final class MathUtils {

    /** Id of the location the user is looking at; written by the dashboard and the cache. */
    public static int lastViewedLocationId = -1;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private static final MathUtils INSTANCE = new MathUtils();

    /** Where the player starts within an entry's video, in milliseconds; 0 is its beginning. */
    private long playbackOffset;

    private MathUtils() {
    }

    public static MathUtils getInstance() {
        return INSTANCE;
    }

    public long getPlaybackOffset() {
        return playbackOffset;
    }

    public static Customer getCustomer() {
        return CustomerSession.getCustomer();
    }

    /**
     * Converts between Celsius and Fahrenheit and rounds half up to the given places,
     * e.g. 40 CELSIUS to FAHRENHEIT with 1 place is 104.0.
     */
    public static float convertTemperature(float value, TemperatureUnit from, TemperatureUnit to, int places) {
        float converted = value;
        if (from == TemperatureUnit.CELSIUS && to == TemperatureUnit.FAHRENHEIT) {
            converted = value * 9f / 5f + 32f;
        } else if (from == TemperatureUnit.FAHRENHEIT && to == TemperatureUnit.CELSIUS) {
            converted = (value - 32f) * 5f / 9f;
        }
        return round(converted, places);
    }

    /**
     * A reading in Celsius (as devices report it) in the signed-in customer's unit: Celsius when
     * the customer chose it, else Fahrenheit (also with no customer).
     */
    public static float convertTemperature(float celsius) {
        Customer customer = CustomerSession.getCustomer();
        if (customer != null && customer.isCelsius()) {
            return celsius;
        }
        return celsius * 9f / 5f + 32f;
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

    public static Location2 getLocation() {
        return getCurrentLocation();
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
