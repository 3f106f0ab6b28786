package bootstrap;

import app.analytics.Analytics;

/**
 * Starts analytics for the process: records the app start once, after CanaryApplication has
 * initialised Analytics.
 */
public final class AnalyticsBootstrap {

    private static boolean started;

    private AnalyticsBootstrap() {
    }

    public static synchronized void start() {
        if (!started) {
            started = true;
            Analytics.trackEvent("app", "app_start");
        }
    }
}
