/*
 * Adapter whose listener, features, option flag and code go to the superclass, and whose invoke
 * runs the builder's register call on the given client, settling a Void task source.
 */
package api.internal;

import android.os.RemoteException;

import api.ApiSpec;

import com.google.android.gms.common.Feature;

import tasks.TaskSource;

public final class ServiceCallRunner extends DeviceAdapter {
    public final Registration.Builder builder;

    public ServiceCallRunner(Registration.Builder builder, ListenerRef listener, Feature[] features, boolean option, int code) {
        super(listener, features, option, code);
        this.builder = builder;
    }

    @Override
    public final void invoke(ApiSpec.BaseClient client, TaskSource<Void> source) throws RemoteException {
        Registration.Builder.getRegisterCall(this.builder).accept(client, source);
    }
}
