package auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The OAuth tokens of the signed-in customer, kept in the app's default SharedPreferences (where
 * the "url" preference lives too). The set and save forms are the same write; RetroFitAdapterFactory
 * reads the access token for every authenticated call and the refresh token to renew it on a 401.
 */
public final class TokenStore {

    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";

    private TokenStore() {
    }

    /**
     * True when an access token is saved, i.e. a customer has signed in; background work that
     * calls the API runs only then.
     */
    public static boolean hasToken() {
        String token = getAccessToken();
        return token != null && !token.isEmpty();
    }

    public static String getAccessToken() {
        return preferences().getString(ACCESS_TOKEN, null);
    }

    public static String getRefreshToken() {
        return preferences().getString(REFRESH_TOKEN, null);
    }

    public static void setAccessToken(String accessToken) {
        preferences().edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public static void setRefreshToken(String refreshToken) {
        preferences().edit().putString(REFRESH_TOKEN, refreshToken).apply();
    }

    public static void saveAccessToken(String accessToken) {
        setAccessToken(accessToken);
    }

    public static void saveRefreshToken(String refreshToken) {
        setRefreshToken(refreshToken);
    }

    /**
     * The application context is CanaryApplication.appContext. It is read by name because
     * CanaryApplication is not in the build yet (not-built.txt); once it is, this becomes a plain
     * field read.
     */
    private static SharedPreferences preferences() {
        Context context;
        try {
            context = (Context) Class.forName("is.torratia.canary.CanaryApplication")
                    .getField("appContext").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CanaryApplication is not available", e);
        }
        if (context == null) {
            throw new IllegalStateException("CanaryApplication.appContext is not set yet");
        }
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
