// Stand-in for the Play-services client-connection type that api.internal.UnsupportedClient
// extends. Play-services connections are not rebuilt; this declares what that subclass overrides.
package api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ApiClient {
    public abstract void connect();

    public abstract void disconnect();

    public abstract void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args);

    public abstract void registerConnectionFailedListener(@NonNull ConnectionFailedListener listener);

    public abstract void unregisterConnectionFailedListener(@NonNull ConnectionFailedListener listener);

    /** Told when a connection attempt fails. */
    public interface ConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }
}
