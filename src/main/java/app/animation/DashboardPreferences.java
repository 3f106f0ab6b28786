package app.animation;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

/**
 * The app's small settings and flags, each kept under its own key in the default shared
 * preferences (the same file that holds the API host under "url"). initialize keeps the
 * application context for the methods that take none; a null context falls back to it too.
 */
public final class DashboardPreferences {

    private static final String USERNAME = "username";
    private static final String CUSTOMER_SESSION = "customer_session";
    private static final String FEEDBACK_PROMPT_SHOWN = "feedback_prompt_shown";
    private static final String FEEDBACK_PROMPT_DISMISSED = "feedback_prompt_dismissed";
    private static final String LOCALE_NOTICE_SHOWN = "locale_notice_shown";
    private static final String PRO_OFFER_SHOWN = "pro_offer_shown";
    private static final String SHOW_OFFLINE_BANNER = "show_offline_banner";
    private static final String SHOW_LOCATION_SERVICES_BANNER = "show_location_services_banner";
    private static final String BANNER_CLICK_TIME = "banner_click_time";
    private static final String GIFT_CARD_PROMPT_TIME = "gift_card_prompt_time";
    private static final String SAFETREK_INFO_SEEN = "safetrek_info_seen";
    private static final String LOCATION_DEBUG = "location_debug_enabled";
    private static final String LOCATION_NOTIFICATIONS = "location_notifications_enabled";
    private static final String PASSCODE = "passcode";
    private static final String BLOCK_UNTRUSTED_CONNECTIONS = "block_untrusted_connections";
    private static final String GEOFENCING = "geofencing_enabled";
    private static final String VIEW_ORDER = "dashboard_view_order";

    private static Context appContext;

