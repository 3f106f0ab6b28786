// Stand-in for the Play-services exception that fails a task when some of the APIs it waited on
// could not connect (api.internal.ConnectionResultTracker): it keeps every API's result.
package api;

import androidx.collection.ArrayMap;

import api.internal.MemberItem;

import com.google.android.gms.common.ConnectionResult;

public class UnavailableApisException extends Exception {
    private final ArrayMap<MemberItem<?>, ConnectionResult> results;

    public UnavailableApisException(ArrayMap<MemberItem<?>, ConnectionResult> results) {
        this.results = results;
    }

    public ConnectionResult getConnectionResult(MemberItem<?> key) {
        return results.get(key);
    }

    @Override
    public String getMessage() {
        StringBuilder message = new StringBuilder();
        for (MemberItem<?> key : results.keySet()) {
            ConnectionResult result = results.get(key);
            if (message.length() > 0) {
                message.append("; ");
            }
            message.append(key.getName()).append(": ").append(result != null && result.isSuccess() ? "AVAILABLE" : String.valueOf(result));
        }
        return message.toString();
    }
}
