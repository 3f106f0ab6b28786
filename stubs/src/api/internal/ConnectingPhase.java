// Stand-in for the Play-services connecting phase: waits for one connection result per API,
// queues calls meanwhile, and moves to connected when all succeed or to disconnected on a failure.
package api.internal;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import api.ApiSpec;
import api.CallResult;
import availability.AvailabilityChecker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import signin.api.SignInClient;
import signin.api.SignInOptions;

public final class ConnectingPhase implements ConnectionPhase {
    private final ClientConnectionManager manager;
    @Nullable
    private final ClientSettings clientSettings;
    private final Map<ApiSpec<?>, Boolean> apis;
    private final AvailabilityChecker availability;
    @Nullable
    private final ApiSpec.ClientBuilder<? extends SignInClient, SignInOptions> signInBuilder;
    private final Lock lock;
    private final Context context;
    private final List<ApiCall<?, ?>> queued = new ArrayList<>();
    private int remaining;
    @Nullable
    private ConnectionResult failure;

    public ConnectingPhase(ClientConnectionManager manager, @Nullable ClientSettings clientSettings, Map<ApiSpec<?>, Boolean> apis, AvailabilityChecker availability, @Nullable ApiSpec.ClientBuilder<? extends SignInClient, SignInOptions> signInBuilder, Lock lock, Context context) {
        this.manager = manager;
        this.clientSettings = clientSettings;
        this.apis = apis;
        this.availability = availability;
        this.signInBuilder = signInBuilder;
        this.lock = lock;
        this.context = context;
    }

    @Override
    public void enter() {
        int code = availability.isAvailable(context);
        if (code != ConnectionResult.SUCCESS) {
            manager.transitionToDisconnected(new ConnectionResult(code));
            return;
        }
        remaining = apis.size();
        if (remaining == 0) {
            finish();
        }
    }

    @Override
    public <A extends ApiSpec.BaseClient, R extends CallResult, T extends ApiCall<R, A>> T enqueue(T call) {
        queued.add(call);
        return call;
    }

    @Override
    public <A extends ApiSpec.BaseClient, T extends ApiCall<? extends CallResult, A>> T execute(T call) {
        throw new IllegalStateException("Not connected yet");
    }

    @Override
    public void connect() {
    }

    @Override
    public boolean disconnect() {
        queued.clear();
        manager.transitionToDisconnected(null);
        return true;
    }

    @Override
    public void handleConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void handleSuspended(int cause) {
    }

    /** Optional APIs (flag true) may fail without failing the connection. */
    @Override
    public void handleConnectionResult(ConnectionResult result, ApiSpec<?> api, boolean flag) {
        if (!result.isSuccess()) {
            manager.failedResults.put(api.getClientKey(), result);
            Boolean optional = apis.get(api);
            if (failure == null && !flag && (optional == null || !optional)) {
                failure = result;
            }
        }
        if (--remaining == 0) {
            finish();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void finish() {
        if (failure != null) {
            queued.clear();
            manager.transitionToDisconnected(failure);
            return;
        }
        List<ApiCall<?, ?>> calls = new ArrayList<>(queued);
        queued.clear();
        manager.transitionToConnected();
        for (ApiCall call : calls) {
            manager.state.enqueue(call);
        }
    }

    @Override
    public String toString() {
        return "Connecting";
    }
}