    private DashboardPreferences() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The default shared preferences, through the given context or else the initialised one. */
    public static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context != null ? context : appContext);
    }

    private static SharedPreferences preferences() {
        return preferences(null);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    // Account. The sign-in name is the account's email, so both names read one key.

    public static void setUsername(String username) {
        preferences().edit().putString(USERNAME, username).apply();
    }

    public static void saveEmail(String email) {
        setUsername(email);
    }

    public static String getUsername() {
        return preferences().getString(USERNAME, null);
    }

    public static String getUserName() {
        return getUsername();
    }

    public static String getSavedUsername() {
        return getUsername();
    }

    /** The email saved at sign-in, else the signed-in customer's (a session kept without one). */
    public static String getUserEmail() {
        String email = getUsername();
        app.account.Customer customer = app.account.CustomerSession.customer;
        return email != null || customer == null ? email : customer.email;
    }

    public static String userEmail() {
        return getUsername();
    }

    /** The signed-in customer as JSON (see app.account.CustomerSession), or null. */
    public static String getCustomerSession() {
        return preferences().getString(CUSTOMER_SESSION, null);
    }

    public static void setCustomerSession(String json) {
        preferences().edit().putString(CUSTOMER_SESSION, json).apply();
    }

    // Feedback prompt on the timeline.

    /** Eligible until the user has answered or closed the prompt. */
    public static boolean isFeedbackEligible(Context context) {
        return !preferences(context).getBoolean(FEEDBACK_PROMPT_DISMISSED, false);
    }

    public static boolean isFeedbackPromptShown(Context context) {
        return preferences(context).getBoolean(FEEDBACK_PROMPT_SHOWN, false);
    }

    public static void setFeedbackPromptShown(Context context) {
        putBoolean(context, FEEDBACK_PROMPT_SHOWN, true);
    }

    public static void setFeedbackPromptDismissed(Context context) {
        putBoolean(context, FEEDBACK_PROMPT_DISMISSED, true);
    }

    public static boolean hasSubmittedFeedbackCode(Context context) {
        return isFeedbackPromptShown(context);
    }

    public static boolean hasDismissedFeedbackCode(Context context) {
        return !isFeedbackEligible(context);
    }

    // One-time notices and offers.

    public static boolean isLocaleSet(Context context) {
        return preferences(context).getBoolean(LOCALE_NOTICE_SHOWN, false);
    }

    public static void markLocaleNoticeShown() {
        putBoolean(null, LOCALE_NOTICE_SHOWN, true);
    }

    public static boolean hasSeenProOffer(Context context) {
        return preferences(context).getBoolean(PRO_OFFER_SHOWN, false);
    }

    public static void markProOfferShown(Context context) {
        putBoolean(context, PRO_OFFER_SHOWN, true);
    }

    public static void markSafeTrekInfoSeen(Context context) {
        putBoolean(context, SAFETREK_INFO_SEEN, true);
    }

    public static void setGiftCardPromptTime(Context context, long timeMillis) {
        preferences(context).edit().putLong(GIFT_CARD_PROMPT_TIME, timeMillis).apply();
    }

    // Banners.

    public static void setShowOfflineBanner(Context context, boolean show) {
        putBoolean(context, SHOW_OFFLINE_BANNER, show);
    }

    public static void setShowLocationServicesBanner(Context context, boolean show) {
        putBoolean(context, SHOW_LOCATION_SERVICES_BANNER, show);
    }

    /** The location services banner shows until the user dismisses it. */
    public static boolean shouldShowLocationPrompt(Context context) {
        return preferences(context).getBoolean(SHOW_LOCATION_SERVICES_BANNER, true);
    }

    /** Keeps the time of the latest banner tap. */
    public static void recordBannerClick(Context context) {
        preferences(context).edit().putLong(BANNER_CLICK_TIME, System.currentTimeMillis()).apply();
    }

    // Security and location debugging.

    public static boolean hasPasscode(Context context) {
        String passcode = preferences(context).getString(PASSCODE, null);
        return passcode != null && !passcode.isEmpty();
    }

    /** The app's passcode, or null without one. */
    public static String getPasscode(Context context) {
        return preferences(context).getString(PASSCODE, null);
    }

    /** Saves the passcode; null removes it. */
    public static void setPasscode(Context context, String passcode) {
        preferences(context).edit().putString(PASSCODE, passcode).apply();
    }

    /** Untrusted connections are refused until the user accepts them. */
    public static boolean isUntrustedConnectionBlocked() {
        return preferences().getBoolean(BLOCK_UNTRUSTED_CONNECTIONS, true);
    }

    public static void toggleUntrustedConnections(Context context) {
        putBoolean(context, BLOCK_UNTRUSTED_CONNECTIONS, !isUntrustedConnectionBlocked());
    }

    public static boolean isGeofencingEnabled(Context context) {
        return preferences(context).getBoolean(GEOFENCING, true);
    }

    public static void toggleGeofencing(Context context) {
        putBoolean(context, GEOFENCING, !isGeofencingEnabled(context));
    }

    public static boolean isLocationDebugEnabled(Context context) {
        return preferences(context).getBoolean(LOCATION_DEBUG, false);
    }

    public static void setLocationDebugEnabled(Context context, boolean enabled) {
        putBoolean(context, LOCATION_DEBUG, enabled);
    }

    public static boolean isLocationNotificationsEnabled(Context context) {
        return preferences(context).getBoolean(LOCATION_NOTIFICATIONS, false);
    }

    public static void setLocationNotificationsEnabled(Context context, boolean enabled) {
        putBoolean(context, LOCATION_NOTIFICATIONS, enabled);
    }

    // Dashboard order: the dashboard's items as JSON, saved from the reorder screen. One order is
    // kept; items are matched by device uuid, so the callers merge it with any location's devices.

    public static void saveViewOrder(Context context, String viewOrder) {
        preferences(context).edit().putString(VIEW_ORDER, viewOrder).apply();
    }

    /** The saved order, or "" when none was saved. */
    public static String getViewOrder(Context context, int locationId) {
        return preferences(context).getString(VIEW_ORDER, "");
    }

    /** The saved order, or null when none was saved. */
    public static String getDashboardJson(Context context, int locationId) {
        return preferences(context).getString(VIEW_ORDER, null);
    }

    // Device state.

    public static boolean isOnline(Context context) {
        Context c = context != null ? context : appContext;
        ConnectivityManager manager =
                (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isOnline(context);
    }

    /** When the gift card offer was last shown (epoch milliseconds), 0 if never. */
    public static long getAvailableStorage(Context context) {
        return preferences(context).getLong(GIFT_CARD_PROMPT_TIME, 0);
    }
}
