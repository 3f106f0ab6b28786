// Stand-in for the Play-services pair of calls that register a listener with an API client and
// remove it again (ServiceCallRunner, FeatureAvailabilityCall).
package api.internal;

import android.os.RemoteException;

import api.ApiSpec;

import tasks.TaskSource;

public final class Registration {
    private Registration() {
    }

    /** One remote call against a client, settling the given task source. */
    public interface Call<S> {
        void accept(ApiSpec.BaseClient client, S source) throws RemoteException;
    }

    public static final class Builder {
        public Call<TaskSource<Void>> registerCall;
        public Call<TaskSource<Boolean>> unregisterCall;

        public static Call<TaskSource<Void>> getRegisterCall(Builder builder) {
            return builder.registerCall;
        }

        public static Call<TaskSource<Boolean>> getUnregisterCall(Builder builder) {
            return builder.unregisterCall;
        }
    }
}
