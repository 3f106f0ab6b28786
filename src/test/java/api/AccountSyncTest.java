package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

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
import app.animation.UrlBuilder;
import auth.TokenStore;
import oauth.OAuthResponse;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubs.server.ApiServer;

/** The REST layer against the stand-in server: tokens, their renewal, and the account sync. */
@RunWith(RobolectricTestRunner.class)
public class AccountSyncTest {

    private static final String EMAIL = "ana@example.com";
    private static final String PASSWORD = "secret1";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ApiServer server = new ApiServer();
    private int customerId;

    @Before
    public void start() throws Exception {
        server.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("url", server.baseUrl()).commit();
        UrlBuilder.setBaseUrl(server.baseUrl());
        customerId = server.signUp(EMAIL, PASSWORD, "Ana", "Lee");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Idles the main looper (where Retrofit answers) until the condition holds. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Signs in through the app's own call and saves the tokens as the sign-in screens do. */
    private void signIn() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        OAuthApi.login(EMAIL, PASSWORD, new Callback<OAuthResponse>() {
            @Override
            public void success(OAuthResponse response, Response r) {
                result.set(response);
            }

            @Override
            public void failure(RetrofitError error) {
                result.set(error);
            }
        });
        await(() -> result.get() != null);
        OAuthResponse tokens = (OAuthResponse) result.get();
        TokenStore.setAccessToken(tokens.accessToken);
        TokenStore.setRefreshToken(tokens.refreshToken);
    }

    @Test
    public void anExpiredTokenIsRenewedOnceWithTheRefreshToken() throws Exception {
        signIn();
        String access = TokenStore.getAccessToken();
        String refresh = TokenStore.getRefreshToken();
        server.expireAccessTokens();

        Customer me = CustomerApi.fetchCustomer(customerId);

        assertEquals(EMAIL, me.email);
        assertNotEquals(access, TokenStore.getAccessToken());
        assertNotEquals(refresh, TokenStore.getRefreshToken());

        // The used refresh token is gone on the server: one more renewal fails and the call
        // answers 401 instead of trying again.
        server.expireAccessTokens();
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
        int locationId = server.addLocation(customerId, "Beach house");
        JsonObject device = server.addDevice(locationId, "Hallway", "C100000001");
        signIn();
        SyncWatcher watcher = new SyncWatcher();
        EventBus.register(watcher);

        EventBus.post(new DeviceRequestFactory(app));
        await(() -> watcher.finished > 0);
        EventBus.unregister(watcher);

        assertEquals(EMAIL, CustomerSession.getCustomer().email);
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
