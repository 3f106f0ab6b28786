// Stand-in for a Play-services connection phase (disconnected, connecting, connected) that
// ClientConnectionManager delegates to; the manager holds its lock while calling these.
package api.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import api.ApiSpec;
import api.CallResult;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionPhase {
    void enter();

    <A extends ApiSpec.BaseClient, R extends CallResult, T extends ApiCall<R, A>> T enqueue(T call);

    <A extends ApiSpec.BaseClient, T extends ApiCall<? extends CallResult, A>> T execute(T call);

    void connect();

    /** True when this call left the connection disconnected. */
    boolean disconnect();

    void handleConnected(@Nullable Bundle bundle);

    void handleSuspended(int cause);

    void handleConnectionResult(ConnectionResult result, ApiSpec<?> api, boolean flag);
}
