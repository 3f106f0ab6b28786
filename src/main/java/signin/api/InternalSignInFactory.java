package signin.api;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.GoogleApiClient;
import internal.ClientSettings;
import signinclient.SignInClientImpl;

/**
 * Builder registered for SignIn.INTERNAL_API. Options must be InternalSignInOptions or the cast
 * fails.
 */
public final class InternalSignInFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        InternalSignInOptions internalSignInOptions = (InternalSignInOptions) options;
        int clientType = SignInClientImpl.CLIENT_TYPE;
        throw null;
    }
}
