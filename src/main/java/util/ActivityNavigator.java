package util;

import android.app.Activity;
import android.content.Intent;

/** Moves between the app's top-level screens. */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /**
     * Restarts the app at its launch screen in a fresh task, which routes to sign-in; the current
     * screens are closed.
     */
    public static void navigateToLogin(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
