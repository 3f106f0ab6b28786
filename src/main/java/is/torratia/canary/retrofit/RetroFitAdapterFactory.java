package is.torratia.canary.retrofit;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import api.OAuthApi;
import app.animation.UrlBuilder;
import auth.TokenStore;
import oauth.OAuthResponse;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.android.MainThreadExecutor;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

/**
 * Builds the Retrofit 1 RestAdapters that every class in package api creates its services from:
 * endpoint root UrlBuilder.getBaseUrl(), Gson bodies (dates ISO-8601), OkHttp 3 underneath.
 * A new adapter is built per call, so a changed base URL or token is picked up at once.
 *
 * The flags, as the callers use them:
 * - authenticated (f, g first): send the saved access token as "Authorization: Bearer ...".
 *   Every API passes true except OAuthApi, which uses a(): the token endpoint itself.
 * - renewOnUnauthorized (g second): when a call answers 401, renew the access token once with
 *   the refresh grant (OAuthApi.refreshAccessToken), save the new pair in TokenStore and send the
 *   call again. f(true) does this too; a() never does, so a refresh cannot recurse.
 * - serializeNulls (g third): write null fields of the request body as JSON null instead of
 *   leaving them out. Only the background location writes use it (arrival/departure, coordinates,
 *   mode option, night-mode schedule), whose bodies are sent whole; every other call sends only
 *   the fields that are set, as its PATCH bodies need.
 */
public final class RetroFitAdapterFactory {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private static final Executor HTTP_EXECUTOR = Executors.newCachedThreadPool();

    /** A Callback<Void> ignores whatever body the call answers with. */
    private static final TypeAdapter<Void> VOID = new TypeAdapter<Void>() {
        @Override
        public void write(JsonWriter out, Void value) throws IOException {
            out.nullValue();
        }

        @Override
        public Void read(JsonReader in) throws IOException {
            in.skipValue();
            return null;
        }
    };

    private RetroFitAdapterFactory() {
    }

    /** The unauthenticated adapter of the token endpoint. */
    public static RestAdapter a() {
        return g(false, false, false);
    }

    public static RestAdapter f(boolean authenticated) {
        return g(authenticated, authenticated, false);
    }

    public static RestAdapter g(final boolean authenticated,
                                boolean renewOnUnauthorized,
                                boolean serializeNulls) {
        GsonBuilder gson = new GsonBuilder().setDateFormat(DATE_FORMAT)
                .registerTypeAdapter(Void.class, VOID);
        if (serializeNulls) {
            gson.serializeNulls();
        }
        return new RestAdapter.Builder()
                .setEndpoint(endpoint())
                .setClient(new OkHttp3Client(renewOnUnauthorized))
                .setExecutors(HTTP_EXECUTOR, new MainThreadExecutor())
                .setConverter(new GsonConverter(gson.create()))
                .setRequestInterceptor(request -> {
                    String token = authenticated ? TokenStore.getAccessToken() : null;
                    if (token != null) {
                        request.addHeader("Authorization", "Bearer " + token);
                    }
                })
                .build();
    }

    /** The base URL without a trailing slash: every path in the services starts with one. */
    private static String endpoint() {
        String base = UrlBuilder.getBaseUrl();
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * Swaps the refresh token for a new pair, unless another call already did since
     * failedToken was sent. Returns the access token to retry with, or null.
     */
    private static synchronized String renewAccessToken(String failedToken) {
        String current = TokenStore.getAccessToken();
        if (current != null && !current.equals(failedToken)) {
            return current;
        }
        String refreshToken = TokenStore.getRefreshToken();
        if (refreshToken == null) {
            return null;
        }
        try {
            OAuthResponse renewed = OAuthApi.refreshAccessToken(refreshToken);
            if (renewed == null || renewed.accessToken == null) {
                return null;
            }
            TokenStore.setAccessToken(renewed.accessToken);
            if (renewed.refreshToken != null) {
                TokenStore.setRefreshToken(renewed.refreshToken);
            }
            return renewed.accessToken;
        } catch (RetrofitError e) {
            return null;
        }
    }

    /** Retrofit 1 ships a client for OkHttp 2 only; this one runs its requests on OkHttp 3. */
    static final class OkHttp3Client implements Client {

        private final boolean renewOnUnauthorized;

        OkHttp3Client(boolean renewOnUnauthorized) {
            this.renewOnUnauthorized = renewOnUnauthorized;
        }

        @Override
        public Response execute(Request request) throws IOException {
            String sentToken = bearerToken(request.getHeaders());
            Response response = send(request, sentToken);
            if (renewOnUnauthorized && response.getStatus() == 401 && sentToken != null) {
                String renewed = renewAccessToken(sentToken);
                if (renewed != null) {
                    response = send(request, renewed);
                }
            }
            return response;
        }

        private static String bearerToken(List<Header> headers) {
            for (Header header : headers) {
                if ("Authorization".equalsIgnoreCase(header.getName())
                        && header.getValue() != null && header.getValue().startsWith("Bearer ")) {
                    return header.getValue().substring("Bearer ".length());
                }
            }
            return null;
        }

        private Response send(Request request, String token) throws IOException {
            Headers.Builder headers = new Headers.Builder();
            for (Header header : request.getHeaders()) {
                if (token != null && "Authorization".equalsIgnoreCase(header.getName())) {
                    continue;
                }
                headers.add(header.getName(), header.getValue() == null ? "" : header.getValue());
            }
            if (token != null) {
                headers.add("Authorization", "Bearer " + token);
            }

            RequestBody body = null;
            TypedOutput output = request.getBody();
            if (output != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                output.writeTo(bytes);
                String mimeType = output.mimeType();
                body = RequestBody.create(mimeType == null ? null : MediaType.parse(mimeType),
                        bytes.toByteArray());
            } else if ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod())
                    || "PATCH".equals(request.getMethod())) {
                body = RequestBody.create(null, new byte[0]);
            }

            okhttp3.Request okRequest = new okhttp3.Request.Builder()
                    .url(request.getUrl())
                    .headers(headers.build())
                    .method(request.getMethod(), body)
                    .build();

            try (okhttp3.Response okResponse = HTTP.newCall(okRequest).execute()) {
                List<Header> responseHeaders = new ArrayList<>();
                Headers received = okResponse.headers();
                for (int i = 0; i < received.size(); i++) {
                    responseHeaders.add(new Header(received.name(i), received.value(i)));
                }
                TypedByteArray responseBody = null;
                ResponseBody content = okResponse.body();
                if (content != null) {
                    byte[] bytes = content.bytes();
                    if (bytes.length > 0) {
                        MediaType type = content.contentType();
                        responseBody = new TypedByteArray(
                                type == null ? "application/octet-stream" : type.toString(), bytes);
                    }
                }
                return new Response(okResponse.request().url().toString(), okResponse.code(),
                        okResponse.message(), responseHeaders, responseBody);
            }
        }
    }
}
