/*
 * Call keyed by a listener key whose invoke runs the builder's unregister call on the given
 * client, settling the boolean task source it is handed.
 */
package api.internal;

import android.os.RemoteException;

import api.ApiSpec;

import tasks.TaskSource;

public final class FeatureAvailabilityCall extends UnregisterCall {
    public final Registration.Builder builder;

    public FeatureAvailabilityCall(Registration.Builder builder, ListenerRef.Key key) {
        super(key);
        this.builder = builder;
    }

    @Override
    public final void invoke(ApiSpec.BaseClient client, TaskSource<Boolean> source) throws RemoteException {
        Registration.Builder.getUnregisterCall(this.builder).accept(client, source);
    }
}
