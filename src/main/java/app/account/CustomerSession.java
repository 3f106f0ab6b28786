package app.account;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.animation.DashboardPreferences;

/**
 * The signed-in customer and their feature settings. They are held in memory and saved as JSON
 * in the preferences (DashboardPreferences.getCustomerSession), so restore() brings them back
 * after a process start. Callers may change the returned objects; clear() drops such changes and
 * goes back to what was saved. setCustomer(null) signs out.
 */
public final class CustomerSession {

    private static final Gson GSON = new Gson();

    /** The signed-in customer, or null. Kotlin callers read it as CustomerSession.customer. */
    public static Customer customer;

    private static FeatureSettings featureSettings;

    /** What is saved in the preferences. */
    private static final class Saved {
        @SerializedName("customer")
        Customer customer;

        @SerializedName("feature_settings")
        FeatureSettings featureSettings;
    }

    private CustomerSession() {
    }

    /** Makes this customer the signed-in one and saves it; null signs out. */
    public static void setCustomer(Customer signedIn) {
        if (customer == null || signedIn == null || customer.customerId != signedIn.customerId) {
            featureSettings = null;
        }
        customer = signedIn;
        save();
    }

    /** Keeps and saves the signed-in customer's feature settings. */
    public static void setFeatureSettings(FeatureSettings settings) {
        featureSettings = settings;
        save();
    }

    private static void save() {
        if (customer == null) {
            DashboardPreferences.setCustomerSession(null);
            return;
        }
        Saved saved = new Saved();
        saved.customer = customer;
        saved.featureSettings = featureSettings;
        DashboardPreferences.setCustomerSession(GSON.toJson(saved));
    }

    /** Loads the saved session, or none when nothing is saved. */
    public static void restore() {
        String json = DashboardPreferences.getCustomerSession();
        Saved saved = json != null ? GSON.fromJson(json, Saved.class) : null;
        customer = saved != null ? saved.customer : null;
        featureSettings = saved != null ? saved.featureSettings : null;
    }

    /** Forgets in-memory changes to the customer and settings and reloads the saved ones. */
    public static void clear() {
        customer = null;
        featureSettings = null;
        restore();
    }

    /** The signed-in customer, or null when no one is signed in. */
    public static Customer getCustomer() {
        return customer;
    }

    public static Customer getCurrentCustomer() {
        return customer;
    }

    public static Customer getCurrent() {
        return customer;
    }

    public static Customer currentCustomer() {
        return customer;
    }

    public static Customer current() {
        return customer;
    }

    public static Customer getInstance() {
        return customer;
    }

    public static Customer get() {
        return customer;
    }

    /**
     * The signed-in customer's feature settings. Without saved ones, defaults for the customer
     * are kept from the first call on.
     */
    public static FeatureSettings getFeatureSettings() {
        if (featureSettings == null) {
            featureSettings = new FeatureSettings();
            if (customer != null) {
                featureSettings.setCustomer(customer.resourceUri);
            }
        }
        return featureSettings;
    }

    public static FeatureSettings getCurrentCustomerSettings() {
        return getFeatureSettings();
    }
}
