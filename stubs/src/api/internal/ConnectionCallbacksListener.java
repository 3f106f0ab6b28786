// Stand-in for the Play-services listener that receives each API client's connection callbacks
// (ClientConnectionManager implements it).
package api.internal;

import androidx.annotation.NonNull;

import api.ApiSpec;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionCallbacksListener extends ConnectionCallbacks {
    void onApiConnectionResult(@NonNull ConnectionResult result, @NonNull ApiSpec<?> api, boolean flag);
}
