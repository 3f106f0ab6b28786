// Stand-in for a Play-services API call queued on a client connection: it runs against the client
// of its API and delivers a result of type R.
package api.internal;

import android.os.RemoteException;

import api.ApiSpec;
import api.CallResult;

public abstract class ApiCall<R extends CallResult, A extends ApiSpec.BaseClient> {
    private final ApiSpec.ClientKey<A> clientKey;
    private boolean dispatched;

    protected ApiCall(ApiSpec.ClientKey<A> clientKey) {
        this.clientKey = clientKey;
    }

    public final ApiSpec.ClientKey<A> getClientKey() {
        return clientKey;
    }

    /** A call is dispatched once. */
    public void prepareForDispatch() {
        if (dispatched) {
            throw new IllegalStateException("Call already dispatched");
        }
        dispatched = true;
    }

    public abstract void run(A client) throws RemoteException;
}
