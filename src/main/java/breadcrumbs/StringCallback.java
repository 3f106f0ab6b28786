/*
 * Receiver for a single non-null breadcrumb message string.
 */
package breadcrumbs;

import androidx.annotation.NonNull;

public interface StringCallback {
    void onMessage(@NonNull String message);
}
