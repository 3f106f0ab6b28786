package app.animation;

import android.os.SystemClock;

/** Guards against double taps: one action per second goes through. */
public final class ThrottleUtils {

    private static final long INTERVAL_MS = 1000;
    private static long lastAllowed = -INTERVAL_MS;

    private ThrottleUtils() {
    }

    /**
     * True when the previous call that went through was less than a second ago; otherwise this
     * call goes through (false) and starts a new second.
     */
    public static synchronized boolean isThrottled() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowed < INTERVAL_MS) {
            return true;
        }
        lastAllowed = now;
        return false;
    }

    public static boolean isClickThrottled() {
        return isThrottled();
    }
}
