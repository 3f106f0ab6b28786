/*
 * Fetches the events of a timeline entry through a Retrofit EventService proxy and hands the list
 * to the caller's callback asynchronously.
 */
package api;

import java.util.List;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.event.Event;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class EventApi {

    public interface EventService {
        /** The recorded events that make up a timeline entry, one per device. */
        @GET("/timeline/entries/{id}/events")
        void getEvents(@Path("id") String entryId, Callback<List<Event>> callback);
    }

    /**
     * The path has no trailing slash, unlike the /v1/ endpoints.
     */
    public static void getEvents(String entryId, Callback<List<Event>> callback) {
        RetroFitAdapterFactory.f(true)
                .create(EventService.class)
                .getEvents(entryId, callback);
    }
}
