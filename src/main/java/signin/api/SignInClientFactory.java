package signin.api;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.GoogleApiClient;
import internal.ClientSettings;
import signinclient.SignInClientImpl;

/**
 * Builds the SignIn.API client.
 */
public final class SignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Throws ClassCastException if options is not a SignInOptions.
        SignInOptions signInOptions = (SignInOptions) options;
        // The extra bundle is derived from the same clientSettings.
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.createBundleFromClientSettings(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
