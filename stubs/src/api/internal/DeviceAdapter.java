// Stand-in for the Play-services call that registers a listener (ServiceCallRunner): the listener,
// the features the client must offer, whether it runs automatically, and a method code.
package api.internal;

import android.os.RemoteException;

import api.ApiSpec;

import com.google.android.gms.common.Feature;

import tasks.TaskSource;

public abstract class DeviceAdapter {
    public final ListenerRef listener;
    public final Feature[] features;
    public final boolean autoResolve;
    public final int methodKey;

    protected DeviceAdapter(ListenerRef listener, Feature[] features, boolean autoResolve, int methodKey) {
        this.listener = listener;
        this.features = features;
        this.autoResolve = autoResolve;
        this.methodKey = methodKey;
    }

    public abstract void invoke(ApiSpec.BaseClient client, TaskSource<Void> source) throws RemoteException;
}
