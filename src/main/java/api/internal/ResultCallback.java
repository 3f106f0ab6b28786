/*
 * Single-method callback that receives a non-null result.
 */
package api.internal;

import androidx.annotation.NonNull;

public interface ResultCallback<R> {
    void setResult(@NonNull R result);
}
