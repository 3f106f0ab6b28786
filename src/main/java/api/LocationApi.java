/*
 * Wraps the location and night-mode-configuration endpoints. Several PATCH methods share the path
 * /v1/locations/{id}/ and differ only in body type, so each sends a different partial update.
 * saveLocationCoordinates and updateLocationSetting change the caller's Location2 before sending,
 * and on success write to LocationStore and call LocationTracker.refresh. deleteLocation removes
 * the stored row only after the server confirms. fetchLocations and fetchNightModeConfigs block
 * and return their result. Every other method reports through a Callback.
 */
package api;

import android.content.Context;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import util.EventBus;
import app.animation.UriUtils;
import app.database.LocationStore;
import events.LocationChangedEvent;
import app.tracking.LocationTracker;
import model.location.LocationCoordinates;
import model.location.LocationFlagUpdate;
import model.location.LocationKeyUpdate;
import model.location.LocationList;
import model.location.LocationOptionUpdate;
import model.location.LocationSettingUpdate;
import model.location.LocationStatusUpdate;
import model.LocationUpdate;
import app.location.Location2;
import model.location.NewLocation;
import app.location.NightModeConfig;
import model.location.NightModeConfigCreate;
import model.location.NightModeConfigList;
import model.location.NightModeConfigUpdate;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;

public class LocationApi {

    /**
     * Seven PATCH methods target the same location path. Retrofit serializes whichever body object
     * is passed, so the body class alone decides which fields the request carries.
     */
    public interface LocationService {
        @POST("/v1/locations/")
        void createLocation(@Body NewLocation location, Callback<Void> callback);

        @POST("/v1/nightmodeconfigurations/")
        void createNightModeConfig(@Body NightModeConfigCreate nightModeConfigCreate,
                                   Callback<NightModeConfig> callback);

        @PATCH("/v1/nightmodeconfigurations/{id}/")
        void updateNightModeConfig(@Path("id") int id,
                                   @Body NightModeConfigUpdate nightModeConfigUpdate,
                                   Callback<NightModeConfig> callback);

        @DELETE("/v1/locations/{id}/")
        void deleteLocation(@Path("id") int id, Callback<Void> callback);

        @GET("/v1/locations/")
        LocationList getLocations();

        @GET("/v1/nightmodeconfigurations/")
        NightModeConfigList getNightModeConfigs();

        @PATCH("/v1/locations/{id}/")
        void patchLocationFields(@Path("id") int id,
                                 @Body LocationUpdate locationDetails,
                                 Callback<Void> callback);

        @PATCH("/v1/locations/{id}/")
        void patchLocation(@Path("id") int id,
                           @Body LocationKeyUpdate locationDetails,
                           Callback<Void> callback);

        @PATCH("/v1/locations/{id}/")
        void updateLocationFlag(@Path("id") int id,
                                @Body LocationFlagUpdate flagUpdate,
                                Callback<Void> callback);

        /**
         * The updated location is parsed from the response and handed to the callback as a
         * Location2.
         */
        @PATCH("/v1/locations/{id}/")
        void updateLocationSetting(@Path("id") int id,
                                   @Body LocationSettingUpdate settingUpdate,
                                   Callback<Location2> callback);

        @PATCH("/v1/locations/{id}/")
        void updateLocationOption(@Path("id") int id,
                                  @Body LocationOptionUpdate locationOptionUpdate,
                                  Callback<Void> callback);

        @PATCH("/v1/locations/{id}/")
        void updateLocationSettings(@Path("id") int id, @Body LocationStatusUpdate locationStatusUpdate, Callback<Location2> callback);

        @PATCH("/v1/locations/{id}/")
        void updateLocationCoordinates(@Path("id") int id,
                                       @Body LocationCoordinates coordinates,
                                       Callback<Location2> callback);
    }

    /**
     * Passes a null callback. The store write and tracker refresh in saveLocationCoordinates still
     * run on success, but no caller hears about success or failure.
     */
    public static void updateLocationCoordinates(final Context context,
                                                 final Location2 location,
                                                 final double latitude,
                                                 final double longitude) {
        saveLocationCoordinates(context, location, latitude, longitude, null);
    }

