package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.ApiServer;

public class ServerSmokeTest {

    private final ApiServer server = new ApiServer();
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void start() throws Exception {
        server.start();
        server.signUp("ana@example.com", "secret1", "Ana", "Lee");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Posts a password-grant sign-in for the signed-up email; the caller must close the returned
     * response.
     */
    private Response signIn(String password) throws Exception {
        return http.newCall(new Request.Builder().url(server.baseUrl() + "/access_token/")
                .post(new FormBody.Builder().add("grant_type", "password").add("client_id", "YOUR_CLIENT_ID")
                        .add("client_secret", "YOUR_CLIENT_SECRET").add("username", "ana@example.com")
                        .add("password", password).add("scope", "write").build())
                .build()).execute();
    }

    @Test
    public void signsInOverHttpAndRejectsAWrongPassword() throws Exception {
        // A single wrong password comes first; Account locks only at five failures, so the right
        // password still succeeds afterwards.
        try (Response wrong = signIn("nope")) {
            assertEquals(400, wrong.code());
            assertTrue(wrong.body().string().contains("invalid_grant"));
        }
        String token;
        try (Response ok = signIn("secret1")) {
            assertEquals(200, ok.code());
            token = JsonParser.parseString(ok.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
        // Only the token names the caller here; the assertion expects the signed-up customer as
        // the first object.
        try (Response me = http.newCall(new Request.Builder().url(server.baseUrl() + "/v1/customers")
                .header("Authorization", "Bearer " + token).build()).execute()) {
            JsonObject body = JsonParser.parseString(me.body().string()).getAsJsonObject();
            assertEquals("ana@example.com",
                    body.getAsJsonArray("objects").get(0).getAsJsonObject().get("email").getAsString());
        }
    }
}
