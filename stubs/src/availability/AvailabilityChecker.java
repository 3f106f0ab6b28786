// Stand-in for the Play-services availability check that a client connection is given
// (api.internal.ClientConnectionManager): whether Play services can serve this device.
package availability;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public class AvailabilityChecker {
    /** A ConnectionResult code: SUCCESS when Play services is present and up to date. */
    public int isAvailable(Context context) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
    }
}
