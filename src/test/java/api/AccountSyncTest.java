/*
 * Runs the REST layer under Robolectric against the server that Backend holds, with a backend
 * started in start and stopped in stop for every test. The server, application and customer id all
 * come from that one Backend. The first test checks that expired access tokens are renewed once
 * with the refresh token, and that reusing a spent refresh token ends in a 401. The second posts a
 * device request on the bus, waits for a SyncFinishedEvent, then reads the local stores.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.account.Customer;
import app.account.CustomerSession;
import app.database.DeviceDatabaseService;
import app.database.LocationStore;
import app.device.Device;
import app.location.Location2;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import java.util.List;
import requests.DeviceRequestFactory;
import sync.SyncFinishedEvent;
import util.EventBus;
import auth.TokenStore;
import retrofit.RetrofitError;
import stubs.server.ApiServer;
import testing.Backend;

/** The REST layer against the stand-in server: tokens, their renewal, and the account sync. */
@RunWith(RobolectricTestRunner.class)
public class AccountSyncTest {

    private final Backend backend = new Backend();
    private final ApiServer server = backend.server;
    private final Application app = backend.app;
    /**
     * Copied only after backend.start(), so it holds the value of the backend this test runs
     * against.
     */
    private int customerId;

    @Before
    public void start() throws Exception {
        backend.start();
        customerId = backend.customerId;
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void anExpiredTokenIsRenewedOnceWithTheRefreshToken() throws Exception {
        backend.signIn();
        String access = TokenStore.getAccessToken();
        String refresh = TokenStore.getRefreshToken();
        // With every access token stale, the fetch below can only succeed by renewing first.
        server.expireAccessTokens();

        Customer me = CustomerApi.fetchCustomer(customerId);

        assertEquals(Backend.EMAIL, me.email);
        // Renewal replaced the refresh token as well as the access token.
        assertNotEquals(access, TokenStore.getAccessToken());
        assertNotEquals(refresh, TokenStore.getRefreshToken());

        // The used refresh token is gone on the server: one more renewal fails and the call
        // answers 401 instead of trying again.
        server.expireAccessTokens();
        // Puts back the refresh token from before the first renewal, one the server has already
        // used.
        TokenStore.setRefreshToken(refresh);
        try {
            CustomerApi.fetchCustomer(customerId);
            fail("expected 401");
        } catch (RetrofitError e) {
            assertNotNull(e.getResponse());
            assertEquals(401, e.getResponse().getStatus());
        }
    }

    /** Counts the SyncFinishedEvents that reach the bus. */
    public static class SyncWatcher {
        int finished;

        @Subscribe
        public void onSyncFinished(SyncFinishedEvent event) {
            finished++;
        }
    }

    @Test
    public void aDeviceRequestAfterSignInFillsTheLocalStores() throws Exception {
        // The location and device are created on the server before sign-in, so the sync has them
        // to copy.
        int locationId = server.addLocation(customerId, "Beach house");
        JsonObject device = server.addDevice(locationId, "Hallway", "C100000001");
        backend.signIn();
        // Registered before the post so the finish event cannot arrive unseen.
        SyncWatcher watcher = new SyncWatcher();
        EventBus.register(watcher);

        EventBus.post(new DeviceRequestFactory(app));
        // The stores are read only after at least one sync has finished.
        Backend.await(() -> watcher.finished > 0);
        EventBus.unregister(watcher);

        assertEquals(Backend.EMAIL, CustomerSession.getCustomer().email);
        assertEquals(customerId, CustomerSession.getCustomer().id);
        Location2 location = LocationStore.findById(locationId);
        assertNotNull(location);
        assertEquals("Beach house", location.getName());
        List<Device> devices = DeviceDatabaseService.getDevicesForLocation(app, locationId);
        assertEquals(1, devices.size());
        assertEquals(device.get("uuid").getAsString(), devices.get(0).uuid);
        assertEquals("Hallway", devices.get(0).name);
        assertTrue(devices.get(0).deviceId > 0);
    }
}
