/*
 * Wraps the device endpoints in the Retrofit interface DeviceService, which every public method
 * reaches through service(). The /v1/devices/ calls use the device's uuid and the settings calls
 * use numeric ids, while get, rename and deactivate take a resource URI that relative() trims
 * before it goes into the path. Calls that take a Callback return at once, and the fetch methods
 * block until the answer arrives. Mask and settings updates also write to the local database
 * through DeviceDatabaseService, and only after the server reports success.
 */
package api;

import android.content.Context;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.database.DeviceDatabaseService;
import app.device.Device;
import app.device.DeviceCommand;
import app.device.DeviceInfoRequest;
import app.device.DeviceListResponse;
import app.device.DeviceModeSettings;
import app.device.DeviceModeSettingsDto;
import app.device.DeviceSettings;
import app.device.DeviceSettingsUpdate;
import app.device.PasswordRequest;
import app.mask.DeviceMaskCollection;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Devices, their settings, per-mode settings, masks and commands. A device is addressed by its
 * numeric id or its uuid.
 */
public class DeviceApi {

    /**
     * Retrofit 1 runs a method that ends in a Callback asynchronously and blocks on a method that
     * returns a value. The pairs getDevices/fetchDevices, getMasks/fetchMasks and
     * getSettings/fetchSettings each offer one endpoint in both forms.
     */
    public interface DeviceService {
        @GET("/v1/devices/")
        void getDevices(@Query("location") int locationId, Callback<ListResponse<Device>> callback);

        /** encode = false keeps the slashes of the resource URI as path separators. */
        @GET("/{resource_uri}")
        void getDevice(@Path(value = "resource_uri", encode = false) String resourceUri,
                       Callback<Device> callback);

        @POST("/v1/devices/")
        void createDevice(@Body DeviceInfoRequest request, Callback<Device> callback);

        /**
         * Uses the same resource-URI template as getDevice, so the caller's URI has to go through
         * relative() first.
         */
        @PATCH("/{resource_uri}")
        void renameDevice(@Path(value = "resource_uri", encode = false) String resourceUri,
                          @Body DeviceInfoRequest request, Callback<Device> callback);

        @DELETE("/v1/devices/{key}/")
        void deleteDevice(@Path("key") String key, Callback<Void> callback);

        /**
         * PATCHes the same device resource as renameDevice, but with a PasswordRequest body;
         * deactivateDevice is its caller.
         */
        @PATCH("/{resource_uri}")
        void patchDevice(@Path(value = "resource_uri", encode = false) String resourceUri,
                         @Body PasswordRequest request, Callback<Device> callback);

        @GET("/v1/devices/{key}/masks/")
        void getMasks(@Path("key") String key, Callback<DeviceMaskCollection> callback);

        @PUT("/v1/devices/{key}/masks/")
        void putMasks(@Path("key") String key, @Body DeviceMaskCollection masks, Callback<Void> callback);

        @GET("/v1/devicesettings/{id}/")
        void getSettings(@Path("id") int deviceId, Callback<DeviceSettings> callback);

        /**
         * Settings are keyed by the settings' own numeric id, which patchDeviceSettings takes from
         * getResourceId(), not by the device uuid.
         */
        @PATCH("/v1/devicesettings/{id}/")
        void patchSettings(@Path("id") int deviceId, @Body DeviceSettingsUpdate update,
                           Callback<DeviceSettings> callback);

        /**
         * The mode-settings id is a long, unlike the int ids of the other settings calls.
         */
        @PATCH("/v1/devicemodesettings/{id}/")
        void patchModeSettings(@Path("id") long id, @Body DeviceModeSettingsDto settings,
                               Callback<DeviceModeSettings> callback);

        @POST("/v1/devicecommands/")
        void sendCommand(@Body DeviceCommand command, Callback<Void> callback);

        @GET("/v1/devices/")
        ListResponse<Device> fetchDevices(@Query("location") int locationId);

        @GET("/v1/devices/{key}/masks/")
        DeviceMaskCollection fetchMasks(@Path("key") String key);

        @GET("/v1/devicesettings/{id}/")
        DeviceSettings fetchSettings(@Path("id") int deviceId);

        /**
         * Mode settings are listed by a device query on the uuid, not read by id, and come back as
         * a DeviceListResponse instead of a ListResponse.
         */
        @GET("/v1/devicemodesettings/")
        DeviceListResponse fetchModeSettings(@Query("device") String uuid);
    }

    /**
     * Every request goes through here, so all of them use the adapter that
     * RetroFitAdapterFactory.f(true) returns.
     */
    private static DeviceService service() {
        return RetroFitAdapterFactory.f(true).create(DeviceService.class);
    }

