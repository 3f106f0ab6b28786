// Stand-in for a Play-services task posted to a connection's handler: it runs only if the
// connection is still in the phase it was made for.
package api.internal;

public abstract class StateTask {
    private final ConnectionPhase phase;

    protected StateTask(ConnectionPhase phase) {
        this.phase = phase;
    }

    public abstract void run();

    public final void runIfCurrent(ClientConnectionManager manager) {
        ClientConnectionManager.getLock(manager).lock();
        try {
            if (ClientConnectionManager.getState(manager) == phase) {
                run();
            }
        } finally {
            ClientConnectionManager.getLock(manager).unlock();
        }
    }
}
