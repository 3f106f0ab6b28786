package notifications;

import android.content.Context;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import push.PushChannel;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Push registration: after sign-in the installation's push token (from the push service, here
 * push.PushChannel) is registered for the signed-in customer with POST /v1/devicetokens/, so the
 * service can reach this phone.
 */
public final class NotificationHelper {

    private static final String TAG = "NotificationHelper";

    interface DeviceTokenService {
        @POST("/v1/devicetokens/")
        void register(@Body DeviceTokenRequest request, Callback<Void> callback);
    }

    static final class DeviceTokenRequest {
        @SerializedName("device_token")
        final String deviceToken;

        DeviceTokenRequest(String deviceToken) {
            this.deviceToken = deviceToken;
        }
    }

    private NotificationHelper() {
    }

    /** Registers this installation's push token for the signed-in customer. */
    public static void register(Context context) {
        if (context == null) {
            return;
        }
        String token = PushChannel.token(context.getApplicationContext());
        RetroFitAdapterFactory.f(true).create(DeviceTokenService.class)
                .register(new DeviceTokenRequest(token), new Callback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The next sign-in registers the token again.
                        Log.w(TAG, "Push token not registered: " + error.getMessage());
                    }
                });
    }

    /** A completed sign-in: the new session gets this phone's push token. */
    public static void onLoggedIn(Context context) {
        register(context);
    }
}
