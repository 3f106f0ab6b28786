/*
 * Coordinates a group of API clients through a phase object that is swapped between disconnected,
 * connecting and connected phases. Client callbacks take the shared lock and hand each event to
 * whichever phase is current. The transition methods replace the phase, call its enter hook, then
 * signal the condition so threads waiting on it wake and see the new phase. Methods marked as
 * guarded expect the caller to already hold the lock. Tasks and exceptions are posted to the
 * handler on the given looper as messages with codes 1 and 2.
 */
package api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiSpec;
import api.CallResult;
import availability.AvailabilityChecker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ClientSettings;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import signin.api.SignInClient;
import signin.api.SignInOptions;
import support.Checks;

public final class ClientConnectionManager implements ConnectionManagerState, ConnectionCallbacksListener {
    public final Lock lock;
    public final Context context;
    public final ClientHost host;
    public final StateHandler handler;
    public final Condition condition;
    public final AvailabilityChecker availability;
    public final Map<ApiSpec.ClientKey<?>, ApiSpec.Client> clients;
    @Nullable
    public final ClientSettings clientSettings;
    public final Map<ApiSpec<?>, Boolean> apis;
    @Nullable
    public final ApiSpec.ClientBuilder<? extends SignInClient, SignInOptions> signInBuilder;
    /**
     * Volatile so that isConnected and other unlocked reads see the latest phase; after
     * construction it is only replaced under the lock by the transition methods.
     */
    @NotOnlyInitialized
    public volatile ConnectionPhase state;
    /**
     * Result passed to the most recent transition to disconnected; may be null.
     */
    @Nullable
    public ConnectionResult lastFailure = null;
    public int counter;
    public final ConnectionObserver observer;
    /**
     * Per-client connection results; cleared by disconnect only when the current phase's
     * disconnect returns true.
     */
    public final Map<ApiSpec.ClientKey<?>, ConnectionResult> failedResults = new HashMap<>();

    public ClientConnectionManager(Context context, ClientHost host, Lock lock, Looper looper, AvailabilityChecker availability, Map<ApiSpec.ClientKey<?>, ApiSpec.Client> clients, @Nullable ClientSettings clientSettings, Map<ApiSpec<?>, Boolean> apis, @Nullable ApiSpec.ClientBuilder<? extends SignInClient, SignInOptions> signInBuilder, ArrayList<ClientCallbackBridge> callbacks, ConnectionObserver observer) {
        this.context = context;
        this.lock = lock;
        this.availability = availability;
        this.clients = clients;
        this.clientSettings = clientSettings;
        this.apis = apis;
        this.signInBuilder = signInBuilder;
        this.host = host;
        this.observer = observer;
        // Each callback bridge is attached to this manager before the handler and the initial
        // disconnected phase are created.
        int size = callbacks.size();
        int i = 0;
        while (i < size) {
            callbacks.get(i).attach(this);
            i++;
        }
        this.handler = new StateHandler(this, looper);
        this.condition = lock.newCondition();
        this.state = new DisconnectedPhase(this);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Holding the shared lock around the delegation stops a transition from swapping the phase
        // while it handles the event.
        this.lock.lock();
        try {
            this.state.handleSuspended(cause);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        this.lock.lock();
        try {
            this.state.handleConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final void connect() {
        this.state.connect();
    }

    @Override
    @GuardedBy("mLock")
    public final void disconnect() {
        // The phase's boolean result decides whether stored failures are dropped; when it returns
        // false, failedResults keeps its entries.
        if (this.state.disconnect()) {
            this.failedResults.clear();
        }
    }

    public final void transitionToDisconnected(@Nullable ConnectionResult connectionResult) {
        this.lock.lock();
        try {
            // The failure is recorded before the new phase's enter runs, so enter and any woken
            // waiter can read it.
            this.lastFailure = connectionResult;
            this.state = new DisconnectedPhase(this);
            this.state.enter();
            // Wakes every thread awaiting this condition, each proceeding once the lock is
            // released in the finally block.
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void transitionToConnected() {
        this.lock.lock();
        try {
            // The host is notified before the connected phase is installed and entered.
            this.host.onConnectionEstablished();
            this.state = new ConnectedPhase(this);
            this.state.enter();
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void transitionToConnecting() {
        this.lock.lock();
        try {
            // A fresh connecting phase gets the settings, API map, availability checker, sign-in
            // builder, lock and context for this attempt.
            this.state = new ConnectingPhase(this, this.clientSettings, this.apis, this.availability, this.signInBuilder, this.lock, this.context);
            this.state.enter();
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void postStateTask(StateTask task) {
        // Code 1 marks a state task; the message is delivered on the looper passed to the
        // constructor rather than on the caller's thread.
        Message message = this.handler.obtainMessage(1, task);
        this.handler.sendMessage(message);
    }

    @Override
    public final void onApiConnectionResult(@NonNull ConnectionResult connectionResult, @NonNull ApiSpec<?> api, boolean flag) {
        this.lock.lock();
        try {
            this.state.handleConnectionResult(connectionResult, api, flag);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final void completePendingIfConnected() {
        // Only a connected phase has pending work to complete; in any other phase this call does
        // nothing.
        if (this.state instanceof ConnectedPhase) {
            ((ConnectedPhase) this.state).completePending();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final <A extends ApiSpec.BaseClient, R extends CallResult, T extends ApiCall<R, A>> T enqueue(@NonNull T call) {
        // Every call is prepared before the phase sees it; enqueue returns the same call object,
        // while execute returns whatever the phase returns.
        call.prepareForDispatch();
        this.state.enqueue(call);
        return call;
    }

    @Override
    @GuardedBy("mLock")
    public final <A extends ApiSpec.BaseClient, T extends ApiCall<? extends CallResult, A>> T execute(@NonNull T call) {
        call.prepareForDispatch();
        return this.state.execute(call);
    }

    @Override
    public final void dump(String str, @Nullable FileDescriptor fileDescriptor, PrintWriter printWriter, @Nullable String[] strArr) {
        // Child lines are indented two spaces more than the given prefix, so a prefix of two
        // spaces gives client dumps four; String.valueOf turns a null prefix into the text null.
        String concat = String.valueOf(str).concat("  ");
        printWriter.append(str).append("mState=").println(this.state);
        for (ApiSpec<?> api : this.apis.keySet()) {
            printWriter.append(str).append(api.getName()).println(":");
            ApiSpec.Client client = this.clients.get(api.getClientKey());
            // Fails if an API in the map has no client registered under its client key.
            Checks.requireNonNull(client);
            client.dump(concat, fileDescriptor, printWriter, strArr);
        }
    }

    @Override
    public final boolean isConnected() {
        return this.state instanceof ConnectedPhase;
    }

    public final void postException(RuntimeException exception) {
        // Code 2 carries a runtime exception to the handler instead of throwing it on the calling
        // thread.
        Message message = this.handler.obtainMessage(2, exception);
        this.handler.sendMessage(message);
    }

    /**
     * Static accessors for the current phase and the lock, for code that holds only a manager
     * reference.
     */
    public static ConnectionPhase getState(ClientConnectionManager manager) {
        return manager.state;
    }

    public static Lock getLock(ClientConnectionManager manager) {
        return manager.lock;
    }
}
