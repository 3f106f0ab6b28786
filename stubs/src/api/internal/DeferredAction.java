// Stand-in for a Play-services action posted to run later on the main thread (DialogDismissOp).
package api.internal;

public abstract class DeferredAction implements Runnable {
}
