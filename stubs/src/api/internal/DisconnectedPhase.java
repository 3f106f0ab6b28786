// Stand-in for the Play-services disconnected phase: connect starts connecting; calls are refused.
package api.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import api.ApiSpec;
import api.CallResult;

import com.google.android.gms.common.ConnectionResult;

public final class DisconnectedPhase implements ConnectionPhase {
    private final ClientConnectionManager manager;

    public DisconnectedPhase(ClientConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void enter() {
    }

    @Override
    public <A extends ApiSpec.BaseClient, R extends CallResult, T extends ApiCall<R, A>> T enqueue(T call) {
        throw new IllegalStateException("Not connected");
    }

    @Override
    public <A extends ApiSpec.BaseClient, T extends ApiCall<? extends CallResult, A>> T execute(T call) {
        throw new IllegalStateException("Not connected");
    }

    @Override
    public void connect() {
        manager.transitionToConnecting();
    }

    @Override
    public boolean disconnect() {
        return true;
    }

    @Override
    public void handleConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void handleSuspended(int cause) {
    }

    @Override
    public void handleConnectionResult(ConnectionResult result, ApiSpec<?> api, boolean flag) {
    }

    @Override
    public String toString() {
        return "Disconnected";
    }
}
