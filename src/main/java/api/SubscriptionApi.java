package api;

import com.google.gson.JsonObject;

import app.subscription.CouponPlan;
import app.subscription.CouponServiceRequest;
import app.subscription.CouponSubscription;
import app.subscription.DeviceRegistration;
import app.subscription.DeviceSubscription;
import app.subscription.InvoicePricing;
import app.subscription.ServiceRequest;
import app.subscription.SubscriptionEntitlements;
import app.subscription.SubscriptionPlan;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * A location's plans (camelCase JSON), keyed by location id. Plans are paid on the web: a plan
 * created here waits unpaid until the backend activates it, and the app reads the result back
 * with a new GET.
 */
public class SubscriptionApi {

    public interface SubscriptionService {
        @GET("/v1/locations/{id}/subscription/")
        void getSubscription(@Path("id") int locationId, Callback<DeviceSubscription> callback);

        @GET("/v1/locations/{id}/subscription/")
        DeviceSubscription getSubscription(@Path("id") int locationId);

        @DELETE("/v1/locations/{id}/subscription/")
        void deleteSubscription(@Path("id") int locationId, Callback<Void> callback);

        @POST("/v1/locations/{id}/subscription/")
        void createSubscription(@Path("id") int locationId, @Body ServiceRequest request,
                                Callback<SubscriptionEntitlements> callback);

        @POST("/v1/locations/{id}/subscription/")
        void createSubscription(@Path("id") int locationId, @Body CouponServiceRequest request,
                                Callback<SubscriptionEntitlements> callback);

        @POST("/v1/locations/{id}/subscription/devices/")
        void addDevice(@Path("id") int locationId, @Body DeviceRegistration registration,
                       Callback<SubscriptionEntitlements> callback);

        @POST("/v1/locations/{id}/subscription/coupon/")
        void applyCoupon(@Path("id") int locationId, @Body CouponSubscription coupon,
                         Callback<SubscriptionEntitlements> callback);

        @POST("/v1/locations/{id}/subscription/invoice/")
        void getInvoice(@Path("id") int locationId, @Body SubscriptionPlan plan,
                        Callback<InvoicePricing> callback);

        @POST("/v1/locations/{id}/subscription/invoice/")
        void getInvoice(@Path("id") int locationId, @Body CouponPlan plan,
                        Callback<InvoicePricing> callback);

        @GET("/v1/locations/{id}/subscription/price/")
        void getPrice(@Path("id") int locationId, @Query("currency") String currency,
                      @Query("recurrence") String recurrence, @Query("quantity") int quantity,
                      Callback<JsonObject> callback);
    }

    private static SubscriptionService service() {
        return RetroFitAdapterFactory.f(true).create(SubscriptionService.class);
    }

    public static void getSubscription(int locationId, Callback<DeviceSubscription> callback) {
        service().getSubscription(locationId, callback);
    }

    public static void fetchSubscription(int locationId, Callback<DeviceSubscription> callback) {
        service().getSubscription(locationId, callback);
    }

    public static void enqueueSubscription(int locationId, Callback<DeviceSubscription> callback) {
        service().getSubscription(locationId, callback);
    }

    /** Blocking; throws RetrofitError on failure. Call it off the main thread. */
    public static DeviceSubscription getSubscription(int locationId) {
        return service().getSubscription(locationId);
    }

    /** Blocking, like getSubscription(int). */
    public static DeviceSubscription fetchSubscription(int locationId) {
        return service().getSubscription(locationId);
    }

    public static void deleteSubscription(int locationId, Callback<Void> callback) {
        service().deleteSubscription(locationId, callback);
    }

    public static void createSubscription(int locationId, String type, String recurrence,
                                          String serialNumber, String deviceUuid,
                                          Callback<SubscriptionEntitlements> callback) {
        ServiceRequest request = new ServiceRequest();
        request.setType(type);
        request.setRecurrence(recurrence);
        request.setSerialNumber(serialNumber);
        request.setDeviceUUID(deviceUuid);
        service().createSubscription(locationId, request, callback);
    }

    /** A promo code the server refuses fails the call with status 422. */
    public static void createSubscriptionWithPromoCode(int locationId, String type, String recurrence,
                                                       String serialNumber, String deviceUuid,
                                                       String promoCode,
                                                       Callback<SubscriptionEntitlements> callback) {
        CouponServiceRequest request = new CouponServiceRequest();
        request.setType(type);
        request.setRecurrence(recurrence);
        request.setSerialNumber(serialNumber);
        request.setDeviceUUID(deviceUuid);
        request.setCouponCode(promoCode);
        service().createSubscription(locationId, request, callback);
    }

    /** Ties the plan subscriptionId to one device. */
    public static void addDeviceToSubscription(int locationId, String serialNumber, String deviceUuid,
                                               String subscriptionId,
                                               Callback<SubscriptionEntitlements> callback) {
        DeviceRegistration registration = new DeviceRegistration();
        registration.setSerialNumber(serialNumber);
        registration.setDeviceUuid(deviceUuid);
        registration.setSubscriptionId(subscriptionId);
        service().addDevice(locationId, registration, callback);
    }

    /** A promo code the server refuses fails the call with status 422. */
    public static void applyPromoCode(int locationId, String promoCode, String subscriptionId,
                                      Callback<SubscriptionEntitlements> callback) {
        CouponSubscription coupon = new CouponSubscription();
        coupon.setCouponCode(promoCode);
        coupon.setSubscriptionId(subscriptionId);
        service().applyCoupon(locationId, coupon, callback);
    }

    /** An empty or null coupon code asks for the price without a coupon. */
    public static void fetchInvoicePricing(int locationId, String recurrence, String type,
                                           String quantity, boolean trial, String couponCode,
                                           Callback<InvoicePricing> callback) {
        if (couponCode == null || couponCode.isEmpty()) {
            SubscriptionPlan plan = new SubscriptionPlan();
            plan.setRecurrence(recurrence);
            plan.setType(type);
            plan.setNumDevices(quantity);
            plan.setTrial(trial);
            service().getInvoice(locationId, plan, callback);
            return;
        }
        CouponPlan plan = new CouponPlan();
        plan.setRecurrence(recurrence);
        plan.setType(type);
        plan.setNumDevices(quantity);
        plan.setTrial(trial);
        plan.setCouponCode(couponCode);
        service().getInvoice(locationId, plan, callback);
    }

    /** Answers {"price": cents}. */
    public static void fetchPrice(int locationId, String currency, String recurrence, int quantity,
                                  Callback<JsonObject> callback) {
        service().getPrice(locationId, currency, recurrence, quantity, callback);
    }
}
