/*
 * Builds marker options for a location from its coordinates and name. Every pin uses the same
 * bundled drawable as its icon.
 */
package maps;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import app.location.Location;
import is.torratia.canary.production_beta.R;

/** Map markers. */
public final class MarkerFactory {

    private MarkerFactory() {
    }

    /** A pin at the location's coordinates, titled with its name. */
    public static MarkerOptions createLocationMarker(Context context, Location location) {
        return new MarkerOptions()
                .position(location.getLatLng())
                .title(location.getName())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_combined_shape));
    }
}
