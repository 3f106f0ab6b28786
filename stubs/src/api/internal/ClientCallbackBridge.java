// Stand-in for the Play-services bridge between one API's client and the connection manager it is
// attached to: it hands the client's callbacks on.
package api.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiSpec;

import com.google.android.gms.common.ConnectionResult;

public class ClientCallbackBridge implements ConnectionCallbacks {
    private final ApiSpec<?> api;
    private final boolean optional;
    @Nullable
    private ConnectionCallbacksListener listener;

    public ClientCallbackBridge(ApiSpec<?> api, boolean optional) {
        this.api = api;
        this.optional = optional;
    }

    public void attach(ConnectionCallbacksListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (listener != null) {
            listener.onApiConnectionResult(new ConnectionResult(ConnectionResult.SUCCESS), api, optional);
            listener.onConnected(bundle);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (listener != null) {
            listener.onConnectionSuspended(cause);
        }
    }

    public void onConnectionFailed(@NonNull ConnectionResult result) {
        if (listener != null) {
            listener.onApiConnectionResult(result, api, optional);
        }
    }
}
