// Stand-in for the Play-services view of a client connection that its owner drives
// (ClientConnectionManager implements it).
package api.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiSpec;
import api.CallResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ConnectionManagerState {
    void connect();

    void disconnect();

    <A extends ApiSpec.BaseClient, R extends CallResult, T extends ApiCall<R, A>> T enqueue(@NonNull T call);

    <A extends ApiSpec.BaseClient, T extends ApiCall<? extends CallResult, A>> T execute(@NonNull T call);

    void completePendingIfConnected();

    boolean isConnected();

    void dump(String prefix, @Nullable FileDescriptor fileDescriptor, PrintWriter writer, @Nullable String[] args);
}
