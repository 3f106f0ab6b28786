/*
 * Callback registration point for breadcrumb messages; the handler may be null.
 */
package breadcrumbs;

import androidx.annotation.Nullable;

public interface BreadcrumbHandlerRegistrar {
    void registerHandler(@Nullable StringCallback handler);
}
