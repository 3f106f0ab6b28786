/*
 * Builder that SignInApi registers for its public API; for each connection it creates the
 * SignInClientImpl that serves SignInOptions.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Any options type other than SignInOptions throws ClassCastException here; null passes
        // the cast.
        SignInOptions signInOptions = (SignInOptions) options;
        // The true flag is fixed, and the bundle comes from clientSettings through
        // createBundleFromClientSettings, so it reflects the connection's settings.
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.createBundleFromClientSettings(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
