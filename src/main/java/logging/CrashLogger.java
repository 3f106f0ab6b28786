package logging;

import android.util.Log;

/** Breadcrumb log kept for crash reports; here it goes to logcat. */
public final class CrashLogger {

    private static final CrashLogger LOGGER = new CrashLogger();
    private static final String TAG = "CrashLogger";

    private CrashLogger() {
    }

    public static CrashLogger getLogger() {
        return LOGGER;
    }

    public void log(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
