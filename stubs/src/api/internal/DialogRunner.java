// Stand-in for the Play-services runner that shows a resolution dialog for a ResolutionManager.
package api.internal;

public class DialogRunner {
    public final ResolutionManager manager;

    public DialogRunner(ResolutionManager manager) {
        this.manager = manager;
    }
}
