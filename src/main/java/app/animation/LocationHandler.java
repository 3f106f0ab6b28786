package app.animation;

import android.app.Activity;

import events.LocationEvent;

/**
 * What the main screen does with a location loaded for the account: with no location chosen yet
 * in this session, the loaded one becomes the current location.
 */
public final class LocationHandler {

    private LocationHandler() {
    }

    public static void handleLocationEvent(Activity activity, LocationEvent event) {
        if (event == null || event.location == null) {
            return;
        }
        if (MathUtils.getSelectedLocationId() == -1) {
            MathUtils.setSelectedLocationId(event.location.getId());
        }
    }
}
