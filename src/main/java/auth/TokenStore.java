package auth;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import is.torratia.canary.CanaryApplication;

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

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(CanaryApplication.appContext);
    }
}
