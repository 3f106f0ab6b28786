/*
 * Client whose every shown operation throws UnsupportedOperationException carrying the message
 * field: connecting, disconnecting, dumping and adding or removing connection-failed listeners all
 * fail. It can stand where a client is expected but must not be used.
 */
package api.internal;

import androidx.annotation.NonNull;

import api.ApiClient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class UnsupportedClient extends ApiClient {
    /**
     * Exception text for every operation; it is null unless assigned, giving an exception with no
     * message.
     */
    public String message;

    @Override
    public final void connect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void disconnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void registerConnectionFailedListener(@NonNull ApiClient.ConnectionFailedListener listener) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void unregisterConnectionFailedListener(@NonNull ApiClient.ConnectionFailedListener listener) {
        throw new UnsupportedOperationException(this.message);
    }
}
