// Stand-in for the Play-services call that removes a registered listener, named by its key
// (FeatureAvailabilityCall).
package api.internal;

import android.os.RemoteException;

import api.ApiSpec;

import tasks.TaskSource;

public abstract class UnregisterCall {
    public final ListenerRef.Key key;

    protected UnregisterCall(ListenerRef.Key key) {
        this.key = key;
    }

    public abstract void invoke(ApiSpec.BaseClient client, TaskSource<Boolean> source) throws RemoteException;
}
