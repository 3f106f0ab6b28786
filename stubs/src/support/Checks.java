// Stand-in for the Play-services argument checks that the api/internal code calls.
package support;

import androidx.annotation.NonNull;

public final class Checks {
    private Checks() {
    }

    @NonNull
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
