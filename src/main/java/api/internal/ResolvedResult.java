/*
 * Immutable pair of a connection result and an error code. The constructor rejects a null result
 * through Checks.requireNonNull, while the error code is stored without any range check.
 */
package api.internal;

import com.google.android.gms.common.ConnectionResult;

import support.Checks;

public final class ResolvedResult {
    public final ConnectionResult result;
    public final int errorCode;

    public ResolvedResult(ConnectionResult connectionResult, int errorCode) {
        Checks.requireNonNull(connectionResult);
        this.result = connectionResult;
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final ConnectionResult getResult() {
        return this.result;
    }
}
