package api;

import android.content.Context;

import com.google.gson.JsonObject;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import account.NewCustomer;
import app.account.Customer;
import app.account.CustomerSession;
import app.account.FeatureSettings;
import app.account.PasswordChangeRequest;
import app.database.CustomerDatabaseService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;

public class CustomerApi {

    public interface CustomerService {
        /** Sign-up; the new customer's URI comes back in the Location header. */
        @POST("/v1/customers/")
        void createCustomer(@Body NewCustomer newCustomer, Callback<Void> callback);

        @POST("/v1/customers/password_reset/")
        void resetPassword(@Body JsonObject email, Callback<Void> callback);

        @POST("/v1/customers/{id}/password/")
        void changePassword(@Path("id") int customerId,
                            @Body PasswordChangeRequest request,
                            Callback<Void> callback);

        /** The signed-in customer and everyone who shares a location with them. */
        @GET("/v1/customers/")
        ListResponse<Customer> getCustomers();

        @GET("/v1/customers/{id}/")
        Customer getCustomer(@Path("id") int customerId);

        @PATCH("/v1/customers/{id}/")
        void patchCustomer(@Path("id") int customerId, @Body Customer customer, Callback<Void> callback);

        @PATCH("/v1/customers/{id}/")
        void patchCustomerFields(@Path("id") int customerId, @Body JsonObject fields,
                                 Callback<Void> callback);

        @GET("/v1/customersettings/{id}/")
        FeatureSettings getCustomerSettings(@Path("id") int customerId);

        @PATCH("/v1/customersettings/{id}/")
        void patchCustomerSettings(@Path("id") int customerId, @Body FeatureSettings settings,
                                   Callback<Void> callback);
    }

    private static CustomerService service() {
        return RetroFitAdapterFactory.f(true).create(CustomerService.class);
    }

    private static int idOf(Customer customer) {
        return customer.id != 0 ? customer.id : customer.customerId;
    }

    /** A 400 means the email is taken or a field is invalid. */
    public static void createCustomer(NewCustomer newCustomer, Callback<Void> callback) {
        service().createCustomer(newCustomer, callback);
    }

    /** Mails a password reset link to the address. */
    public static void resetPassword(String email, Callback<Void> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        service().resetPassword(body, callback);
    }

    /** A 400 means the current password is wrong. Every session of the customer ends. */
    public static void changePassword(int customerId, PasswordChangeRequest request,
                                      Callback<Void> callback) {
        service().changePassword(customerId, request, callback);
    }

    /** Synchronous; throws RetrofitError when the call fails. */
    public static ListResponse<Customer> fetchCustomers() {
        return service().getCustomers();
    }

    /** Synchronous; throws RetrofitError when the call fails. */
    public static Customer fetchCustomer(int customerId) {
        return service().getCustomer(customerId);
    }

    /** Saves the customer's profile. */
    public static void update(Customer customer, Callback<Void> callback) {
        service().patchCustomer(idOf(customer), customer, callback);
    }

    public static void updateCustomer(Customer customer, Callback<Void> callback) {
        update(customer, callback);
    }

    public static void postCustomer(Customer customer, Callback<Void> callback) {
        update(customer, callback);
    }

    /** Language and temperature unit. */
    public static void updatePreferences(Customer customer, Callback<Void> callback) {
        JsonObject fields = new JsonObject();
        fields.addProperty("language_preference", customer.getLanguagePreference());
        fields.addProperty("celsius", customer.getUseCelsius());
        service().patchCustomerFields(idOf(customer), fields, callback);
    }

    /**
     * The sound of the signed-in customer's notifications. Sent without waiting; on success the
     * session keeps the new key.
     */
    public static void updateNotificationSound(final String key) {
        final Customer customer = CustomerSession.getCustomer();
        if (customer == null) {
            return;
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("notifications_sound", key);
        service().patchCustomerFields(idOf(customer), fields, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                if (CustomerSession.getCustomer() == customer) {
                    customer.setNotificationsSound(key);
                    CustomerSession.setCustomer(customer);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /** Synchronous, and stores what it reads; throws RetrofitError when the call fails. */
    public static FeatureSettings fetchCustomerSettings(Context context, int customerId) {
        FeatureSettings settings = service().getCustomerSettings(customerId);
        CustomerDatabaseService.insertCustomerSettings(context, settings);
        return settings;
    }

    public static void updateFeatureSettings(FeatureSettings settings, Callback<Void> callback) {
        service().patchCustomerSettings(settings.getCustomerCode(), settings, callback);
    }

    public static void updateCustomerSettings(FeatureSettings settings, Callback<Void> callback) {
        updateFeatureSettings(settings, callback);
    }

    public interface OwnerEmailService {
        @POST("/v1/locations/{id}/owner_email/")
        void resendOnboardEmail(@Path("id") int locationId, @Body JsonObject empty, Callback<Void> callback);
    }

    /** Asks the server to send the owner of a location the onboarding email again. */
    public static void resendOnboardEmail(int locationId, Callback<Void> callback) {
        RetroFitAdapterFactory.f(true).create(OwnerEmailService.class)
                .resendOnboardEmail(locationId, new JsonObject(), callback);
    }
}
