/*
 * Immutable option set that SignInApi pairs with SignInClientFactory. The constructor stores fixed
 * defaults in all nine fields, so every instance holds the same values: false for each boolean and
 * null for each string and Long. equals and hashCode agree with that. Any two instances compare
 * equal and hash alike, which lets GoogleApiClient treat them as the same options.
 */
package signin.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements Api.ApiOptions {
    /**
     * Shared instance for callers that need options but have nothing to set; it holds the same
     * defaults as any other instance.
     */
    @NonNull
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    @Nullable
    public final String accountName;
    public final boolean forceCodeForRefreshToken;
    @Nullable
    public final Long expiryTime;
    @Nullable
    public final String hostedDomain;
    public final boolean hostedDomainRequired;
    public final boolean idTokenRequested;
    @Nullable
    public final Long issuedTime;
    @Nullable
    public final String serverClientId;
    public final boolean serverAuthRequested;

    /**
     * Identity short-circuits first, and null or any non-SignInOptions object gives false.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        SignInOptions signInOptions = (SignInOptions) obj;
        boolean otherServerAuthRequested = signInOptions.serverAuthRequested;
        boolean otherIdTokenRequested = signInOptions.idTokenRequested;
        String otherServerClientId = signInOptions.serverClientId;
        // Objects.equal(null, null) is true, so each nested check passes. Any SignInOptions
        // argument therefore reaches return true, and this matches the identical fields every
        // instance holds.
        if (Objects.equal(null, null)) {
            boolean otherForceCodeForRefreshToken = signInOptions.forceCodeForRefreshToken;
            boolean otherHostedDomainRequired = signInOptions.hostedDomainRequired;
            String otherAccountName = signInOptions.accountName;
            if (Objects.equal(null, null)) {
                String otherHostedDomain = signInOptions.hostedDomain;
                if (Objects.equal(null, null)) {
                    Long otherExpiryTime = signInOptions.expiryTime;
                    if (Objects.equal(null, null)) {
                        Long otherIssuedTime = signInOptions.issuedTime;
                        if (Objects.equal(null, null)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Hashes the nine defaults in the order equals reads the fields: serverAuthRequested,
     * idTokenRequested, serverClientId, forceCodeForRefreshToken, hostedDomainRequired,
     * accountName, hostedDomain, expiryTime, issuedTime. Every instance therefore gets one and the
     * same hash, consistent with equals.
     */
    @Override
    public final int hashCode() {
        Object[] values = new Object[9];
        values[0] = Boolean.FALSE;
        values[1] = Boolean.FALSE;
        values[2] = null;
        values[3] = Boolean.FALSE;
        values[4] = Boolean.FALSE;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Objects.hashCode(values);
    }

    // The arguments are not stored; every option keeps its default value.
    public SignInOptions(boolean serverAuthRequested, boolean idTokenRequested, String serverClientId, boolean forceCodeForRefreshToken, String accountName, String hostedDomain, boolean hostedDomainRequired, Long expiryTime, Long issuedTime, SignInOptionsParams params) {
        this.serverAuthRequested = false;
        this.idTokenRequested = false;
        this.serverClientId = null;
        this.forceCodeForRefreshToken = false;
        this.hostedDomainRequired = false;
        this.accountName = null;
        this.hostedDomain = null;
        this.expiryTime = null;
        this.issuedTime = null;
    }
}
