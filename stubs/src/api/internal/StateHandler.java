// Stand-in for the Play-services connection handler: message 1 runs a StateTask, message 2
// rethrows a RuntimeException on the handler's thread.
package api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class StateHandler extends Handler {
    private final ClientConnectionManager manager;

    public StateHandler(ClientConnectionManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            ((StateTask) message.obj).runIfCurrent(manager);
        } else if (message.what == 2) {
            throw (RuntimeException) message.obj;
        } else {
            Log.w("StateHandler", "Unknown message id: " + message.what);
        }
    }
}
