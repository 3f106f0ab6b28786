/*
 * Callbacks for a connection being established, with an optional bundle, or suspended with an int
 * cause.
 */
package api.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ConnectionCallbacks {
    void onConnected(@Nullable Bundle bundle);

    void onConnectionSuspended(int cause);
}
