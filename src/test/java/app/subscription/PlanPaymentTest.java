/*
 * Runs ApiServer locally, signs up an owner with one location, points the app at the server
 * through the url preference and reruns Application.onCreate. It then gets an access token by a
 * password grant over OkHttp and stores it in TokenStore. The test orders a device plan through
 * SubscriptionApi and checks that the plan sits in queuedServiceProfiles, granting nothing. It
 * then moves the plan into currentServiceProfiles of the server's JSON and expects the next fetch
 * to unlock it for cam-1 only.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import api.SubscriptionApi;
import auth.TokenStore;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit.Callback;
import retrofit.RetrofitError;
import stubs.server.ApiServer;

/**
 * A plan the app orders waits unpaid (payment happens on the web, which the stand-in server does
 * not offer); only the server, here driven by the test, can make it paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanPaymentTest {

    private final ApiServer server = new ApiServer();
    private int locationId;

    @Before
    public void signIn() throws Exception {
        server.start();
        int owner = server.signUp("ana@example.com", "secret1", "Ana", "Lee");
        locationId = server.addLocation(owner, "Home");
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the url is in place before onCreate runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("url", server.baseUrl()).commit();
        app.onCreate();
        Request request = new Request.Builder().url(server.baseUrl() + "/access_token/")
                .post(new FormBody.Builder().add("grant_type", "password").add("client_id", "YOUR_CLIENT_ID")
                        .add("client_secret", "YOUR_CLIENT_SECRET").add("username", "ana@example.com")
                        .add("password", "secret1").add("scope", "write").build())
                .build();
        // try-with-resources closes the response once the access_token field has been read from
        // its body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            TokenStore.setAccessToken(JsonParser.parseString(response.body().string())
                    .getAsJsonObject().get("access_token").getAsString());
        }
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void anOrderedDevicePlanUnlocksNothingUntilTheBackendMarksItPaid() throws Exception {
        AtomicReference<Object> created = new AtomicReference<>();
        SubscriptionApi.createSubscription(locationId, "device_premium_service", "monthly", "SN-1", "cam-1",
                new Callback<SubscriptionEntitlements>() {
                    @Override
                    public void success(SubscriptionEntitlements profile, retrofit.client.Response response) {
                        created.set(profile);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        created.set(error);
                    }
                });
        // Polls up to 200 times, 10 ms apart (about two seconds), idling the main looper each time
        // so a callback posted there can run. It stops as soon as either callback has set a value.
        for (int i = 0; i < 200 && created.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A failed call is rethrown, so the test fails with the RetrofitError itself.
        if (created.get() instanceof RetrofitError) {
            throw (RetrofitError) created.get();
        }
        SubscriptionEntitlements ordered = (SubscriptionEntitlements) created.get();
        assertEquals("cam-1", ordered.getDeviceUuid());

        // getSubscription returns its result directly, with no callback.
        DeviceSubscription unpaid = SubscriptionApi.getSubscription(locationId);
        assertEquals(1, unpaid.getQueuedServiceProfiles().size());
        assertFalse(unpaid.hasPremiumForDevice("cam-1"));
        assertFalse(unpaid.hasPremiumService());

        // The test edits the object the server returns for the location, and the next
        // getSubscription is expected to see those edits.
        JsonObject subscription = server.subscription(locationId);
        JsonArray queued = subscription.getAsJsonArray("queuedServiceProfiles");
        // Removes the only queued profile, as the count of 1 above shows, and gives it an
        // activation time and fullVideo before adding it to the current profiles.
        JsonObject paid = queued.remove(0).getAsJsonObject();
        paid.addProperty("activatedOn", "2026-01-01T00:00:00Z");
        paid.addProperty("fullVideo", true);
        subscription.getAsJsonArray("currentServiceProfiles").add(paid);

        DeviceSubscription active = SubscriptionApi.getSubscription(locationId);
        assertTrue(active.hasPremiumForDevice("cam-1"));
        assertTrue(active.isFullVideoForDevice("cam-1"));
        assertFalse(active.hasPremiumForDevice("cam-2"));
    }
}
