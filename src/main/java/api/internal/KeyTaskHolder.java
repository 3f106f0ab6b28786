/*
 * Plain holder pairing a member key with a boolean task source; both public fields start null
 * until assigned.
 */
package api.internal;

import tasks.TaskSource;

public final class KeyTaskHolder {
    public MemberItem<?> key;
    public TaskSource<Boolean> completer;

    public final MemberItem<?> getKey() {
        return this.key;
    }

    public final TaskSource<Boolean> getCompleter() {
        return this.completer;
    }
}
