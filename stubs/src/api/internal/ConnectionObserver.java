// Stand-in for the Play-services observer handed to a ClientConnectionManager; the manager keeps it
// and calls nothing on it.
package api.internal;

public interface ConnectionObserver {
}
