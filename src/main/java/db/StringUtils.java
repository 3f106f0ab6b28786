package db;

import android.text.TextUtils;
import android.util.Log;

/** Checks on stored strings such as resource URIs. */
public final class StringUtils {

    private static final String TAG = "StringUtils";

    private StringUtils() {
    }

    /**
     * Whether both strings are equal (ignoring case when asked); a mismatch is logged as a warning.
     * Two nulls are equal.
     */
    public static boolean ensureEqual(String expected, String actual, boolean ignoreCase) {
        boolean equal = ignoreCase ? (expected == null ? actual == null : expected.equalsIgnoreCase(actual))
                : TextUtils.equals(expected, actual);
        if (!equal) {
            Log.w(TAG, "Expected \"" + expected + "\" but found \"" + actual + "\"");
        }
        return equal;
    }
}
