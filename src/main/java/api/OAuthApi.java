package api;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import oauth.OAuthResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public class OAuthApi {

    /**
     * All three calls post form fields to /access_token/. In the OAuth 2 style, grant_type selects
     * the flow: "password" logs in with username and password, and "refresh_token" swaps a refresh
     * token for new tokens.
     */
    public interface OAuthService {

        @FormUrlEncoded
        @POST("/access_token/")
        void requestAccessToken(@Field("grant_type") String grantType,
                                @Field("client_id") String clientId,
                                @Field("client_secret") String clientSecret,
                                @Field("username") String username,
                                @Field("password") String password,
                                @Field("scope") String scope,
                                Callback<OAuthResponse> responseCallback);

        /**
         * The same as requestAccessToken, except the one-time code travels in the X-OTP header
         * rather than as a form field.
         */
        @FormUrlEncoded
        @POST("/access_token/")
        void requestAccessTokenWithOtp(@Header("X-OTP") String otp,
                                       @Field("grant_type") String grantType,
                                       @Field("client_id") String clientId,
                                       @Field("client_secret") String clientSecret,
                                       @Field("username") String username,
                                       @Field("password") String password,
                                       @Field("scope") String scope,
                                       Callback<OAuthResponse> responseCallback);

        /**
         * Synchronous, so it blocks the caller. It throws the unchecked RetrofitError on failure.
         * No scope is sent on refresh.
         */
        @FormUrlEncoded
        @POST("/access_token/")
        OAuthResponse refreshAccessToken(@Field("grant_type") String grantType,
                                         @Field("client_id") String clientId,
                                         @Field("client_secret") String clientSecret,
                                         @Field("refresh_token") String refreshToken);
    }

    /**
     * Both login variants request the "write" scope with the password grant.
     */
    public static void requestAccessTokenWithOtp(final String otp,
                                                 String username,
                                                 String password,
                                                 Callback<OAuthResponse> responseCallback) {
        RetroFitAdapterFactory.a()
                .create(OAuthService.class)
                .requestAccessTokenWithOtp(otp,
                        "password",
                        "YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET",
                        username,
                        password,
                        "write",
                        responseCallback);
    }

    public static void requestAccessToken(String username,
                                          String password,
                                          Callback<OAuthResponse> responseCallback) {
        RetroFitAdapterFactory.a()
                .create(OAuthService.class)
                .requestAccessToken("password",
                        "YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET",
                        username,
                        password,
                        "write",
                        responseCallback);
    }

    public static OAuthResponse refreshAccessToken(String refreshToken) {
        return RetroFitAdapterFactory.a()
                .create(OAuthService.class)
                .refreshAccessToken("refresh_token",
                        "YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET",
                        refreshToken);
    }
}
