package is.torratia.canary.generated.callback;

import android.view.View;

/**
 * A bound view's click listener as the binding classes create it: it hands each click to the
 * binding together with the number that binding gave this listener, so one binding can tell its
 * clickable views apart.
 */
public final class OnViewClick implements View.OnClickListener {

    /** The binding that receives the clicks. */
    public interface Listener {
        void onViewClick(int callbackId, View view);
    }

    private final Listener listener;
    private final int callbackId;

    public OnViewClick(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(View view) {
        listener.onViewClick(callbackId, view);
    }
}
