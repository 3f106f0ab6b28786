/*
 * Task that, when run, reports a suspension with cause 1 to the connected phase it was built with.
 */
package api.internal;

public final class ConnectionRetryOp extends StateTask {
    public final ConnectedPhase phase;

    public ConnectionRetryOp(ConnectedPhase phase, ConnectionPhase state) {
        super(state);
        this.phase = phase;
    }

    @Override
    public final void run() {
        this.phase.handleSuspended(1);
    }
}
