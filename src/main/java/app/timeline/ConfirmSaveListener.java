/*
 * Click handler for the remove-bookmark confirmation. On click, it flips the saved state of the
 * wrapped listener's recording through that listener's holder.
 */
package app.timeline;

import android.view.View;

public class ConfirmSaveListener implements View.OnClickListener {

    private final SaveClickListener listener;

    public ConfirmSaveListener(SaveClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        listener.holder.toggleSaved(listener.recording);
    }
}
