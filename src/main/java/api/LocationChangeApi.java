/*
 * Reports a location state change to the server. requestLocationChange packs the state,
 * coordinates and geofence flag into an ArrivalRecord and POSTs it asynchronously. The outcome
 * goes to the caller's Callback.
 */
package api;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.model.ArrivalRecord;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public class LocationChangeApi {

    public interface LocationChangeService {
        @POST("/v1/locationchanges/")
        void postLocationChange(@Body ArrivalRecord arrivalRecord, Callback<Void> callback);
    }

    public static void requestLocationChange(String state,
                                             double longitude,
                                             double latitude,
                                             boolean geofenceEnabled,
                                             Callback<Void> callback) {
        // Longitude comes before latitude, both in this method's parameters and in the
        // ArrivalRecord constructor. Swapping them at a call site still compiles.
        final ArrivalRecord record = new ArrivalRecord(state,
                longitude,
                latitude,
                geofenceEnabled);

        RetroFitAdapterFactory.g(true, true, true)
                .create(LocationChangeService.class)
                .postLocationChange(record, callback);

    }
}
