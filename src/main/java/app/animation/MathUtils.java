package app.animation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.atomic.AtomicInteger;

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
