/*
 * Counts the activities that are started but not yet stopped, so the app's move into and out of
 * the foreground is logged once per transition rather than once per activity. Every resume is
 * logged as a screen under the activity's simple class name. It acts only once it is registered
 * for an Application's lifecycle callbacks.
 */
package app.animation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.analytics.Analytics;

/**
 * Reports each activity that comes to the foreground as a screen view, and the moves of the app
 * between foreground and background.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private int startedActivities;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count, so only a start from zero, the first visible
        // activity, logs foreground.
        if (startedActivities++ == 0) {
            Analytics.trackEvent("app", "foreground");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Analytics.trackScreen(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new count, so background is logged only when the last started
        // activity stops.
        if (--startedActivities == 0) {
            Analytics.trackEvent("app", "background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
