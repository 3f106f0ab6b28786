// Stand-in for the Play-services client that owns a ClientConnectionManager; told when the
// connection is established.
package api.internal;

public interface ClientHost {
    void onConnectionEstablished();
}
