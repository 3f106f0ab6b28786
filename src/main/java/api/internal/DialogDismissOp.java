/*
 * Deferred action that first tells the resolution manager its dialog was dismissed, then dismisses
 * the dialog only if it is still showing.
 */
package api.internal;

import android.app.Dialog;

public final class DialogDismissOp extends DeferredAction {
    public final DialogRunner runner;
    public final Dialog dialog;

    @Override
    public final void run() {
        ResolutionManager.onDialogDismissed(this.runner.manager);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public DialogDismissOp(DialogRunner runner, Dialog dialog) {
        super();
        this.runner = runner;
        this.dialog = dialog;
    }
}
