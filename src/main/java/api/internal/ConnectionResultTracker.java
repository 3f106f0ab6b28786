/*
 * Collects one connection result and message per member key and settles a task once the expected
 * count is reached. Each onResult stores both values and decrements remaining; at zero the task
 * fails with an UnavailableApisException over all results if any was unsuccessful, otherwise it
 * completes with the messages. For example, with remaining 2, one success then one failure fails
 * the task on the second call. A repeated key overwrites its entry but still counts down.
 */
package api.internal;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import api.UnavailableApisException;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.Set;

import tasks.TaskSource;

public final class ConnectionResultTracker {
    public ArrayMap<MemberItem<?>, ConnectionResult> results;
    public ArrayMap<MemberItem<?>, String> messages;
    public TaskSource<Map<MemberItem<?>, String>> source;
    public int remaining;
    public boolean hasFailure = false;

    public final Set<MemberItem<?>> getKeys() {
        return this.results.keySet();
    }

    public final void onResult(MemberItem<?> key, ConnectionResult connectionResult, @Nullable String message) {
        this.results.put(key, connectionResult);
        this.messages.put(key, message);
        this.remaining--;
        if (!connectionResult.isSuccess()) {
            this.hasFailure = true;
        }
        if (this.remaining == 0) {
            if (this.hasFailure) {
                this.source.fail(new UnavailableApisException(this.results));
            } else {
                this.source.complete(this.messages);
            }
        }
    }
}
