package api;

import android.content.Context;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.database.DeviceDatabaseService;
import app.device.Device;
import app.device.DeviceListResponse;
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
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public class DeviceApi {

    public interface DeviceService {
        @GET("/v1/devices/")
        ListResponse<Device> getDevices(@Query("location") int locationId);

        /** key: the numeric id or the uuid. */
        @DELETE("/v1/devices/{key}/")
        void deleteDevice(@Path("key") String key, Callback<Void> callback);

        /** resourceUri without its leading slash. */
        @PATCH("/{resource_uri}")
        void patchDevice(@Path(value = "resource_uri", encode = false) String resourceUri,
                         @Body PasswordRequest request,
                         Callback<Device> callback);

        @GET("/v1/devices/{uuid}/masks/")
        DeviceMaskCollection getDeviceMasks(@Path("uuid") String uuid);

        @PUT("/v1/devices/{uuid}/masks/")
        void putDeviceMasks(@Path("uuid") String uuid,
                            @Body DeviceMaskCollection masks,
                            Callback<Void> callback);

        @GET("/v1/devicesettings/{device_id}/")
        DeviceSettings getDeviceSettings(@Path("device_id") int deviceId);

        @PATCH("/v1/devicesettings/{device_id}/")
        void patchDeviceSettings(@Path("device_id") int deviceId,
                                 @Body DeviceSettingsUpdate update,
                                 Callback<DeviceSettings> callback);

        @GET("/v1/devicemodesettings/")
        DeviceListResponse getDeviceModeSettings(@Query("device") String uuid);
    }

    private static DeviceService service() {
        return RetroFitAdapterFactory.f(true).create(DeviceService.class);
    }

    /** Synchronous: the devices of a location. Throws RetrofitError when the call fails. */
    public static ListResponse<Device> fetchDevices(int locationId) {
        return service().getDevices(locationId);
    }

    public static void deleteDevice(Device device, Callback<Void> callback) {
        service().deleteDevice(String.valueOf(device.deviceId), callback);
    }

    /**
     * Changes the device's activation status; the account password proves the change (400 when
     * it is wrong).
     */
    public static void deactivateDevice(String resourceUri, String activationStatus, String password,
                                        Callback<Device> callback) {
        String path = resourceUri == null ? "" : resourceUri.replaceFirst("^/+", "");
        service().patchDevice(path, new PasswordRequest(activationStatus, password), callback);
    }

    /** Synchronous; throws RetrofitError when the call fails. */
    public static DeviceMaskCollection fetchDeviceMasks(String uuid) {
        return service().getDeviceMasks(uuid);
    }

    /** Replaces all masks of the device; once the server has them, the local store too. */
    public static void updateDeviceMasks(Context context, final String uuid,
                                         final DeviceMaskCollection masks,
                                         final Callback<Void> callback) {
        final Context app = context == null ? null : context.getApplicationContext();
        service().putDeviceMasks(uuid, masks, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                if (app != null) {
                    DeviceDatabaseService.saveDeviceMasks(app, masks, uuid);
                }
                callback.success(aVoid, response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    /** Synchronous; throws RetrofitError when the call fails. */
    public static DeviceSettings fetchDeviceSettings(int deviceId) {
        return service().getDeviceSettings(deviceId);
    }

    /** Synchronous; throws RetrofitError when the call fails. */
    public static DeviceListResponse fetchDeviceModeSettings(String uuid) {
        return service().getDeviceModeSettings(uuid);
    }

    /**
     * Sent without waiting for the result; what the server saved goes to the local store, a
     * failure is dropped.
     */
    public static void updateDeviceSettings(Context context, DeviceSettings settings) {
        final Context app = context == null ? null : context.getApplicationContext();
        service().patchDeviceSettings(settings.getResourceId(), new DeviceSettingsUpdate(settings),
                new Callback<DeviceSettings>() {
                    @Override
                    public void success(DeviceSettings deviceSettings, Response response) {
                        if (app != null && deviceSettings != null) {
                            DeviceDatabaseService.updateDeviceSettings(app, deviceSettings);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }

    public static void saveDeviceSettings(Context context, DeviceSettings settings) {
        updateDeviceSettings(context, settings);
    }
}
