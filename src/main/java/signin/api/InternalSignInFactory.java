/*
 * Client builder that SignInApi pairs with INTERNAL_CLIENT_KEY for the internal sign-in Api.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class InternalSignInFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options object must be an InternalSignInOptions; any other type fails here with
        // ClassCastException, and null passes the cast.
        InternalSignInOptions internalSignInOptions = (InternalSignInOptions) options;
        throw null;
    }
}
