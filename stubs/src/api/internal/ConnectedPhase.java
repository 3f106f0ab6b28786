// Stand-in for the Play-services connected phase: calls run at once against their API's client; a
// suspension starts connecting again.
package api.internal;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import api.ApiSpec;
import api.CallResult;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectedPhase implements ConnectionPhase {
    private final ClientConnectionManager manager;

    public ConnectedPhase(ClientConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void enter() {
    }

    @Override
    public <A extends ApiSpec.BaseClient, R extends CallResult, T extends ApiCall<R, A>> T enqueue(T call) {
        return execute(call);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A extends ApiSpec.BaseClient, T extends ApiCall<? extends CallResult, A>> T execute(T call) {
        A client = (A) manager.clients.get(call.getClientKey());
        try {
            call.run(client);
        } catch (RemoteException e) {
            manager.postException(new RuntimeException(e));
        }
        return call;
    }

    /** Calls run as they are enqueued, so nothing is left waiting. */
    public void completePending() {
    }

    @Override
    public void connect() {
    }

    @Override
    public boolean disconnect() {
        manager.transitionToDisconnected(null);
        return true;
    }

    @Override
    public void handleConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void handleSuspended(int cause) {
        manager.transitionToConnecting();
    }

    @Override
    public void handleConnectionResult(ConnectionResult result, ApiSpec<?> api, boolean flag) {
        if (!result.isSuccess()) {
            manager.failedResults.put(api.getClientKey(), result);
            manager.transitionToDisconnected(result);
        }
    }

    @Override
    public String toString() {
        return "Connected";
    }
}
