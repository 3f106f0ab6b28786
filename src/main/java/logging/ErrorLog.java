package logging;

import android.util.Log;

/** Logs errors that are handled but worth reporting. */
public final class ErrorLog {

    private ErrorLog() {
    }

    public static void log(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error == null ? null : error.getMessage()), error);
    }
}