    /**
     * Drops one leading slash because the path templates already begin with one.
     * "/v1/devices/abc/" becomes "v1/devices/abc/", and "/{resource_uri}" then expands to
     * "/v1/devices/abc/" rather than "//v1/devices/abc/". A URI without a leading slash passes
     * through unchanged, and a null one throws NullPointerException.
     */
    private static String relative(String resourceUri) {
        return resourceUri.startsWith("/") ? resourceUri.substring(1) : resourceUri;
    }

    public static void getDevices(int locationId, Callback<ListResponse<Device>> callback) {
        service().getDevices(locationId, callback);
    }

    /** By resource URI, such as "/v1/devices/" + uuid. */
    public static void getDevice(String resourceUri, Callback<Device> callback) {
        service().getDevice(relative(resourceUri), callback);
    }

    /** Attaches a device to a location; the answer carries its activation token. */
    public static void createDevice(DeviceInfoRequest request, Callback<Device> callback) {
        service().createDevice(request, callback);
    }

    /** Names a device already attached to a location (by resource URI). */
    public static void renameDevice(String resourceUri, String name, Callback<Device> callback) {
        // Only the name is given to the body; the first two constructor arguments are null.
        service().renameDevice(relative(resourceUri), new DeviceInfoRequest(null, null, name), callback);
    }

    public static void deleteDevice(Device device, Callback<Void> callback) {
        // Deletion goes by the device's uuid, not by its resource URI.
        service().deleteDevice(device.uuid, callback);
    }

    /** A 400 means the password is wrong. */
    public static void deactivateDevice(String resourceUri, String status, String password,
                                        Callback<Device> callback) {
        service().patchDevice(relative(resourceUri), new PasswordRequest(status, password), callback);
    }

    public static void getDeviceMasks(String key, Callback<DeviceMaskCollection> callback) {
        service().getMasks(key, callback);
    }

    /** Replaces the device's masks with the collection; an empty one clears them. */
    public static void updateDeviceMasks(Context context, String uuid, DeviceMaskCollection masks,
                                         Callback<Void> callback) {
        // Wraps the caller's callback so that the store happens between the server's answer and
        // the caller's notification.
        service().putMasks(uuid, masks, new Callback<Void>() {
            @Override
            public void success(Void unused, Response response) {
                // Stores the collection that was sent, because the PUT answers with no body. The
                // write comes before callback.success, so the caller already finds the new masks
                // stored.
                DeviceDatabaseService.saveDeviceMasks(context, masks, uuid);
                callback.success(unused, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure is passed on unchanged and nothing is stored.
                callback.failure(error);
            }
        });
    }

    public static void getDeviceSettings(int deviceId, Callback<DeviceSettings> callback) {
        service().getSettings(deviceId, callback);
    }

    public static void patchDeviceSettings(DeviceSettings settings, Callback<DeviceSettings> callback) {
        // Both the path id and the DeviceSettingsUpdate body are built from the same settings
        // object.
        service().patchSettings(settings.getResourceId(), new DeviceSettingsUpdate(settings), callback);
    }

    /** Sends the settings and stores the server's copy; a failure leaves the stored copy. */
    public static void updateDeviceSettings(Context context, DeviceSettings settings) {
        patchDeviceSettings(settings, new Callback<DeviceSettings>() {
            @Override
            public void success(DeviceSettings saved, Response response) {
                DeviceDatabaseService.updateDeviceSettings(context, saved);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    public static void saveDeviceSettings(Context context, DeviceSettings settings) {
        // Does the same as updateDeviceSettings.
        updateDeviceSettings(context, settings);
    }

    public static void updateDeviceModeSettings(long id, DeviceModeSettingsDto settings,
                                                Callback<DeviceModeSettings> callback) {
        service().patchModeSettings(id, settings, callback);
    }

    public static void sendCommand(DeviceCommand command, Callback<Void> callback) {
        service().sendCommand(command, callback);
    }

    /** Synchronous: the devices of a location. Throws RetrofitError when the call fails. */
    public static ListResponse<Device> fetchDevices(int locationId) {
        // Blocks the calling thread until the answer arrives, so Android does not allow it on the
        // main thread.
        return service().fetchDevices(locationId);
    }

    /** Synchronous; throws RetrofitError when the call fails. */
    public static DeviceMaskCollection fetchDeviceMasks(String uuid) {
        return service().fetchMasks(uuid);
    }

    /** Synchronous; throws RetrofitError when the call fails. */
    public static DeviceSettings fetchDeviceSettings(int deviceId) {
        return service().fetchSettings(deviceId);
    }

    /** Synchronous; throws RetrofitError when the call fails. */
    public static DeviceListResponse fetchDeviceModeSettings(String uuid) {
        return service().fetchModeSettings(uuid);
    }
}
