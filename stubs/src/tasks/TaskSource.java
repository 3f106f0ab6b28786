// Stand-in for the completion side of a Play-services task as the api/internal code calls it:
// the served TaskCompletionSource under the names complete and fail.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskSource<T> extends TaskCompletionSource<T> {
    public void complete(T result) {
        setResult(result);
    }

    public void fail(Exception exception) {
        setException(exception);
    }
}
