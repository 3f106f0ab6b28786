/*
 * Registrar that never stores the handler; each call only logs a failure message through
 * CrashLogger.
 */
package breadcrumbs;

import androidx.annotation.Nullable;

import logging.CrashLogger;

public class BreadcrumbHandlerRegistration implements BreadcrumbHandlerRegistrar {
    @Override
    public void registerHandler(@Nullable StringCallback handler) {
        CrashLogger.getLogger().log("Could not register handler for breadcrumbs events.");
    }
}
