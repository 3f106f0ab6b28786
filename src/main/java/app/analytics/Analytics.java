/*
 * Every public tracking method funnels into one private recorder and differs from the others only
 * in the kind label it passes, such as "event", "screen" or "action". Nothing is written until
 * init has run with a non-null context. identify sets the customer that is appended to each later
 * line. For example, trackEvent("app", "foreground") after identify(42) logs "event [app,
 * foreground] customer=42".
 */
package app.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * The app's analytics facade. The analytics service that these events would be sent to is not
 * part of this program; every event, screen and identity is written to the log under the tag
 * "Analytics" instead, together with the identified customer.
 */
public final class Analytics {

    private static final String TAG = "Analytics";
    /**
     * Stays false until init gets a non-null context. A later init(null) sets it back to false and
     * silences every method.
     */
    private static boolean started;
    /**
     * The last value passed to identify, possibly null. All later records share it until the next
     * identify call.
     */
    private static Object customerId;

    private Analytics() {
    }

    public static void init(Context context) {
        started = context != null;
    }

    public static void identify(Object id) {
        customerId = id;
        // The id is stored before the record is made, so the identify line itself already shows
        // the new customer.
        record("identify", id);
    }

    public static void trackEvent(Object... fields) { record("event", fields); }
    public static void logEvent(Object... fields) { record("event", fields); }
    public static void track(Object... fields) { record("event", fields); }
    public static void logDeviceEvent(Object... fields) { record("device_event", fields); }
    public static void logTrackedEvent(Object... fields) { record("event", fields); }
    public static void logAction(Object... fields) { record("action", fields); }
    public static void trackAction(Object... fields) { record("action", fields); }
    public static void trackEventWithDetails(Object... fields) { record("event", fields); }
    public static void trackEventDetailed(Object... fields) { record("event", fields); }
    public static void logDetailedEvent(Object... fields) { record("event", fields); }
    public static void logEventDetail(Object... fields) { record("event", fields); }
    public static void logEventWithValue(Object... fields) { record("event", fields); }
    public static void logSessionEvent(Object... fields) { record("event", fields); }
    public static void trackSingleEvent(Object... fields) { record("event", fields); }
    public static void trackResult(Object... fields) { record("result", fields); }
    public static void sendEvent(Object... fields) { record("event", fields); }
    public static void trackTileTap(Object... fields) { record("tile_tap", fields); }
    public static void logScreen(Object... fields) { record("screen", fields); }
    public static void logScreenView(Object... fields) { record("screen", fields); }
    public static void trackScreen(Object... fields) { record("screen", fields); }
    public static void trackView(Object... fields) { record("screen", fields); }
    public static void sendScreen(Object... fields) { record("screen", fields); }

    private static void record(String kind, Object... fields) {
        if (started) {
            Log.d(TAG, kind + " " + Arrays.toString(fields) + " customer=" + customerId);
        }
    }
}
