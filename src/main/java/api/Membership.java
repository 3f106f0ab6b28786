package api;

import android.content.Context;

import java.util.List;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.animation.UriUtils;
import app.database.EmergencyContactStore;
import app.emergency.EmergencyContact;
import app.service.EmergencyContactService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The emergency numbers (police, fire, EMS) that a location's membership keeps.
 */
public class Membership {

    public interface EmergencyContactEndpoint {
        @GET("/v1/emergencycontacts/")
        ListResponse<EmergencyContact> getEmergencyContacts(@Query("location") int locationId);

        @PATCH("/v1/emergencycontacts/{id}/")
        void patchEmergencyContact(@Path("id") int id, @Body EmergencyContact contact,
                                   Callback<Void> callback);
    }

    private static EmergencyContactEndpoint endpoint() {
        return RetroFitAdapterFactory.f(true).create(EmergencyContactEndpoint.class);
    }

    /** Synchronous; throws RetrofitError when the call fails. */
    public static List<EmergencyContact> fetchEmergencyContacts(int locationId) {
        return endpoint().getEmergencyContacts(locationId).objects;
    }

    /**
     * Stores the changed number and sends it without waiting; when the server does not take it,
     * the location's numbers are synced back from the server.
     */
    public static void saveEmergencyContact(Context context, EmergencyContact contact) {
        EmergencyContactStore.insertContact(context, contact);
        endpoint().patchEmergencyContact(contact.id, contact, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
                EmergencyContactService.syncEmergencyContacts(context, UriUtils.parseIdFromUri(contact.locationUri), false);
            }
        });
    }
}
