package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
}
