package util;

import android.app.Activity;
import android.content.Intent;

import app.account.CustomerSession;
import auth.TokenStore;

/** Moves between the app's top-level screens. */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /**
     * Signs out (the saved token and the customer go) and restarts the app at its launch screen in
     * a fresh task, which then routes to sign-in; the current screens are closed.
     */
    public static void navigateToLogin(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        TokenStore.setAccessToken(null);
        CustomerSession.setCustomer(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