    public static void saveLocationCoordinates(final Context context,
                                               final Location2 location,
                                               final double latitude,
                                               final double longitude,
                                               final Callback<Location2> callback) {
        // The request body is built from the latitude and longitude only.
        LocationCoordinates coords = new LocationCoordinates(latitude, longitude);

        // Make sure that we update all the caches when this request returns. We pass the
        // unmodified response to
        // the original callback once we are done.
        final Callback<Location2> retroCallback = new Callback<Location2>() {

            // This parameter shadows the outer location. LocationStore therefore receives the
            // object parsed from the response, not the one changed below.
            @Override
            public void success(Location2 location, Response response) {

                // update the cache when the response comes back.
                LocationStore.saveLocation(context, location);
                // force an update here.
                LocationTracker.refresh(context.getApplicationContext());

                // propagate to original callback later.
                if (callback != null) {
                    callback.success(location, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Nothing is stored on failure. The caller's Location2 keeps the latitude,
                // longitude and auto mode set before the request, so the in-memory object can
                // differ from the server and the store.
                if (callback != null) {
                    callback.failure(error);
                }
            }
        };

        RestAdapter adapterFactory = RetroFitAdapterFactory.g(true, true, true);

        LocationService service = adapterFactory.create(LocationService.class);

        // The caller's object is changed before the request is sent and is not restored on
        // failure.
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAutoMode(true);

        service.updateLocationCoordinates(location.getId(), coords, retroCallback);
    }

    /**
     * Sets the setting id on the caller's object, then sends it. On success it stores that object,
     * posts LocationChangedEvent and refreshes the tracker. On failure nothing is reported, and
     * the object keeps the new setting id.
     */
    public static void updateLocationSetting(final Context context,
                                             final Location2 location,
                                             int settingId) {
        location.setSettingId(settingId);

        final LocationSettingUpdate settingUpdate = new LocationSettingUpdate(settingId);

        RetroFitAdapterFactory.f(true)
                .create(LocationService.class)
                .updateLocationSetting(location.getId(),
                        settingUpdate,
                        new Callback<Location2>() {

                            @Override
                            public void success(Location2 location2, Response response) {
                                // Saves the outer location, which already carries the new setting
                                // id. The Location2 parsed from the response in location2 is not
                                // used.
                                LocationStore.saveLocation(context, location);
                                // The event is posted only after the store was written.
                                EventBus.post(new LocationChangedEvent(location));
                                LocationTracker.refresh(context.getApplicationContext());
                            }

                            // Failures are dropped: no event is posted, nothing is stored, and the
                            // caller cannot learn of the failure.
                            @Override
                            public void failure(RetrofitError error) {
                            }
                        });
    }

    /**
     * Enable or disable an option on this location.
     */
    public static void updateLocationOption(int id,
                                            String optionName,
                                            boolean enabled,
                                            Callback<Void> completed) {
        // The option name is sent exactly as given, together with its on or off value.
        LocationOptionUpdate locationOptionUpdate = new LocationOptionUpdate(optionName, enabled);

        RestAdapter adapterFactory = RetroFitAdapterFactory.g(true, true, true);

        LocationService service = adapterFactory.create(LocationService.class);

        service.updateLocationOption(id, locationOptionUpdate, completed);
    }

    public static void createLocation(NewLocation location, Callback<Void> completed) {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        LocationService service = adapterFactory.create(LocationService.class);
        service.createLocation(location, completed);
    }

    /**
     * Creates the configuration on the server or patches an existing one. The choice depends only
     * on nightModeConfig.id. Either way, the server's NightModeConfig is handed to completed.
     */
    public static void saveNightModeConfig(final int locationId,
                                           NightModeConfig nightModeConfig,
                                           Callback<NightModeConfig> completed) {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.g(true, true, true);

        LocationService service = adapterFactory.create(LocationService.class);

        // This chained assignment writes the location path, built by UriUtils.buildPath from
        // "/v1/locations/" and locationId, into the caller's config. It also keeps the path
        // locally for the create body.
        String location_uri = nightModeConfig.resourceUri = UriUtils.buildPath("/v1/locations/",
                locationId);

        // create
        if (nightModeConfig.id == 0) {

            NightModeConfigCreate create = new NightModeConfigCreate(location_uri,
                    nightModeConfig.startTime,
                    nightModeConfig.endTime);

            service.createNightModeConfig(create, completed);

        } else { // update
            // The update body is built from the start and end times only. The location path set
            // above is not part of it.
            NightModeConfigUpdate update = new NightModeConfigUpdate(nightModeConfig.startTime,
                    nightModeConfig.endTime);

            service.updateNightModeConfig(nightModeConfig.id, update, completed);
        }
    }

    /**
     * completed must not be null, because both branches of the wrapper callback call it without a
     * check.
     */
    public static void deleteLocation(final Context context,
                                      final int locationId,
                                      final Callback<Void> completed) {

        Callback<Void> retroCallback = new Callback<Void>() {

            @Override
            public void success(Void locations, Response response) {
                // update DB
                LocationStore.deleteLocation(context, locationId);

                completed.success(locations, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the stored location is kept.
                completed.failure(error);
            }

        };

        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        LocationService service = adapterFactory.create(LocationService.class);
        service.deleteLocation(locationId, retroCallback);
    }

    /**
     * Blocks the calling thread and caches nothing. RetrofitError is unchecked, so the throws
     * clause is informational.
     */
    public static LocationList fetchLocations() throws RetrofitError {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        LocationService service = adapterFactory.create(LocationService.class);

        return service.getLocations();
    }

    /**
     * Blocks like fetchLocations. A failed request still throws RetrofitError even though it is
     * not declared.
     */
    public static NightModeConfigList fetchNightModeConfigs() {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        LocationService service = adapterFactory.create(LocationService.class);

        return service.getNightModeConfigs();
    }

    public static void updateLocation(final int locationId,
                                      final LocationUpdate locationUpdate,
                                      Callback<Void> callback) {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        final LocationService service = adapterFactory.create(LocationService.class);

        service.patchLocationFields(locationId, locationUpdate, callback);
    }

    public static void updateLocationByKey(final String key,
                                           final LocationKeyUpdate locationUpdate,
                                           Callback<Void> callback) {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        final LocationService service = adapterFactory.create(LocationService.class);

        // The request path uses only the numeric id that UriUtils.parseId takes from the key.
        int locationId = UriUtils.parseId(key);

        service.patchLocation(locationId, locationUpdate, callback);
    }

    public static void updateLocationFlag(int locationId, boolean
            isVip, Callback<Void> completed) {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        LocationService service = adapterFactory.create(LocationService.class);

        // The body carries only the VIP flag.
        service.updateLocationFlag(locationId, new LocationFlagUpdate(isVip), completed);
    }

    /**
     * Goes through the interface method updateLocationSettings, which is a different body and
     * method from updateLocationSetting. The server's Location2 goes to completed, and nothing is
     * stored locally here.
     */
    public static void updateLocationStatus(int locationId, boolean enabled, Callback<Location2>
            completed) {
        final RestAdapter adapter = RetroFitAdapterFactory.f(true);
        final LocationService service = adapter.create(LocationService.class);

        final LocationStatusUpdate locationStatusUpdate = new LocationStatusUpdate(enabled);
        service.updateLocationSettings(locationId, locationStatusUpdate, completed);
    }


}
