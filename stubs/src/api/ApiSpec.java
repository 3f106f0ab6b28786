// Stand-in for the Play-services Api descriptor that the client-connection code in api/internal
// names ApiSpec: a named API with the builder and key of its client. Play-services connections are
// not rebuilt; this holds what that code reads.
package api;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public final class ApiSpec<O> {
    private final String name;
    private final ClientBuilder<?, O> builder;
    private final ClientKey<?> clientKey;

    public <C extends Client> ApiSpec(String name, ClientBuilder<C, O> builder, ClientKey<C> clientKey) {
        this.name = name;
        this.builder = builder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public ClientKey<?> getClientKey() {
        return clientKey;
    }

    /** Any client an API call can run against. */
    public interface BaseClient {
    }

    /** A connected client; dump writes its state for a bug report. */
    public interface Client extends BaseClient {
        void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args);
    }

    /** Identifies the client of one API among the clients of a connection. */
    public static final class ClientKey<C extends BaseClient> {
    }

    /** Makes the client of an API from its options. */
    public abstract static class ClientBuilder<T, O> {
    }
}
