/*
 * Wraps the invitation endpoints of the REST API with Retrofit. Each static method builds a
 * RestAdapter, creates an InvitationService proxy from it and sends one request. Creating and
 * deleting run asynchronously and report through the caller's Callback. Fetching pending
 * invitations blocks the calling thread and also replaces the invitations stored locally for that
 * location with the list the server returned.
 */
package api;

import android.content.Context;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.database.InvitationDatabaseService;
import model.Invitation;
import model.InvitationList;
import model.InvitationRequest;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public class InvitationApi {

    /**
     * Methods that take a Callback run asynchronously. fetchInvitations returns its result
     * directly, blocks the calling thread and throws the unchecked RetrofitError on failure.
     */
    public interface InvitationService {
        @POST("/v1/invitations/")
        void createInvitation(@Body InvitationRequest invitation, Callback<Void> callback);

        @GET("/v1/invitations/")
        InvitationList fetchInvitations(@Query("status") String status,
                                        @Query("location") int locationId);

        @DELETE("/v1/invitations/{id}/")
        void deleteInvitation(@Path("id") int id, Callback<Void> callback);
    }

    public static void createInvitation(Invitation invitation, Callback<Void> callback) {

        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        // The body Retrofit serializes for the POST is this InvitationRequest wrapper, not the
        // Invitation itself.
        InvitationRequest request = new InvitationRequest(invitation);

        adapterFactory.create(InvitationService.class)
                .createInvitation(request, callback);
    }

    public static void deleteInvitation(int id, Callback<Void> callback) {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        InvitationService service = adapterFactory.create(InvitationService.class);
        service.deleteInvitation(id, callback);
    }

    public static InvitationList getPendingInvitations(Context context,
                                                       int locationId) throws RetrofitError {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        InvitationList invitations = adapterFactory.create(InvitationService.class)
                .fetchInvitations("pending", locationId);

        // The delete runs only after the fetch returned, so a failed request throws before any
        // stored row is touched. Clearing the location first makes the stored set match the server
        // list, so invitations that are no longer pending drop out locally.
        InvitationDatabaseService.deleteInvitationsAtLocation(context, locationId);

        // Expects a non-null list. An empty list leaves the location with no stored invitations.
        for (Invitation invitation : invitations.invitations) {
            InvitationDatabaseService.insertInvitation(context, invitation);
        }
        return invitations;
    }
}
