/*
 * Wraps the membership endpoints. removeMembership chains two asynchronous requests: it looks up
 * the customer's membership at a location, then deletes it by the id parsed from its URI.
 * fetchMembers blocks and saves the members it gets into MembershipDatabaseService.
 * updateMembership patches the admin flag and, only on success, stores it locally and posts
 * MembershipChangedEvent.
 */
package api;

import android.content.Context;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import util.EventBus;
import app.animation.UriUtils;
import app.database.MembershipDatabaseService;
import app.events.MembershipChangedEvent;
import app.subscription.DeviceSubscription;
import model.membership.MembersResponse;
import model.membership.MembershipList;
import model.membership.MembershipUpdate;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.Path;
import retrofit.http.Query;

public class MembershipApi {

    /**
     * getLocationMembers returns its result directly and blocks. The other three methods are
     * asynchronous and answer through their Callback.
     */
    public interface MembershipService {
        @GET("/v1/memberships/")
        void getMemberships(@Query("location") int locationId,
                            @Query("customer") int customerId,
                            Callback<MembershipList> callback);

        @GET("/v1/locations/{id}/members/")
        MembersResponse getLocationMembers(@Path("id") int id);

        @PATCH("/v1/locations/{id}/members/{customer_id}/")
        void patchMembership(@Path("id") int locationId,
                             @Path("customer_id") int customerId,
                             @Body MembershipUpdate setAsAdmin,
                             Callback<Void> callback);

        @DELETE("/v1/memberships/{id}/")
        void deleteMembership(@Path("id") int id, Callback<Void> callback);
    }

    /**
     * callback must not be null, because every path calls it. The call returns at once, and the
     * caller hears back only after the lookup and, if there is a match, the delete.
     */
    public static void removeMembership(final int locationId, int customerId, final Callback<Void>
            callback) {

        final Callback<MembershipList> retroCallback = new Callback<MembershipList>() {
            @Override
            public void success(MembershipList membershipList, Response response) {
                // Both conditions are needed for the delete. For example, status 200 with two
                // memberships deletes only the first one, while an empty list goes to the else
                // branch.
                if (response.getStatus() == 200 && membershipList.memberships.size() > 0) {
                    // The id comes from the first membership's uri via UriUtils.parseId. The
                    // delete's success or failure is passed straight to the caller.
                    MembershipApi.deleteMembership(UriUtils.parseId(membershipList.memberships.get
                            (0).uri), new Callback<Void>() {

                        @Override
                        public void success(Void aVoid, Response response) {
                            callback.success(aVoid, response);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            callback.failure(error);
                        }
                    });
                } else {
                    //customer is not a member of this location
                    callback.failure(null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed lookup is passed on unchanged, and no delete is attempted.
                callback.failure(error);
            }
        };

        MembershipApi.fetchMemberships(locationId, customerId, retroCallback);

    }

    public static void deleteMembership(int id, Callback<Void> callback) {
        RetroFitAdapterFactory.f(true)
                .create(MembershipService.class)
                .deleteMembership(id, callback);
    }

    /**
     * Blocks the calling thread. If the request throws RetrofitError, nothing is saved. Members
     * are stored under locationId before the response is returned.
     */
    public static MembersResponse fetchMembers(Context context, int locationId) {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        MembershipService service = adapterFactory.create(MembershipService.class);
        MembersResponse response = service.getLocationMembers(locationId);

        MembershipDatabaseService.saveMembers(context, locationId, response.members);

        return response;
    }

    /** The location's membership: its subscription with the plans it holds. */
    public static void getMembership(int locationId, Callback<DeviceSubscription> callback) {
        SubscriptionApi.fetchSubscription(locationId, callback);
    }

    /**
     * Filters by both location and customer. removeMembership relies on this to find a single
     * customer's membership.
     */
    public static void fetchMemberships(int locationId, int customerId, Callback<MembershipList>
            callback) {
        RetroFitAdapterFactory.f(true)
                .create(MembershipService.class)
                .getMemberships(locationId, customerId, callback);
    }

    /**
     * The request is sent without waiting for a result. On success the switch is stored and the
     * event carries the values that were sent, not a server response. On failure no event is
     * posted.
     */
    public static void updateMembership(final Context context,
                                        final int locationId,
                                        final int customerId,
                                        final boolean admin) {

        RetroFitAdapterFactory.f(true)
                .create(MembershipService.class)
                .patchMembership(locationId, customerId, new MembershipUpdate(admin),
                        new Callback<Void>() {

                            @Override
                            public void success(Void aVoid, Response response) {
                                // The store is written before the event is posted, so listeners
                                // run after the local flag already changed.
                                MembershipDatabaseService.savePresence(context, locationId, customerId, admin);
                                EventBus.post(new MembershipChangedEvent(context,
                                        locationId,
                                        customerId,
                                        admin));
                            }

                            // Failures are ignored: nothing is stored and no event is posted.
                            @Override
                            public void failure(RetrofitError error) {
                            }
                        });

    }
}
