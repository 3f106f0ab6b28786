package requests;

import android.content.Context;

import com.squareup.otto.Subscribe;

import java.util.List;

import api.DeviceApi;
import app.database.DeviceDatabaseService;
import app.database.LocationStore;
import app.device.Device;
import app.location.Location2;
import events.AccountEvent;
import events.LocationEvent;
import events.OtaFailedEvent;
import events.OtaStatusRequest;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import services.Sync;
import util.EventBus;

/**
 * A request for the signed-in customer's locations and devices. Posted on the bus after sign-in
 * and account changes; the instance that CanaryApplication installs with EventBus.setFactory
 * handles the requests.
 */
public class DeviceRequestFactory {

    private final Context context;

    public DeviceRequestFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Pulls the account from the server into the local stores (see Sync). */
    @Subscribe
    public void onDeviceRequest(DeviceRequestFactory request) {
        Sync.run(request.context);
    }

    /**
     * A screen asks for one location: it gets the stored location with its devices as a
     * LocationEvent. A location not stored yet gets no answer.
     */
    @Subscribe
    public void onAccountEvent(final AccountEvent event) {
        if (event.locationId == 0) {
            return;
        }
        Sync.executor.execute(() -> {
            Location2 location = LocationStore.findByIdWithContext(context, event.locationId);
            if (location != null) {
                List<Device> devices = DeviceDatabaseService.getDevicesForLocation(context, event.locationId);
                EventBus.post(new LocationEvent(location, devices));
            }
        });
    }

    /** A screen asks for a device's update status (by its URI): a failed update is answered. */
    @Subscribe
    public void onOtaStatusRequest(OtaStatusRequest request) {
        DeviceApi.getDevice(request.getDeviceId(), new Callback<Device>() {
            @Override
            public void success(Device device, Response response) {
                if (device.isOtaPendingFailure()) {
                    EventBus.post(new OtaFailedEvent(device));
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
