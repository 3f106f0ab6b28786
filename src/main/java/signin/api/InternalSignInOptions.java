/*
 * Options type that SignInApi binds to the internal builder and client key.
 */
package signin.api;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class InternalSignInOptions implements Api.ApiOptions {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
