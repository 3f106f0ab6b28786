/*
 * Builds the sign-in Api definitions once, when the class first loads, and exposes their parts as
 * constants. Each Api pairs a client builder with its own client key, which GoogleApiClient uses
 * to find the client built for that Api. The public Api uses SignInOptions with
 * SignInClientFactory; the internal one uses InternalSignInOptions with InternalSignInFactory.
 */
package signin.api;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInApi {
    public static final Api<SignInOptions> API;
    public static final Api.ClientKey<SignInClientImpl> CLIENT_KEY;
    public static final Api.ClientKey<SignInClientImpl> INTERNAL_CLIENT_KEY;
    public static final Api.AbstractClientBuilder<SignInClientImpl, InternalSignInOptions> INTERNAL_FACTORY;
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> SIGN_IN_FACTORY;

    static {
        // Distinct key instances keep the public and internal clients apart, so neither Api finds
        // the other's client.
        Api.ClientKey<SignInClientImpl> clientKey = new Api.ClientKey<>();
        CLIENT_KEY = clientKey;
        Api.ClientKey<SignInClientImpl> internalClientKey = new Api.ClientKey<>();
        INTERNAL_CLIENT_KEY = internalClientKey;
        Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> signInClientFactory = new SignInClientFactory();
        SIGN_IN_FACTORY = signInClientFactory;
        Api.AbstractClientBuilder<SignInClientImpl, InternalSignInOptions> internalSignInFactory = new InternalSignInFactory();
        INTERNAL_FACTORY = internalSignInFactory;
        new Scope("profile");
        new Scope("email");
        // Shares clientKey and the builder stored above, so API, CLIENT_KEY and SIGN_IN_FACTORY
        // refer to the same objects.
        API = new Api<>("SignIn.API", signInClientFactory, clientKey);
        new Api<>("SignIn.INTERNAL_API", internalSignInFactory, internalClientKey);
    }
}
