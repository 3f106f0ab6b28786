// Stand-in for the Play-services helper that shows an error dialog for a failed connection and
// waits for the user; dismissing the dialog ends the wait.
package api.internal;

public class ResolutionManager {
    public boolean resolving;

    public static void onDialogDismissed(ResolutionManager manager) {
        manager.resolving = false;
    }
}
