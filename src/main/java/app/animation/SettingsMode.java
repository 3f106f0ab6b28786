package app.animation;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which tutorial overlays are switched on. The tutorials screen turns overlays on; the screens
 * they belong to read them.
 */
public final class SettingsMode {

    /** The overlays, in the order they are offered. */
    public enum OverlayModel {
        HOME,
        TIMELINE,
        TIMELINE_FILTER,
        ENTRY_MORE_OPTIONS,
        SECOND_DEVICE,
        NEW_SETTINGS
    }

    private static final Set<OverlayModel> ENABLED = EnumSet.noneOf(OverlayModel.class);

    private SettingsMode() {
    }

    public static synchronized void setOverlayEnabled(OverlayModel model, boolean enabled) {
        if (enabled) {
            ENABLED.add(model);
        } else {
            ENABLED.remove(model);
        }
    }

    public static synchronized void setOverlaysEnabled(OverlayModel[] models, boolean enabled) {
        for (OverlayModel model : models) {
            setOverlayEnabled(model, enabled);
        }
    }

    /** The first overlay that is switched on, or null when none is. */
    public static synchronized OverlayModel getCurrentMode() {
        for (OverlayModel model : OverlayModel.values()) {
            if (ENABLED.contains(model)) {
                return model;
            }
        }
        return null;
    }
}
