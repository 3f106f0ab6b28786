/*
 * Thin asynchronous wrappers around alarm endpoints. They cover creating an alarm for a customer
 * from an Android Location, listing that customer's active alarms, patching an alarm's trigger
 * type or location, validating a PIN against a location key, and registering or revoking
 * third-party tokens. Each method creates a SafetrekService, sends one request and hands the
 * outcome to the caller's Callback. No local state is read or written.
 */
package api;

import android.location.Location;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import model.safetrek.AlarmCreate;
import model.safetrek.AlarmLocationUpdate;
import model.safetrek.AlarmStatus;
import model.safetrek.AlarmUpdate;
import model.safetrek.NoonLightAlert;
import model.safetrek.PinValidation;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public class SafetrekApi {

    /**
     * The two PATCH methods on /v1/safetrekalarm/{id}/ differ only in body type. That body type
     * decides whether the trigger type or the location is updated.
     */
    public interface SafetrekService {
        @POST("/v1/customers/{id}/safetrekalarm/")
        void createAlarm(@Path("id") int customerId,
                         @Body AlarmCreate alarmCreate,
                         Callback<NoonLightAlert> callback);

        @GET("/v1/customers/{id}/safetrekalarm/")
        void getAlarms(@Path("id") int customerId,
                       @Query("active") boolean isActive,
                       Callback<AlarmStatus> callback);

        @POST("/o/thirdparty/safetrek/revoke/")
        void revokeAccess(Callback<Void> callback);

        /**
         * The PIN and both tokens are sent as URL-encoded form fields, not as a JSON body.
         */
        @FormUrlEncoded
        @POST("/o/thirdparty/safetrek/access_token/")
        void saveTokens(@Field("pin") String pin,
                        @Field("access_token") String accessToken,
                        @Field("refresh_token") String refreshToken,
                        Callback<Void> callback);

        @POST("/v1/safetrekpinvalidation/")
        void createPinValidation(@Body PinValidation pinValidation,
                                 Callback<Void> callback);

        @PATCH("/v1/safetrekalarm/{id}/")
        void updateAlarm(@Path("id") int alarmId,
                         @Body AlarmUpdate alarmUpdate,
                         Callback<Void> callback);

        @PATCH("/v1/safetrekalarm/{id}/")
        void updateAlarmLocation(@Path("id") int alarmId,
                                 @Body AlarmLocationUpdate locationUpdate,
                                 Callback<Void> callback);
    }

    public static void updateAlarm(int id, String triggerType, Callback<Void> callback) {
        // The trigger type string is sent exactly as given.
        AlarmUpdate update = new AlarmUpdate(triggerType);

        RetroFitAdapterFactory.f(true)
            .create(SafetrekService.class)
            .updateAlarm(id, update, callback);
    }

    public static void submitPin(String locationKey, String pin, Callback<Void> callback) {
        // The location key and the PIN travel together in one body. The server's verdict arrives
        // only as success or failure on the callback.
        PinValidation pinValidation = new PinValidation(locationKey, pin);

        RetroFitAdapterFactory.f(true)
            .create(SafetrekService.class)
            .createPinValidation(pinValidation, callback);
    }

    public static void createAlarm(int customerId, Location location, Callback<NoonLightAlert>
            callback) {
        // The alarm body is built straight from the Android Location passed in.
        AlarmCreate alarmCreate = new AlarmCreate(location);

        RetroFitAdapterFactory.f(true)
                .create(SafetrekService.class)
                .createAlarm(customerId, alarmCreate, callback);
    }

    /**
     * The active flag is always true, so this wrapper cannot list inactive alarms.
     */
    public static void getAlarms(int customerId, Callback<AlarmStatus> callback) {
        RetroFitAdapterFactory.f(true)
                .create(SafetrekService.class)
                .getAlarms(customerId, true, callback);
    }

    public static void updateAlarmLocation(int alarmId,
                                           Location location,
                                           Callback<Void> callback) {
        // Takes an alarm id, not a customer id, unlike createAlarm and getAlarms.
        AlarmLocationUpdate locationUpdate = new AlarmLocationUpdate(location);

        RetroFitAdapterFactory.f(true)
                .create(SafetrekService.class)
                .updateAlarmLocation(alarmId, locationUpdate, callback);
    }

    public static void registerTokens(String pin,
                                      String accessToken,
                                      String refreshToken,
                                      Callback<Void> callback) {
        RetroFitAdapterFactory.f(true)
                .create(SafetrekService.class)
                .saveTokens(pin, accessToken, refreshToken, callback);
    }

    public static void revokeAccess(Callback<Void> callback) {
        // The POST carries no parameters or body fields. The endpoint path alone identifies the
        // action.
        RetroFitAdapterFactory.f(true)
                .create(SafetrekService.class)
                .revokeAccess(callback);
    }

    /** Disconnects the panic-button service from the account: its tokens are revoked. */
    public static void disconnect(Callback<Void> callback) {
        revokeAccess(callback);
    }
}
