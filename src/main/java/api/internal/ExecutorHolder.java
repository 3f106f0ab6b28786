/*
 * Holds one executor service, built once when the class loads with a thread factory named for this
 * client layer; every getExecutor call returns that same instance.
 */
package api.internal;

import com.google.android.gms.internal.base.zap;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
    public static final ExecutorService EXECUTOR = zap.zaa().zac(2, new NamedThreadFactory("GAC_Executor"), 2);

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
